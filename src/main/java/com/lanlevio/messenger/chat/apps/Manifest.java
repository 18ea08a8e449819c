/*
 * Holds the app's C2D_MESSAGE permission name as a constant prefixed with the package name.
 */
package com.lanlevio.messenger.chat.apps;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanlevio.messenger.chat.apps.permission.C2D_MESSAGE";
    }
}
