package net.galteno.MultiFireWorks.Control;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Launches the firework chosen in a menu. The colours are the clay data values of the menu's
 * colour buttons, and the shape is the material of its shape button.
 */
public class createFirework {
	
	public createFirework(Location location, short Color1, short Color2, Material Shape, boolean Trail, boolean Flicker, boolean Triple) {
		FireworkEffect effect=FireworkEffect.builder().withColor(getColor(Color1)).withFade(getColor(Color2)).with(getType(Shape)).trail(Trail).flicker(Flicker).build();
		// Triple launches three fireworks at the same place
		for(int i=0; i<(Triple ? 3 : 1); i++){
			Firework firework=location.getWorld().spawn(location, Firework.class);
			FireworkMeta meta=firework.getFireworkMeta();
			meta.addEffect(effect);
			firework.setFireworkMeta(meta);
		}
	}
	
	/**
	 * Clay data value to colour, as the menu labels it. The last case is 10, purple.
	 */
	public static Color getColor(short data) {
		switch(data){
		case 14: return Color.RED;
		case 4: return Color.YELLOW;
		case 5: return Color.LIME;
		case 13: return Color.GREEN;
		case 3: return Color.BLUE;
		case 11: return Color.NAVY;
		default: return Color.PURPLE;
		}
	}
	
	/**
	 * Shape item to firework type. Any other item, such as the firework charge, gives a ball.
	 */
	public static FireworkEffect.Type getType(Material Shape) {
		switch(Shape){
		case FEATHER: return FireworkEffect.Type.BURST;
		case SKULL_ITEM: return FireworkEffect.Type.CREEPER;
		case FIREBALL: return FireworkEffect.Type.BALL_LARGE;
		case GOLD_NUGGET: return FireworkEffect.Type.STAR;
		default: return FireworkEffect.Type.BALL;
		}
	}
	
}
