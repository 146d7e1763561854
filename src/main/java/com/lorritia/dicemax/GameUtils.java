/*
 * enabled is private and never assigned in this class, so isEnabled always returns false.
 */
package com.lorritia.dicemax;

public class GameUtils {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
