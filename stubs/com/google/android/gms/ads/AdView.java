// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads): a plain solid-colour
// placeholder; a load answers on the main looper and fails for a null or empty unit id or offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x43, 0xa0, 0x47));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoadCallback.deliver(getContext(), adUnitId, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adListener.onAdFailedToLoad(loadAdError);
            }
        }, () -> this);
    }
}
