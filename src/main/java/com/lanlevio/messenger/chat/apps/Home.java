/*
 * Loads Items from DB into a grid and, when online, places the shared banner ad under it. A tap
 * launches the installed app named by the item's package; if that throws, it opens the item's URL
 * in Browse instead. Interstitials from AdManager are shown on back, on the rate and more-apps
 * menu actions, and on taps. Launches of installed apps show one only every few taps, counted in
 * AppSetting.mCount.
 */
package com.lanlevio.messenger.chat.apps;

import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Home extends AppCompatActivity {



	private MenuItem reloadItem;
	// La GridView qui présente la liste des SNs
	private GrideAdapter adapter = null;
	private GridView gridView = null;
	private Resources resources;

	private int itemId;
	private DB db = null;
	private String url, title,pack;
	private Intent in;
	// List Items
	private ArrayList<Item> items = null;
	private InterstitialAd mInterstitialAd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (isNetworkAvailable()) {
			AdManager adM = AdManager.getInstance();
			InterstitialAd mInterstitialAd = adM.getAd();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				AdManager.createAd(this);
			}
		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
		resources = getResources();
		getSupportActionBar().setTitle(R.string.app_name);

		gridView = findViewById(R.id.list);
		// Hidden because the layout is shared with Browse, which shows the WebView instead.
		WebView  webView = findViewById(R.id.webview);
		webView.setVisibility(View.GONE);


		db = new DB(this);
		// The same list backs both the adapter and the click listener, so a grid position indexes
		// straight into it.
		items = db.getItems();

		adapter = new GrideAdapter(Home.this, R.layout.list_snb, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new HomeItemClickListener(this));

		// Relies on the start screen having created the banner; until createAdBanner runs,
		// getBannerAd returns null.
		if (isNetworkAvailable()) {
			AdManager adM = AdManager.getInstance();
			AdView mAdView = adM.getBannerAd();
			LinearLayout ad = findViewById(R.id.unitads);
			// The banner is shared, so an earlier Home may still hold it.
			if (mAdView.getParent() != null) {
				((ViewGroup) mAdView.getParent()).removeView(mAdView);
			}
			ad.addView(mAdView);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate la menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		reloadItem = menu.findItem(R.id.action_reload);
		// Hidden because this screen has no page to reload.
		reloadItem.setVisible(false);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean retour = true;
		itemId = menuItem.getItemId();

		if (itemId == R.id.action_rateUs) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
			startActivity(intent); if (isNetworkAvailable()) {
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


	class HomeItemClickListener implements AdapterView.OnItemClickListener {

		private Home home;

		HomeItemClickListener(Home home) {
			this.home = home;
		}
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			 // Copies the tapped item's fields into the activity so the fallback intent to Browse
			 // can be built.
			 home.url = home.items.get(position).getUrl();
			 home.title = home.items.get(position).getTitle();
			 home.pack = home.items.get(position).getPackageName();
			 home.in = new Intent(home.getApplicationContext(), Browse.class);
			home.in.putExtra("URL", home.url);
			home.in.putExtra("TITLE", home.title);
			try{
					// If getting or starting the launch intent throws, control moves to the catch
					// block, which opens Browse with the item's URL.
					Intent	in =home.getPackageManager().getLaunchIntentForPackage(home.pack);
				home.startActivity(in);
				if (isNetworkAvailable()) {
					AdManager adM = AdManager.getInstance();
					InterstitialAd mInterstitialAd = adM.getAd();
// With nbShowInterstitial at 2 and mCount starting at 0, taps 1 and 2 raise the count to 1 and 2.
// Tap 3 finds 2, shows a loaded ad and resets to 0, then the count rises to 1. After that, every
// second tap shows an ad.
if(AppSetting.mCount==AppSetting.nbShowInterstitial) {
	if (mInterstitialAd.isLoaded()) {
		mInterstitialAd.show();
		AdManager.createAd(Home.this);
		AppSetting.mCount=0;
	}
}
// Counted only while online, because it sits inside the network check.
AppSetting.mCount++;
				}
			}catch (Exception e){
				// This fallback shows a loaded interstitial without checking the launch counter.
				home.startActivity(home.in);
				if (isNetworkAvailable()) {
					AdManager adM = AdManager.getInstance();
					InterstitialAd mInterstitialAd = adM.getAd();
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						AdManager.createAd(Home.this);
					}
				}
			}

		}
	}
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
