// Stand-in for the AppLovin MAX SDK's native-ad loader (com.applovin.mediation.nativeAds): loads on
// the main looper; a null or empty unit id fails, and a destroyed loader delivers nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-5001, "No ad unit id"));
            } else {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd(adUnitId, MaxAdFormat.NATIVE));
            }
        });
    }

    /** The stand-in holds nothing for a loaded ad, so there is nothing to release. */
    public void destroy(MaxAd ad) {
    }

    /** Drops the listener's pending delivery; the loader loads nothing more. */
    public void destroy() {
        destroyed = true;
    }
}
