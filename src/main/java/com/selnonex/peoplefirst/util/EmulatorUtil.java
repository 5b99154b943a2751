/*
 * Holds one static check that always returns false; the class cannot be instantiated.
 */
package com.selnonex.peoplefirst.util;

final class EmulatorUtil {
    private EmulatorUtil() {
    }

    public static boolean isDebuggingUnderEmulator() {
        return false;
    }
}
