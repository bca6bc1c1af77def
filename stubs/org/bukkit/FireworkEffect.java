// Stand-in for Bukkit's FireworkEffect (no registry serves Bukkit): what createFirework builds.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final List<Color> colors = new ArrayList<>(), fadeColors = new ArrayList<>();
	private Type type = Type.BALL;
	private boolean trail, flicker;

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " colours " + colors + " fade " + fadeColors + " trail " + trail + " flicker " + flicker;
	}

	public static class Builder {
		private final FireworkEffect effect = new FireworkEffect();

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			effect.fadeColors.add(color);
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		/**
		 * Every call returns the same effect, and nothing is checked, unlike Bukkit, which builds
		 * a new effect and throws IllegalStateException when no colour was added.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}
}
