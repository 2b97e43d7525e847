// Stand-in for the AppLovin MAX SDK's interstitial ad (com.applovin.mediation.ads).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }
}
