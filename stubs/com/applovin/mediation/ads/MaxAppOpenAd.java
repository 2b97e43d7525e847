// Stand-in for the AppLovin MAX SDK's app-open ad (com.applovin.mediation.ads).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd {
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.APP_OPEN);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }
}
