/*
 * Holds one process-wide unlock flag: the chat handler sets it, and isUnlocked reads it.
 */
package com.ralmenia.bdm.server;

public final class SecretRoleState {
    private static boolean unlocked = false;

    private SecretRoleState() {}

    public static boolean isUnlocked() {
        return unlocked;
    }

    public static void setUnlocked(boolean value) {
        unlocked = value;
    }
}
