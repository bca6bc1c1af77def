package net.galteno.MultiFireWorks.data;

/**
 * The two firework maker menus. The value is the menu's slot count, which createInventory and
 * useInventory use for its size.
 */
public enum fireworksInventoryType {
	FULL_INVENTORY(54),
	MINI_INVENTORY(27);
	
	private int value;
	
	fireworksInventoryType(int value) {
		this.value=value;
	}
	
	public int getValue() {
		return value;
	}
	
}
