package org.cocos2dx.javascript;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Firebase analytics events and remote config. init must run first; AppActivity calls it at start.
 */
public class MyFirebaseManager {
    static final String TAG = "MyFirebaseManager";
    private static AppActivity mApp;
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void init(AppActivity app) {
        mApp = app;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
    }

    public static void FireBaseEventCountValue(String event, int value) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.VALUE, value);
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * Logs the ad's impression revenue, in USD.
     */
    public static void adRevenuePaid(MaxAd ad) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
        params.putString(FirebaseAnalytics.Param.AD_SOURCE, ad.getNetworkName());
        params.putString(FirebaseAnalytics.Param.AD_FORMAT, ad.getFormat().getLabel());
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, ad.getAdUnitId());
        params.putDouble(FirebaseAnalytics.Param.VALUE, ad.getRevenue());
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
    }

    /**
     * Fetches and activates the remote config, then sends JS REMOTE_CONFIG with the key's value;
     * Code "-1" when the fetch failed, and Value is then the value already active.
     */
    public static void fetchRemoteConfig(String key) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            JSONObject result = new JSONObject();
            try {
                result.put("Code", task.isSuccessful() ? "0" : "-1");
                result.put("Key", key);
                result.put("Value", remoteConfig.getString(key));
                mApp.callJSfunc("REMOTE_CONFIG", result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
