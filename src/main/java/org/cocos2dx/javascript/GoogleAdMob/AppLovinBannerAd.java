/*
 * Puts an AppLovin MAX banner into a layout inflated onto the given FrameLayout and keeps it
 * hidden until it is asked for. The constructor inflates the container and calls hide(), but the
 * MaxAdView itself is built, added and loaded only on the first show(). All view work goes through
 * runOnUiThread, so show() and hide() take effect in the order they are called and only ever touch
 * that one view. The listener callbacks are empty, so load or display results never change what is
 * shown.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

public class AppLovinBannerAd implements MaxAdViewAdListener {
    static final String TAG = "AppLovinBannerAd";
    private Context mainActive = null;
    AppActivity mApp;
    FrameLayout mFrameLayout;

    private MaxAdView adView;
    private FrameLayout adContainerView;
    private String adUnitId;

    public AppLovinBannerAd(AppActivity app, String AD_ID, FrameLayout mFrameLayout) {//传入activity
        this.mApp = app;
        this.adUnitId = AD_ID;
        mainActive = app.getApplicationContext();
        this.mFrameLayout = mFrameLayout;
        // creatrView must finish before any show(), because createBannerAd adds the ad view to the
        // adContainerView found there.
        creatrView();
        hide();
    }

    /**
     * Reached only from show()'s UI-thread runnable while adView is null, so at most one MaxAdView
     * is made; it is attached to the container before loadAd starts.
     */
    private void createBannerAd() {
        adView = new MaxAdView(adUnitId, mApp);
        adView.setListener(this);
        // The width always fills the container.
        int heightPx = mApp.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adContainerView.addView(adView);
        adView.loadAd();
    }

    public void creatrView() {
        // Lets the activity window appear over the lock screen and turn the screen on.
        mApp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        View bannerLayout = LayoutInflater.from(mApp).inflate(R.layout.banner_view, null);
        mFrameLayout.addView(bannerLayout);
        // This searches the activity's view tree, so it finds the container only if mFrameLayout
        // is already attached to the activity when the inflated layout is added to it just above.
        adContainerView = mApp.findViewById(R.id.ad_view_container);
        //OpenGL View 设置成半透明
        mApp.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Before the first show() there is no view yet, so this does nothing. The call from the
     * constructor always takes this path.
     */
    public void hide() {
        // Visibility and refresh changes are posted to the UI thread, so hide() may be called from
        // any thread. The view is checked there, after any show() posted before this hide().
        mApp.runOnUiThread(new Runnable() {
            public void run() {
                if (adView == null) {
                    return;
                }
                adView.setVisibility(View.GONE);
                adView.stopAutoRefresh();
            }
        });
    }

    /**
     * The UI-thread step creates the view on the first call, then makes it visible and restarts
     * the auto-refresh that hide() stopped.
     */
    public void show() {
        Log.i(TAG, "banner show");
        mApp.runOnUiThread(new Runnable() {
            public void run() {
                if (adView == null) {
                    createBannerAd();
                }
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }
        });
    }

    /**
     * None of these MaxAdViewAdListener callbacks do anything here.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }
}
