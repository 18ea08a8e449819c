/*
 * Wraps an Encryption instance, built from a key, a salt and a 16-byte IV, to turn strings into
 * cipher text and back. The no-argument constructor uses the package name for both key and salt.
 * crypText and decrypText return whatever encryptOrNull and decryptOrNull give back.
 * isMyPackageName reports whether the stored Hash decrypts to a non-null value with this
 * instance's key and salt.
 */
package com.lanlevio.messenger.chat.apps;

import android.util.Log;

public class EncryptionMethod {

    private Encryption encryption;

    private String decrypText, cryptedText;
   public static final String Hash="xI5neFenO1JxmpRxAc8LF16QhICuT1PJKue/+sOh30E=";

    private byte[] iv = new byte[16];

    private String key="com.lanlevio.messenger.chat.apps";
    private String salt="com.lanlevio.messenger.chat.apps";


    public EncryptionMethod() {

        this.encryption = Encryption.getDefault(key, salt, iv);
    }
   /**
    * Both fields are set before the Encryption is built, so the new key and salt are the ones it
    * receives.
    */
   public EncryptionMethod(String key, String salt) {
        this.key=key;
        this.salt=salt;
        this.encryption = Encryption.getDefault(key,
                salt, iv);
    }
   
    public Encryption getEncryption(){
        return encryption;
    }
    public String crypText(String clearText) {
        cryptedText=getEncryption().encryptOrNull(
                clearText);
        Log.i("cryptedText ", cryptedText);
        return cryptedText;
    }
    public String decrypText(String encryptedText){

        // The result also overwrites the decrypText field, so the instance keeps only the latest
        // decryption.
        decrypText = getEncryption().decryptOrNull(
                encryptedText);
        return decrypText;
    }

    /**
     * Returns true only when decrypting Hash gives a non-null result.
     */
    public  boolean isMyPackageName(){
        boolean b=false;
        decrypText = getEncryption().decryptOrNull(
                Hash);
        b=decrypText!=null;
        return b;
    }

}
