/*
 * Reports whether the device currently has any active network.
 */
package com.lanlevio.messenger.chat.apps.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

public class InternetConnection {

    public static boolean checkConnection(@NonNull Context context) {
        // Only checks that some active network exists; null means none.
        return (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null);
    }


}
