/*
 * Drives the Browse activity under Robolectric the way Home would open it, with a URL and a title
 * extra. It then checks the web view, the action bar, back handling and the menu. Each exit path
 * and each store link is expected to show the current interstitial and leave AdManager holding a
 * new one. assertAdShownAndRenewed checks this by object identity. setUp builds the interstitial
 * before the activity starts, so an ad exists and has loaded by the time a test acts.
 */
package com.lanlevio.messenger.chat.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static final String URL = "https://web.telegram.org";
    private Browse browse;
    private WebView webView;
    private Menu menu;

    /** Builds the ads as the splash does after its fetch, then opens Browse as Home does. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppSetting.InterstitialAd = new EncryptionMethod().crypText("interstitial-unit");
        AdManager.createAd(app);
        Intent intent = new Intent(app, Browse.class).putExtra("URL", URL).putExtra("TITLE", "Telegram");
        // setup() takes the activity through create, start and resume; the looper is then idled so
        // the ad load posted earlier completes.
        browse = Robolectric.buildActivity(Browse.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) browse.findViewById(R.id.webview);
        // AppCompat installs its toolbar under the action_bar id, so the menu Browse inflated is
        // reached through that toolbar.
        menu = ((Toolbar) browse.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    /**
     * Not loaded means show was called on it; a different object means AdManager built a fresh ad
     * afterwards.
     */
    private void assertAdShownAndRenewed(InterstitialAd shown) {
        assertFalse(shown.isLoaded());
        assertNotSame(shown, AdManager.getInstance().getAd());
    }

    @Test
    public void showsUrlInWebViewWithTitleAndUp() {
        assertEquals(View.GONE, browse.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        ActionBar bar = browse.getSupportActionBar();
        assertEquals("Telegram", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backKeyWalksWebViewHistoryThenLeaves() {
        ShadowWebView web = shadowOf(webView);
        // Two history entries give the web view exactly one step to go back.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory(URL + "/page");
        InterstitialAd ad = AdManager.getInstance().getAd();
        browse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The first back press is spent on the web view, which now has no history left.
        assertFalse(browse.isFinishing());
        assertFalse(webView.canGoBack());
        browse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With no history, back leaves the activity and shows the ad.
        assertTrue(browse.isFinishing());
        assertAdShownAndRenewed(ad);
    }

    @Test
    public void upLeavesWithAd() {
        InterstitialAd ad = AdManager.getInstance().getAd();
        shadowOf(browse).clickMenuItem(android.R.id.home);
        assertTrue(browse.isFinishing());
        assertAdShownAndRenewed(ad);
    }

    @Test
    public void menuReloadsStartingUrlAndOpensStorePagesWithAd() {
        webView.loadUrl(URL + "/elsewhere");
        // Reload goes to the URL from the intent, not to the page currently shown.
        menu.performIdentifierAction(R.id.action_reload, 0);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        InterstitialAd first = AdManager.getInstance().getAd();
        menu.performIdentifierAction(R.id.action_rateUs, 0);
        assertEquals("market://details?id=com.lanlevio.messenger.chat.apps", shadowOf(browse).getNextStartedActivity().getDataString());
        assertAdShownAndRenewed(first);
        // Lets the fresh ad finish loading, so the second store action finds a loaded ad to show
        // and renew.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd second = AdManager.getInstance().getAd();
        menu.performIdentifierAction(R.id.action_moreApps, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", shadowOf(browse).getNextStartedActivity().getDataString());
        assertAdShownAndRenewed(second);
    }

    @Test
    public void navigateHomeOpensHomeAndFinishes() {
        // navigateHome reports by returning true that it handled the navigation.
        assertTrue(browse.navigateHome());
        assertEquals(Home.class.getName(), shadowOf(browse).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browse.isFinishing());
    }
}
