/*
 * Keeps one AppLovin MAX interstitial loaded and shows it when the game asks. The constructor
 * creates the ad and starts the first load; after that a new load begins whenever an ad is closed
 * or fails to display, and failed loads retry after a growing delay. retryAttempt is the state
 * shared by the load callbacks: failures raise it and a success resets it. Closing an ad also
 * sends ADS_HIDDEN and then ADS_INTER to the JS side, each with Code "0" and this unit id.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MyFirebaseManager;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinInterstitialAd implements MaxAdListener {
    static final String TAG = "AppLovinInterstitialAd";

    /**
     * Count of load failures since the last success; it sets the retry delay in onAdLoadFailed.
     */
    private int retryAttempt;
    AppActivity mApp;
    private String AD_Inter_ID;

    private MaxInterstitialAd interstitialAd;
    public AppLovinInterstitialAd(AppActivity app, String AD_Inter_ID_) {//传入activity
        AD_Inter_ID = AD_Inter_ID_;

        this.mApp = app;
        interstitialAd = new MaxInterstitialAd(AD_Inter_ID, mApp);
        createInterstitialAd();
    }
    FirebaseAnalytics mFirebaseAnalytics;
    //初始化广告
    public void createInterstitialAd() {
        // The listener is set before loadAd so the first load's result reaches onAdLoaded or
        // onAdLoadFailed.
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Interstitial ad is ready to show. interstitialAd.isReady() now returns 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The delay is 2^min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s,
        // and attempt 6 and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The no-argument Handler posts to the Looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Interstitial ad failed to display. Load the next ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

        Log.d(TAG, "onImpressionSuccess" + ad);
        // Logs the displayed ad and passes it to MyFirebaseManager.adRevenuePaid.
        MyFirebaseManager.adRevenuePaid(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The next load starts before the game is told that the ad closed.
        interstitialAd.loadAd();
        // Interstitial ad is hidden. Pre-load the next ad
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code", "0");//0 成功 1 失败
            jsonObject.put("PlacementId", AD_Inter_ID);
            mApp.callJSfunc("ADS_HIDDEN", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("Code", "0");//0 成功 1 失败
            jsonObject2.put("PlacementId", AD_Inter_ID);
            mApp.callJSfunc("ADS_INTER", jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // 显示Inter广告

        Log.i(TAG, "AppLovinInterstitialAd show");
        // If no ad has loaded yet, nothing is shown and no event is sent to JS.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

}
