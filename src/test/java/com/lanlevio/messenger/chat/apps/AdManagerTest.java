/*
 * Checks AdManager's two ad paths against the stub SDK. The interstitial is built from the
 * decrypted unit id in AppSetting and reloads in place after it is shown. The two banner builders
 * give a plain banner and one with full-width, horizontally centred RelativeLayout params.
 */
package com.lanlevio.messenger.chat.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialLoadsFromDecryptedUnitAndReloadsOnRequest() {
        // AppSetting holds unit ids sealed with the default EncryptionMethod, the same form
        // StartAcivityTest decrypts them from.
        AppSetting.InterstitialAd = new EncryptionMethod().crypText("interstitial-unit");
        AdManager.createAd(app);
        InterstitialAd ad = AdManager.getInstance().getAd();
        // The stub's load finishes only on the main looper, so isLoaded stays false until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        ad.show();
        // show left the ad unloaded; requestNewAd reloads the same object rather than replacing
        // it, as assertSame confirms.
        AdManager.requestNewAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, AdManager.getInstance().getAd());
        assertTrue(ad.isLoaded());
    }

    @Test
    public void bannersAreBuiltAndTheRelativeOneIsFullWidthAndCentred() {
        AppSetting.BannerAd = new EncryptionMethod().crypText("banner-unit");
        AdManager.createAdBanner(app);
        assertNotNull(AdManager.getInstance().getBannerAd());
        AdManager.createAdBannerR(app);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) AdManager.getInstance().getBannerAdR().getLayoutParams();
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
        // A banner with full width and content height is placed centred within its RelativeLayout
        // parent.
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
    }
}
