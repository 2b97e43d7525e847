/*
 * Logs each MAX ad revenue callback it receives and passes the ad to
 * MyFirebaseManager.adRevenuePaid.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.cocos2dx.javascript.MyFirebaseManager;

public class AppLovinMaxNativeAd implements MaxAdRevenueListener {
    private MaxNativeAdView createNativeAdView()
    {
        return null;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d("AppLovinMaxNativeAd", "onImpressionSuccess" + ad);
        MyFirebaseManager.adRevenuePaid(ad);
    }
}
