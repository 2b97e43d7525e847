// Stand-in for the AppLovin MAX SDK's banner and MREC view (com.applovin.mediation.ads): a plain
// solid-colour placeholder. A loaded ad counts as displayed while the view is visible and
// refreshing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAd ad;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
        // In this stub the view is only a solid-colour block, one colour for MREC and another
        // otherwise, where the SDK's view shows the ad's creative.
        setBackgroundColor(format == MaxAdFormat.MREC ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0xfb, 0x8c, 0x00));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxFullscreenAd.load(adUnitId, format, listener, loaded -> {
            ad = loaded;
            new Handler(Looper.getMainLooper()).post(this::displayIfShown);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        displayIfShown();
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    private void displayIfShown() {
        if (ad != null && autoRefresh && getVisibility() == VISIBLE) {
            listener.onAdDisplayed(ad);
        }
    }
}
