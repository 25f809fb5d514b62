// Stand-in for Minecraft's direction (class_2350): the four horizontal ones.
package net.minecraft;

import java.util.Locale;

public enum class_2350 {
    SOUTH, WEST, NORTH, EAST;

    /** Yaw 0 faces South, 90 West, 180 North, 270 East; each covers 45 degrees either side. */
    public static class_2350 fromYaw(float yaw) {
        return values()[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }

    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
