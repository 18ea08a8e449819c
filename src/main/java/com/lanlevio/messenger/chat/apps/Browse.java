/*
 * Shows one web page inside the home layout, hiding the grid and loading the URL and title taken
 * from the intent extras "URL" and "TITLE". The back key first steps back through the page history
 * and leaves the screen only when the WebView has no history left. Leaving the screen, rating the
 * app or opening the store listing shows the shared interstitial from AdManager, but only when it
 * is loaded and the network is up. Each time an ad is shown, a new one is requested.
 */
package com.lanlevio.messenger.chat.apps;

import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Browse extends AppCompatActivity {

	// La GridView qui présente la liste des SNs
	private GridView gridView = null;
	private Resources resources;
	private WebView webView;
	private String url, title;
	private int itemId;

	// List Items
	private ArrayList<Item> items = null;

	/**
	 * Starts Home and closes this screen, returning true so the result can serve as a menu
	 * handler's return value.
	 */
	public boolean navigateHome() {
		Intent intent = new Intent(this, Home.class);
		startActivity(intent);
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		// The superclass runs first, so the activity is already finishing when the ad is shown
		// over it.
		super.onBackPressed();
		if (isNetworkAvailable()) {
			AdManager adM = AdManager.getInstance();
			InterstitialAd mInterstitialAd = adM.getAd();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				// Creates the replacement with this activity as context, so the next screen can
				// find a loaded ad.
				AdManager.createAd(this);
			}
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	// Reuses the home layout; only the visibility of its grid and WebView sets this screen
    	// apart.
    	setContentView(R.layout.activity_home);
		resources = getResources();
		
		// Grid
		gridView = findViewById(R.id.list);
		gridView.setVisibility(View.GONE);
		webView = findViewById(R.id.webview);
		webView.setVisibility(View.VISIBLE);

	
		url = getIntent().getStringExtra("URL");
		title = getIntent().getStringExtra("TITLE");
		// Toolbar
		ActionBar ab = getSupportActionBar();
		ab.setTitle(title);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		
		// WebView Client
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Setting any WebViewClient makes links load inside this WebView instead of being handed
		// to another app.
		webView.setWebViewClient(new BrowseWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());

		webView.loadUrl(url);
	}
	 
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes the back key while there is page history, so onBackPressed runs only once the
	    // first page is reached.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean retour = true;
		itemId = menuItem.getItemId();
		if (itemId == android.R.id.home) {
			onBackPressed();
			if (isNetworkAvailable()) {
				AdManager adM = AdManager.getInstance();
				InterstitialAd mInterstitialAd = adM.getAd();
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					AdManager.createAd(this);
				}
			}
		} else if (itemId == R.id.action_reload) {
			webView.loadUrl(url);
		} else if (itemId == R.id.action_rateUs) {
			// Builds the store link from this app's own package name.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
			startActivity(intent);
			if (isNetworkAvailable()) {
				AdManager adM = AdManager.getInstance();
				InterstitialAd mInterstitialAd = adM.getAd();
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					AdManager.createAd(this);
				}
			}
		} else if (itemId == R.id.action_moreApps) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
			startActivity(intent); if (isNetworkAvailable()) {
				AdManager adM = AdManager.getInstance();
				InterstitialAd mInterstitialAd = adM.getAd();
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					AdManager.createAd(this);
				}
			}
		} else {
			retour = super.onOptionsItemSelected(menuItem);
		}

		return retour;
	}
	
	/**
	 * Keeps a reference to the activity but overrides nothing, so page loads follow
	 * WebViewClient's default handling.
	 */
	class BrowseWebViewClient extends WebViewClient {

		private Browse browse;
		
		BrowseWebViewClient(Browse browse) {
			this.browse = browse;
		}
	}
	/**
	 * Returns true while a network is connected or connecting; callers use it to skip ad work when
	 * offline.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
