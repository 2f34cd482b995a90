package com.lanbero.gamesdk.common.utils;

public class StrUtils {

    /** The message for an SDK error code. */
    public static String getString(int code) {
        return code == 10111 ? "missing required parameter" : "error " + code;
    }
}
