/*
 * Displays an AppLovin MAX native ad inside a container inflated into the game's FrameLayout. The
 * constructor stores the activity and frame in static fields and inflates the container.
 * getInstance lazily builds a shared instance from those same statics. show posts createNativeAd
 * to the UI thread, which replaces the static loader and starts a load. The load callback swaps
 * the new ad view into the container and destroys the previous ad. hide posts a visibility change
 * that leaves the loaded ad in place.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

public class AppLovinNativeMediumAd {

    static AppActivity mApp;
    static FrameLayout mFrameLayout;
    static final String TAG = "AppLovinNativeAd";
    private String AD_SIZE = "SMALL";

    /**
     * Static, so the loader and the last loaded ad are shared by every instance; nativeAd is kept
     * only so the next successful load can destroy it.
     */
    private static MaxNativeAdLoader nativeAdLoader;
    private static MaxAd nativeAd;

    private static AppLovinNativeMediumAd mInstace;
    private static View layout;

    /**
     * Set true by a successful load and false by a failed one; hide does not clear it.
     */
    boolean isLoaded =false;
    /**
     * Set on the caller's thread before the posted UI work runs, so it reflects the request rather
     * than what is on screen.
     */
    public boolean isShow =false;

    FrameLayout nativeAdContainer =null;

    public static AppLovinNativeMediumAd getInstance() {
        if (mInstace == null) {
            mInstace = new AppLovinNativeMediumAd(mApp,mFrameLayout);
        }
        return mInstace;
    }

    public AppLovinNativeMediumAd(AppActivity activity, FrameLayout layout){
        mApp = activity;
        mFrameLayout  =layout;
        createView();
    }

    /**
     * Each call destroys the previous loader and builds a new one for AD_ID. The container is
     * made visible before loading, so the ad appears as soon as it arrives.
     */
    void createNativeAd(String AD_ID){
        AppLovinNativeMediumAd.getInstance().nativeAdContainer.setVisibility(View.VISIBLE);
        // The previous ad held in nativeAd is destroyed later, in onNativeAdLoaded, through the
        // new loader.
        if (nativeAdLoader != null) nativeAdLoader.destroy();
        nativeAdLoader = new MaxNativeAdLoader(AD_ID, mApp);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }
                Log.i(TAG, "native onNativeAdLoaded");
                isLoaded =true;
                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView( nativeAdView );
                nativeAdView.getCallToActionButton().setBackgroundColor( Color.parseColor("#1d953f"));
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                Log.i(TAG, "native onNativeAdLoadFailed"+error);
                // On failure the container stays visible with whatever view it already held, and
                // no retry is scheduled.
                isLoaded =false;
            }
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();
    }

    void createView() {

        // Lets the activity turn the screen on and show above the lock screen; the flags are added
        // for each constructed instance.
        mApp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        layout = LayoutInflater.from(mApp).inflate(R.layout.native_ad_medium_container, null);
        mFrameLayout.addView(layout);

        // Looked up through the activity's window, not the inflated layout, so it returns the
        // first view with this id in the whole hierarchy.
        nativeAdContainer = mApp.findViewById(R.id.my_template);

    }

    public void hide() {


        Log.i(TAG, "native hide");
        isShow =false;
        mApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the container; the loader and ad stay alive, and the next show starts
                // a fresh load.
                getInstance().nativeAdContainer.setVisibility(View.GONE);
            }
        });


    }



    public void show(String AD_ID) {

        Log.i(TAG, "native show");
        isShow =true;
        mApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every show starts a new load, even when an ad is already displayed.
                getInstance().createNativeAd(AD_ID);
            }
        });


    }



}
