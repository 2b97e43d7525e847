/*
 * Loads and shows an AppLovin MAX rewarded ad for one ad unit and reports results to the
 * JavaScript side. It does so through callJSfunc with event ADS_VIDEO and a JSON body holding Code
 * and PlacementId. The constructor fetches the ad object, registers itself as listener and starts
 * the first load. Each hide or display failure reloads so the next show can find a ready ad, and
 * load failures retry after a growing delay. show sends Code -1 at once when no ad is ready; a
 * reward sends Code 0.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MyFirebaseManager;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinRewardedAd implements MaxRewardedAdListener {
    static final String TAG = "AppLovinRewardedAd";
    /**
     * Static, so isRewardReady reports on the ad of the most recently constructed instance.
     */
    private static MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive load failures; each successful load resets it to zero.
     */
    private int retryAttempt;
    private String AD_Video_ID;
    boolean playing = false;
    AppActivity mApp;
    public static boolean isRewardReady(){
        if(null!=rewardedAd){
            return rewardedAd.isReady();
        }
        return false;
    }
    public AppLovinRewardedAd(AppActivity activity, String AD_ID) {
        mApp = activity;
        AD_Video_ID = AD_ID;
        rewardedAd = MaxRewardedAd.getInstance(AD_Video_ID, mApp);
        createRewardedAd();
    }

    FirebaseAnalytics mFirebaseAnalytics;
    public void createRewardedAd() {

        rewardedAd.setListener(this);
        rewardedAd.loadAd();
        playing = false;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        playing = false;
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // Retry with exponential backoff, capped at 64 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)) );
        playing = false;
        // The Handler is bound to the looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onImpressionSuccess"+ad);
        // Revenue is reported when the ad is displayed, not when the reward is granted.
        MyFirebaseManager.adRevenuePaid(ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        rewardedAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloading on hide keeps an ad loading or ready after every view.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        JSONObject param = new JSONObject();
        try {
            param.put("Code", "0");
            param.put("PlacementId", AD_Video_ID);
            // Sent only when the reward callback fires; closing the ad without a reward sends
            // nothing.
            mApp.callJSfunc("ADS_VIDEO", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void show() {

        JSONObject param = new JSONObject();
        if (rewardedAd.isReady()) {
            // playing is set before showAd and cleared again by the next load result.
            playing = true;
            rewardedAd.showAd();
        } else {
            try {
                param.put("Code", "-1");
                param.put("PlacementId", AD_Video_ID);
                mApp.callJSfunc("ADS_VIDEO", param.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
