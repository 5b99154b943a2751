/*
 * Thin wrappers over android.util.Log that replace each newline and carriage return in the message
 * with "_", so one call always writes a single log line. A null message throws
 * NullPointerException in removeCRLF before anything is logged.
 */
package com.selnonex.pfcore.util;

import android.util.Log;

public final class Logger {

    private Logger() {}

    public static void info(String tag, String message) {
        Log.i(tag, removeCRLF(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, removeCRLF(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, removeCRLF(message));
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, removeCRLF(message));
    }

    private static String removeCRLF(String message) {
        return message.replace('\n', '_').replace('\r', '_');
    }
}
