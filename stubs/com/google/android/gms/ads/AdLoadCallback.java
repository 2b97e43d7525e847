// Stand-in for Google Mobile Ads' load callback (com.google.android.gms.ads). deliver() is the
// stand-in's loading: on the main looper, a null or empty unit id fails, as does any load while the
// device has no network; any other loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public static <AdT> void deliver(Context context, String adUnitId, AdLoadCallback<AdT> callback, Supplier<AdT> ad) {
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            } else if (network.getActiveNetwork() == null) {
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad.get());
            }
        });
    }
}
