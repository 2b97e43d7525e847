// Stand-in for the AppLovin MAX SDK's full-screen ads (com.applovin.mediation.ads): the loading and
// showing that the interstitial, rewarded and app-open ads share. Loads and shows answer on the
// main looper; showing plays the ad through as if the user watched it and closed it.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAd readyAd;
    MaxAdListener listener;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Called between onAdDisplayed and onAdHidden while the ad is on screen. */
    void played(MaxAd ad) {
    }

    /** Loads an ad for the unit: onAdLoaded, or onAdLoadFailed for a null or empty unit id. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "No ad unit id"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, format);
            onLoaded.accept(ad);
            listener.onAdLoaded(ad);
        });
    }

    public void loadAd() {
        load(adUnitId, format, listener, ad -> readyAd = ad);
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            played(ad);
            listener.onAdHidden(ad);
        });
    }
}
