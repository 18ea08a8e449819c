/*
 * Checks InternetConnection.checkConnection against Robolectric's ConnectivityManager: it is true
 * with the default active network and false once the active network info is set to null.
 */
package com.lanlevio.messenger.chat.apps.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionTest {

    @Test
    public void trueOnlyWithAnActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network, so the true case needs no setup.
        assertTrue(InternetConnection.checkConnection(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(InternetConnection.checkConnection(app));
    }
}
