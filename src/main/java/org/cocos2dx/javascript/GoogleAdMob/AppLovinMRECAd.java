/*
 * Shows an AppLovin MAX MREC of 300x250 dp at the bottom centre of the activity's content view.
 * Unlike the banner, the view is created, attached and starts loading in the constructor, then is
 * hidden with auto-refresh stopped until show(). isLoaded follows the load callbacks and is read
 * by AppLovinManager to choose between this ad and the medium native ad. isShow records the last
 * show or hide request. Displayed ads are passed to MyFirebaseManager.adRevenuePaid.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MyFirebaseManager;

public class AppLovinMRECAd implements MaxAdViewAdListener {
    static final String TAG = "AppLovinMRECAd";

    private Context mainActive = null;
    private FrameLayout adContainerView;
    private MaxAdView adView;
    public boolean isLoaded = false;
    /**
     * Set on the calling thread before the posted visibility change runs.
     */
    public boolean isShow = false;
    AppActivity mApp;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stored, but the ad view is added to android.R.id.content, not to this layout.
     */
    FrameLayout mFrameLayout;
    public AppLovinMRECAd(AppActivity app, String AD_MREC_ID, FrameLayout mFrameLayout) {//传入activity
        this.mApp = app;
        mainActive = app.getApplicationContext();

        // Created here, so hide() and show() can use adView without a null check.
        adView = new MaxAdView( AD_MREC_ID, MaxAdFormat.MREC, mApp );
        this.mFrameLayout = mFrameLayout;
        creatrView();
    }

    public void creatrView() {
        mApp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        adView.setListener(this);

        // MREC size is 300x250 dp
        int width = AppLovinSdkUtils.dpToPx( mApp, 300 );
        // Converted from dp so the ad keeps the same physical size across screen densities.
        int heightPx = AppLovinSdkUtils.dpToPx( mApp, 250 );

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( width, heightPx );
        // Anchors the ad to the bottom edge, centred horizontally, inside the content view.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(params);

        // Add MREC to view and start loading ad
        ((ViewGroup)mApp.findViewById( android.R.id.content ) ).addView( adView );
        adView.loadAd();
        // Hides right after the load request, so the ad starts out invisible with auto-refresh
        // stopped.
        hide();
        //OpenGL View 设置成半透明
        mApp.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
    public void hide() {
        isShow = false;

        mApp.runOnUiThread(new Runnable() {
            public void run() {

                adView.setVisibility(View.GONE);
                adView.stopAutoRefresh();

            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        isLoaded = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onImpressionSuccess" + ad);
        MyFirebaseManager.adRevenuePaid(ad);
    }
    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Any failed load clears the flag, even after an earlier success, so showMRECAd then uses
        // the native ad.
        isLoaded = false;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }


    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    public void show() {
        Log.i(TAG, "AppLovinMRECAd show");
        isShow = true;
        mApp.runOnUiThread(new Runnable() {
            public void run() {
                // Undoes hide(): makes the view visible and restarts auto-refresh.
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }
        });
    }
}
