// Stand-in for the Bukkit API: a material's type id is its ordinal, so AIR's is 0.
package org.bukkit;

public enum Material {
	/**
	 * SKULL_ITEM's type id is 1 here, where Bukkit gives 397.
	 */
	AIR, SKULL_ITEM
}
