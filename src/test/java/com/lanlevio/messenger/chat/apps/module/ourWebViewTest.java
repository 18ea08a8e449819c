/*
 * Checks that ourWebView's shouldOverrideUrlLoading keeps a followed link inside the same WebView.
 * It loads the URL there itself and returns true, which tells the WebView the app has handled the
 * link.
 */
package com.lanlevio.messenger.chat.apps.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ourWebViewTest {

    @Test
    public void keepsLinkInItsWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        assertTrue(new ourWebView().shouldOverrideUrlLoading(webView, "https://signal.org"));
        assertEquals("https://signal.org", shadowOf(webView).getLastLoadedUrl());
    }
}
