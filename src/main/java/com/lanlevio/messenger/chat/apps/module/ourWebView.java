/*
 * Keeps followed links loading inside the same WebView.
 */
package com.lanlevio.messenger.chat.apps.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the load is already handled here.
        return true;
    }

}
