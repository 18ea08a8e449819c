/*
 * Runs the app end to end in one JUnit test against a local sheet server, and reports the splash
 * screen's state and the fetched ad units on standard output instead of asserting. Background
 * AsyncTask work is held in a paused executor. This makes the fetch run at one chosen point: after
 * the activity is set up and before the main looper is advanced. The server is stopped whether or
 * not a step throws.
 */
package com.lanlevio.messenger.chat.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import stub.SheetServer;

/**
 * The start (mvn -q test -Dtest=Launch): does the host's part only. It starts the sheet stand-in,
 * points AppSetting.link at it, starts the manifest's launcher activity under Robolectric, runs it
 * past the splash and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        SheetServer sheet = new SheetServer();
        try {
            // JSONParser decrypts AppSetting.link, so the server URL is stored sealed with the
            // default EncryptionMethod.
            AppSetting.link = new EncryptionMethod().crypText(sheet.url());
            Context context = RuntimeEnvironment.getApplication();
            // Reads the launcher activity from the merged manifest instead of naming a class.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(main, launcher).setup().get();
            // Runs the queued fetch on the test thread; its results still wait on the main looper.
            background.runAll();
            // Nine seconds covers the posted fetch results and also the delay after which the
            // start button replaces the progress bar.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));

            Button start = (Button) splash.findViewById(R.id.start);
            EncryptionMethod em = new EncryptionMethod();
            System.out.println("Started " + main.getSimpleName() + " with the sheet at " + sheet.url());
            System.out.println("Progress bar shown: " + (splash.findViewById(R.id.progressBar1).getVisibility() == View.VISIBLE));
            System.out.println("Button \"" + start.getText() + "\" shown: " + (start.getVisibility() == View.VISIBLE));
            // Unit ids are printed in plain form by decrypting what AppSetting holds.
            System.out.println("Interstitial unit: " + em.decrypText(AppSetting.InterstitialAd)
                    + ", loaded: " + AdManager.getInstance().getAd().isLoaded());
            System.out.println("Banner unit: " + em.decrypText(AppSetting.BannerAd)
                    + ", banner built: " + (AdManager.getInstance().getBannerAd() != null));
        } finally {
            sheet.stop();
        }
    }
}
