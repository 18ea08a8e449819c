/*
 * Drives the Home activity under Robolectric after building both ads as the splash would. It
 * checks the title, the item grid loaded from the database, the shared banner, the menu and what a
 * tap on a grid item does. A tap either launches an installed app or opens Browse with the item's
 * web URL. The interstitial is shown on the tap that opens Browse, and on launches only as counted
 * through the static AppSetting.mCount.
 */
package com.lanlevio.messenger.chat.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Home home;

    /** Builds the ads as the splash does after its fetch, then opens Home. */
    @Before
    public void setUp() {
        EncryptionMethod em = new EncryptionMethod();
        AppSetting.InterstitialAd = em.crypText("interstitial-unit");
        AppSetting.BannerAd = em.crypText("banner-unit");
        // mCount is static and outlives a test, so it is reset to give the launch-counting test a
        // known start.
        AppSetting.mCount = 0;
        AdManager.createAd(app);
        AdManager.createAdBanner(app);
        home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertAdShownAndRenewed(InterstitialAd shown) {
        assertFalse(shown.isLoaded());
        assertNotSame(shown, AdManager.getInstance().getAd());
    }

    @Test
    public void showsTitleGridOfDbItemsAndBanner() {
        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.webview).getVisibility());
        GridView grid = (GridView) home.findViewById(R.id.list);
        // These are the six items in id order, as the grid shows them; icons holds each item's
        // drawable name at the same index.
        String[] titles = {"WhatsApp", "Messenger", "Telegram", "Viber", "Signal", "WeChat"};
        String[] icons = {"whatsapp", "messenger", "telegram", "viber", "signal", "wechat"};
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.snNom)).getText().toString());
            // Turns the drawable name into its resource id, to compare with the id the cell's
            // image was created from.
            int icon = home.getResources().getIdentifier(icons[i], "drawable", home.getPackageName());
            assertEquals(icon, shadowOf(((ImageView) cell.findViewById(R.id.snIcone)).getDrawable()).getCreatedFromResId());
        }
        // The banner view held by AdManager is placed as the first child of the unitads container.
        assertSame(AdManager.getInstance().getBannerAd(), ((LinearLayout) home.findViewById(R.id.unitads)).getChildAt(0));
        // A second Home, as after a rotation or Browse's navigateHome, takes the shared banner.
        Home second = Robolectric.buildActivity(Home.class).setup().get();
        assertSame(AdManager.getInstance().getBannerAd(), ((LinearLayout) second.findViewById(R.id.unitads)).getChildAt(0));
    }

    @Test
    public void menuHidesReloadAndOpensStorePagesWithAd() {
        Menu menu = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // Reload is a Browse action, so it is hidden here.
        assertFalse(menu.findItem(R.id.action_reload).isVisible());
        ShadowActivity shadow = shadowOf(home);
        InterstitialAd first = AdManager.getInstance().getAd();
        menu.performIdentifierAction(R.id.action_rateUs, 0);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lanlevio.messenger.chat.apps", rate.getDataString());
        assertAdShownAndRenewed(first);
        // Lets the replacement ad load before the second store action.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd second = AdManager.getInstance().getAd();
        menu.performIdentifierAction(R.id.action_moreApps, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", shadow.getNextStartedActivity().getDataString());
        assertAdShownAndRenewed(second);
    }

    @Test
    public void tapOnInstalledAppLaunchesItWithAdOnEveryThirdLaunchAfterTheFirst() {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager treat
        // com.whatsapp as installed and launchable.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        GridView grid = (GridView) home.findViewById(R.id.list);
        // Trace from mCount 0: launches 1 and 2 keep the same loaded ad, launch 3 shows it and
        // AdManager renews it, and mCount ends at 1.
        for (int launch = 1; launch <= 3; launch++) {
            InterstitialAd ad = AdManager.getInstance().getAd();
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertEquals(whatsapp, shadowOf(home).getNextStartedActivity().getComponent());
            if (launch < 3) {
                assertSame(ad, AdManager.getInstance().getAd());
                assertTrue(ad.isLoaded());
            } else {
                assertAdShownAndRenewed(ad);
            }
        }
        assertEquals(1, AppSetting.mCount);
    }

    @Test
    public void tapOnMissingAppOpensBrowseWithUrlAndTitle() {
        GridView grid = (GridView) home.findViewById(R.id.list);
        InterstitialAd ad = AdManager.getInstance().getAd();
        // Position 2 is Telegram, whose package is not registered. Home therefore opens Browse
        // with the web URL instead, shows the ad and leaves mCount at 0.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Browse.class.getName(), browse.getComponent().getClassName());
        assertEquals("https://web.telegram.org", browse.getStringExtra("URL"));
        assertEquals("Telegram", browse.getStringExtra("TITLE"));
        assertAdShownAndRenewed(ad);
        assertEquals(0, AppSetting.mCount);
    }
}
