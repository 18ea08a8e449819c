/*
 * Gathers shared string key constants so their literal values live in one place.
 */
package com.lanlevio.messenger.chat.apps.util;

public class Keys {
    public static final String KEY_APP = "app";
    public static final String KEY_CONTACTS = "Sheet1";
    public static final String KEY_BANNER = "banner";
    public static final String KEY_INTERSTITIAL = "interstitial";

}
