/*
 * Static startup settings: the game activity's class and the game's id.
 */
package com.lanbero.gamesdk.common.config;

public class SDKConfig {
    public static Class<?> activityClass;
    public static String gameId;
}
