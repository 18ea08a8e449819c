/*
 * Holds the app, interstitial and banner strings of one sheet row; app can be set but has no
 * getter, so only interstitial and banner can be read back.
 */
package com.lanlevio.messenger.chat.apps.model;

/**
 * One row of the ad settings sheet.
 */
public class MyDataModel {

    private String app;
    private String interstitial;
    private String banner;

    public void setApp(String app) {
        this.app = app;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
