/*
 * Keeps one interstitial ad and two banner ads in static fields, so every screen shares the same
 * ad objects. createAd and the two banner builders each decode an ad unit id from AppSetting
 * through EncryptionMethod, set it on a new ad object and start loading it. The getters then hand
 * those same objects to activities. createAd must run before getAd or requestNewAd are used,
 * because until then the interstitial field is null. Each create call replaces the earlier object
 * instead of reusing it.
 */
package com.lanlevio.messenger.chat.apps;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    /**
     * Callers create a fresh interstitial with createAd right after showing this one, so a new ad
     * starts loading for the next screen.
     */
    static InterstitialAd mInterstitialAd;
    static AdRequest adRequest;
    static private AdManager singleton;
    static AdView adView,adViewR;

    /**
     * Builds the single instance on first use; it carries no state of its own, since every field
     * is static.
     */
    public static AdManager getInstance() {
        if (singleton == null) {
            singleton = new AdManager();
        }
        return singleton;
    }
    public static void createAd(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        EncryptionMethod em=new EncryptionMethod();
        String interstitialId=em.decrypText(AppSetting.InterstitialAd);
        mInterstitialAd.setAdUnitId(interstitialId);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }



    /**
     * Reloads the current interstitial instead of building a new one, so it depends on createAd
     * having run first.
     */
    public static void requestNewAd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void createAdBanner(Context context){
        adView = new AdView(context);
        EncryptionMethod em=new EncryptionMethod();
        String bannerId=em.decrypText(AppSetting.BannerAd);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Builds a banner like createAdBanner, but also gives it full-width, horizontally centred
     * RelativeLayout parameters for use inside a RelativeLayout parent.
     */
    public static void createAdBannerR(Context context){
        adViewR = new AdView(context);
        EncryptionMethod em=new EncryptionMethod();
        String bannerId=em.decrypText(AppSetting.BannerAd);
        adViewR.setAdUnitId(bannerId);
        adViewR.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adViewR.setLayoutParams(params);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adViewR.loadAd(adRequest);
    }
    public AdView getBannerAdR(){
        return adViewR;
    }
    public AdView getBannerAd(){
        return adView;
    }
}
