/*
 * Tests the splash activity. On creation it fetches the ad sheet through JSONParser in an
 * AsyncTask. It then stores the first row's interstitial and banner ids encrypted in AppSetting
 * and builds both ads. After nine seconds it swaps its progress bar for a start button. The button
 * opens Home with an ad when online and shows an error toast when offline. Each test points
 * AppSetting.link at a fresh local sheet server and restores the shipped link afterwards.
 */
package com.lanlevio.messenger.chat.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.lanlevio.messenger.chat.apps.parser.JSONParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.SheetServer;

@RunWith(RobolectricTestRunner.class)
public class StartAcivityTest {
    /**
     * Read at construction, before setUp replaces it, so tearDown can put the shipped value back
     * for later tests.
     */
    private final String shippedLink = AppSetting.link;
    private final EncryptionMethod em = new EncryptionMethod();
    private final PausedExecutorService background = new PausedExecutorService();
    private SheetServer sheet;

    @Before
    public void setUp() throws Exception {
        // The static ids are cleared so that values from earlier tests cannot pass for this test's
        // fetch.
        AppSetting.InterstitialAd = "";
        AppSetting.BannerAd = "";
        // Holds AsyncTask work until runAll, so the fetch runs at a fixed point inside splash().
        ShadowPausedAsyncTask.overrideExecutor(background);
        sheet = new SheetServer();
        AppSetting.link = em.crypText(sheet.url());
    }

    @After
    public void tearDown() {
        sheet.stop();
        AppSetting.link = shippedLink;
    }

    private StartAcivity splash() {
        StartAcivity splash = Robolectric.buildActivity(StartAcivity.class).setup().get();
        // Runs the fetch; idling the looper then delivers its result on the main thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void fetchPutsFirstRowIdsInAppSettingAndBuildsAds() {
        splash();
        assertEquals("ca-app-pub-3940256099942544/1033173712", em.decrypText(AppSetting.InterstitialAd));
        assertEquals("ca-app-pub-3940256099942544/6300978111", em.decrypText(AppSetting.BannerAd));
        assertTrue(AdManager.getInstance().getAd().isLoaded());
        assertNotNull(AdManager.getInstance().getBannerAd());
    }

    @Test
    public void failedFetchGivesNullAndClearsEarlierIds() {
        // A stopped server and the shipped link both fail here, and JSONParser turns each failure
        // into null.
        sheet.stop();
        assertNull(JSONParser.getDataFromWeb());
        AppSetting.link = shippedLink;
        assertNull(JSONParser.getDataFromWeb());
        AppSetting.InterstitialAd = "earlier";
        AppSetting.BannerAd = "earlier";
        // A failed fetch overwrites the earlier ids with empty strings rather than keeping them.
        splash();
        assertEquals("", AppSetting.InterstitialAd);
        assertEquals("", AppSetting.BannerAd);
    }

    @Test
    public void startButtonReplacesProgressAfterNineSeconds() {
        StartAcivity splash = splash();
        View start = splash.findViewById(R.id.start);
        // Trace: 8900 ms after setup the progress bar still shows, and the next 100 ms reach 9000,
        // where the button takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8900));
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void startOnlineOpensHomeShowsAdAndFinishes() {
        StartAcivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        InterstitialAd shown = AdManager.getInstance().getAd();
        splash.findViewById(R.id.start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertFalse(shown.isLoaded());
        // After show, AdManager holds a fresh ad in place of the shown one.
        assertNotSame(shown, AdManager.getInstance().getAd());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOfflineShowsErrorToastAndOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, InternetConnection reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartAcivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        splash.findViewById(R.id.start).performClick();
        // The toast uses a custom view holding a text and an image, so both are read from that
        // view.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("ERROR :\n Please Check your Internet Connection and Try Again...",
                ((TextView) toast.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.stp, shadowOf(((ImageView) toast.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
