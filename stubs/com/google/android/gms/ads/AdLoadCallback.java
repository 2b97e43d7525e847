// Stand-in for Google Mobile Ads' load callback (com.google.android.gms.ads). deliver() is the
// stand-in's loading: on the main looper, a null or empty unit id fails and any other loads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public static <AdT> void deliver(String adUnitId, AdLoadCallback<AdT> callback, Supplier<AdT> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad.get());
            }
        });
    }
}
