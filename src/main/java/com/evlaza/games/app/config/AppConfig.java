/*
 * Holds the app-wide debug flag as a mutable static.
 */
package com.evlaza.games.app.config;

public final class AppConfig {

    /** Whether the app runs as a debug build: set by App from its debuggable flag. */
    public static boolean isDebug;

}
