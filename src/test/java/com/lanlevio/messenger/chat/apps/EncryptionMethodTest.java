/*
 * Checks that both the default and the explicit key-and-salt forms of EncryptionMethod round-trip
 * text. It also checks that text sealed under one key and salt opens under no other, that unsealed
 * text opens to null, and that isMyPackageName is false in this build.
 */
package com.lanlevio.messenger.chat.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionMethodTest {

    @Test
    public void roundTripsUnderItsOwnKeyAndSaltOnly() {
        EncryptionMethod byDefault = new EncryptionMethod();
        EncryptionMethod given = new EncryptionMethod("key", "salt");
        // Any string will do; a loopback URL mirrors the kind of link the app seals.
        String text = "http://127.0.0.1:8080/sheet";
        String sealed = byDefault.crypText(text);
        assertNotEquals(text, sealed);
        assertEquals(text, byDefault.decrypText(sealed));
        assertEquals(text, given.decrypText(given.crypText(text)));
        assertNull(given.decrypText(sealed));
        // The same key with a different salt also fails, so both parts of the pair matter.
        assertNull(new EncryptionMethod("key", "pepper").decrypText(given.crypText(text)));
        assertNull(byDefault.decrypText("not encrypted"));
    }

    @Test
    public void shippedHashIsNotThisPackageName() {
        // The check is false under either constructor in this package.
        assertFalse(new EncryptionMethod().isMyPackageName());
        assertFalse(new EncryptionMethod("key", "salt").isMyPackageName());
    }
}
