/*
 * Downloads a JSON object over HTTP. The address is kept encrypted in AppSetting.link and is
 * decrypted with the default EncryptionMethod on every call. The body is then read whole as UTF-8
 * and parsed. Any failure on the way ends in null: a link that does not decrypt, an error status,
 * or a body that is not a JSON object. The connection is disconnected on every path.
 */
package com.lanlevio.messenger.chat.apps.parser;

import com.lanlevio.messenger.chat.apps.AppSetting;
import com.lanlevio.messenger.chat.apps.EncryptionMethod;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the ad settings sheet from the URL hidden in AppSetting.link.
 */
public class JSONParser {

    /** GETs the sheet and returns its body as a JSONObject, or null on any failure. */
    public static JSONObject getDataFromWeb() {
        HttpURLConnection connection = null;
        try {
            String link = new EncryptionMethod().decrypText(AppSetting.link);
            connection = (HttpURLConnection) new URL(link).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until the end of the stream; the bytes are decoded only
            // after the last chunk, so a multi-byte character split across two chunks stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
