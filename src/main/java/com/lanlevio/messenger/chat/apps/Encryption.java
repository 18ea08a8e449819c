/*
 * Seals and opens strings with AES-GCM. getDefault stretches a key and salt into a 128-bit AES key
 * with PBKDF2 and pairs it with an IV the caller supplies. Each encrypt or decrypt call then
 * builds a fresh Cipher from that pair. Results travel as unwrapped Base64, and every failure,
 * from key derivation to a bad tag, comes back as null rather than as an exception.
 */
package com.lanlevio.messenger.chat.apps;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authenticated text encryption: AES/GCM under a key derived from a key and a salt. A text that
 * this key and salt did not make fails authentication, so decryptOrNull gives null for it.
 */
public class Encryption {

    private final SecretKeySpec secretKey;
    private final byte[] iv;

    private Encryption(SecretKeySpec secretKey, byte[] iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }

    /** Derives the AES key from key and salt with PBKDF2; null when that fails. */
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        try {
            // Uses 1000 iterations and a 128-bit output, so the key is AES-128; a null key or salt
            // throws inside the try and yields null.
            PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1000, 128);
            byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new Encryption(new SecretKeySpec(derived, "AES"), iv);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag is appended to the ciphertext, so the output is 16 bytes longer than the
        // input: "abc" seals to 19 bytes, which is 28 Base64 characters.
        cipher.init(mode, secretKey, new GCMParameterSpec(128, iv));
        return cipher;
    }

    public String encryptOrNull(String data) {
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decryptOrNull(String data) {
        try {
            // Input that was not sealed under this key, salt and IV fails the tag check or the
            // decoding, and either way ends in null.
            byte[] opened = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(opened, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
