/*
 * Shows an AppLovin MAX native ad in a container inflated into the game's FrameLayout. One shared
 * instance is built by getInstance from the static activity and frame that the constructor stores.
 * show posts createNativeAd to the UI thread, where the static loader is replaced and a load is
 * started. The load callback destroys the previous ad, puts the new view in the container and
 * colors its call-to-action button. hide posts a change that hides the container without releasing
 * the ad.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

/**
 * Same flow as the medium ad; createView adds its own container, found in its own layout.
 */
public class AppLovinNativeSmallAd {

    static AppActivity mApp;
    static FrameLayout mFrameLayout;
    static final String TAG = "AppLovinNativeAd";
    private String AD_SIZE = "SMALL";

    /**
     * Static and shared by every instance; nativeAd is kept so that the next loaded ad can destroy
     * it.
     */
    private static MaxNativeAdLoader nativeAdLoader;
    private static MaxAd nativeAd;

    private static AppLovinNativeSmallAd mInstace;
    private static View layout;

    /**
     * Set once by createView, so it stays null until the constructor has run.
     */
    FrameLayout nativeAdContainer =null;

    public static AppLovinNativeSmallAd getInstance() {
        if (mInstace == null) {
            mInstace = new AppLovinNativeSmallAd(mApp,mFrameLayout);
        }
        return mInstace;
    }

    public AppLovinNativeSmallAd(AppActivity activity, FrameLayout layout){
        mApp = activity;
        mFrameLayout  =layout;
        createView();
    }

    /**
     * Destroys the previous loader and builds a new one for AD_ID on each call, and makes the
     * container visible before the load finishes.
     */
    void createNativeAd(String AD_ID){
        // Making the container visible first means a previously loaded ad reappears at once while
        // the new one loads.
        AppLovinNativeSmallAd.getInstance().nativeAdContainer.setVisibility(View.VISIBLE);
        if (nativeAdLoader != null) nativeAdLoader.destroy();
        nativeAdLoader = new MaxNativeAdLoader(AD_ID, mApp);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    // The previous ad is destroyed through the new loader that delivered this one.
                    nativeAdLoader.destroy( nativeAd );
                }
                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView( nativeAdView );
                nativeAdView.getCallToActionButton().setBackgroundColor( Color.parseColor("#1d953f"));
            }
            // A failed load leaves the container visible and its current content unchanged;
            // nothing is logged and no retry is scheduled.
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
            }
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();
    }

    void createView() {
        // Inflates native_ad_medium_container, the same layout resource the medium ad uses, so
        // both classes build their container from one layout.
        layout = LayoutInflater.from(mApp).inflate(R.layout.native_ad_medium_container, null);
        mFrameLayout.addView(layout);
        // Searched within the inflated layout only, so it gets this instance's container even if
        // another view with the same id exists.
        nativeAdContainer = layout.findViewById(R.id.my_template);
    }

    public void hide() {


        Log.i(TAG, "native hide");
        mApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides through the shared instance; the ad view stays in the container and
                // returns when the container is shown again.
                getInstance().nativeAdContainer.setVisibility(View.GONE);
            }
        });



    }

    public void show(String AD_ID) {

        Log.i(TAG, "native show");
        mApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().createNativeAd(AD_ID);
            }
        });


    }



}
