/*
 * Splash screen. When online, it downloads a JSON sheet through JSONParser, turns each row into a
 * MyDataModel, stores the first row's banner and interstitial values in AppSetting, and asks
 * AdManager to create both ads. A start button replaces the progress bar after a fixed delay.
 * Pressing it when online opens Home and shows the interstitial on top if it has loaded; when
 * offline, it shows a custom error toast. Home and Browse later reuse the ads created here, which
 * exist only after the download produces at least one row.
 */
package com.lanlevio.messenger.chat.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.messenger.chat.apps.model.MyDataModel;
import com.lanlevio.messenger.chat.apps.parser.JSONParser;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartAcivity extends Activity {
    Button start;
    ProgressBar progressBar;
    /**
     * Nine seconds, in milliseconds, before the start button replaces the progress bar.
     */
    private final int SPLASH_DISPLAY_LENGTH = 9000;
    private ArrayList<MyDataModel> list;
    private ListView listView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        progressBar = findViewById(R.id.progressBar1);
        start = findViewById(R.id.start);
        RelativeLayout container = findViewById(R.id.conStart);
        container.setBackgroundColor(Color.parseColor("#cccccc"));
        list = new ArrayList<MyDataModel>();
        if (isNetworkAvailable()) {
            // Either way the task starts with both ad strings empty, so values from an earlier run
            // are not kept if the new download yields no rows.
            if (AppSetting.BannerAd.equals("") && AppSetting.InterstitialAd.equals("")) {
                new GetDataTask().execute();
            } else {
                AppSetting.BannerAd = "";
                AppSetting.InterstitialAd = "";
                new GetDataTask().execute();

            }
        }
        // Runs whether or not the download started or finished, so the button may appear before or
        // after the ads are created.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
            }
        }, SPLASH_DISPLAY_LENGTH);


        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    AdManager adM = AdManager.getInstance();
                    mInterstitialAd = adM.getAd();

                    Intent intent = new Intent(StartAcivity.this, Home.class);
                    startActivity(intent);

                    // This screen is finished only when an ad was shown; otherwise it stays on the
                    // back stack, and back from Home returns here.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        AdManager.createAd(StartAcivity.this);
                        finish();
                    }
                } else {
                    LayoutInflater inflater = getLayoutInflater();

                    // Inflates the custom toast layout, which holds an image and a centred text
                    // view, and uses it as the toast's view.
                    View customToastroot = inflater.inflate(R.layout.toast, findViewById(R.id.toastLayout));
                    ImageView img = customToastroot.findViewById(R.id.image);
                    img.setImageResource(R.drawable.stp);
                    TextView toastTV = customToastroot.findViewById(R.id.text);
                    toastTV.setText("ERROR :\n Please Check your Internet Connection and Try Again...");
                    toastTV.setGravity(Gravity.CENTER);


                    Toast toast = new Toast(StartAcivity.this);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(customToastroot);
                    toast.show();
                }
            }
        });

    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Downloads on a background thread, then updates AppSetting and creates the ads in
     * onPostExecute, which AsyncTask runs on the UI thread after doInBackground returns.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {

        int jIndex;
        int listSize;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // continue after the entries already in the list
            listSize = list.size();
            // Both branches set jIndex to listSize. For example, with 3 models already stored,
            // parsing resumes at array index 3.
            if (listSize == 0) {
                jIndex = 0;
            } else {
                jIndex = listSize;
            }
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... voids) {
            // A null result or an empty object leaves the list unchanged, so no ads are created.
            JSONObject jsonObject = JSONParser.getDataFromWeb();
            if (jsonObject != null) {

                try {
                    if (jsonObject.length() > 0) {

                        // Each element of "Sheet1" must have the string fields app, interstitial
                        // and banner. A missing field throws JSONException, which ends the loop
                        // but keeps the models already added.
                        JSONArray array = jsonObject.getJSONArray("Sheet1");
                        int lenArray = array.length();
                        if (lenArray > 0) {

                            for (; jIndex < lenArray; jIndex++) {

                                MyDataModel model = new MyDataModel();
                                JSONObject innerObject = array.getJSONObject(jIndex);
                                String app = innerObject.getString("app");
                                String interstitial = innerObject.getString("interstitial");
                                String banner = innerObject.getString("banner");

                                model.setApp(app);
                                model.setInterstitial(interstitial);
                                model.setBanner(banner);


                                list.add(model);
                            }

                        }


                    }

                } catch (JSONException je) {
                    // Parse errors are only logged; if no row was added before the error, the ads
                    // are not created.
                    Log.i("TAG", "" + je.getLocalizedMessage());
                }
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Uses only the first row: with three rows, row 0's banner and interstitial become the
            // ad unit strings that AdManager later decodes through EncryptionMethod.
            if (list.size() > 0) {
                AppSetting.BannerAd = list.get(0).getBanner();
                AppSetting.InterstitialAd = list.get(0).getInterstitial();
                AdManager.createAd(StartAcivity.this);
                AdManager.createAdBanner(StartAcivity.this);
            }
        }
    }
}
