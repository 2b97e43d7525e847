/*
 * Loads an AppLovin MAX native ad into a container inflated onto the game's FrameLayout, using a
 * new loader on every show(). Most state is static and shared by all instances: the activity, the
 * root layout, the loader and the current ad. The container field belongs to each instance, and
 * the UI steps use the one from getInstance(). show() picks the small or medium unit id and posts
 * createNativeAd to the UI thread; when an ad arrives, the previous ad is destroyed and the new
 * view replaces the container's contents. hide() only hides the container and keeps the loaded ad.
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

public class AppLovinNativeAd {
    private static AppLovinNativeAd mInstace;
    private static MaxNativeAdLoader nativeAdLoader;
    private static MaxAd nativeAd;
    static final String TAG = "AppLovinNativeAd";

    static AppActivity mApp;
    static FrameLayout mFrameLayout;
    FrameLayout nativeAdContainer=null;
    private static View layout;
    private static String AD_Small_Native_ID = "YOUR_SMALL_NATIVE_AD_UNIT_ID";
    private static String AD_Medium_Native_ID = "YOUR_MEDIUM_NATIVE_AD_UNIT_ID";
    private String AD_SIZE = "SMALL";

    /**
     * Builds from the static mApp and mFrameLayout, which stay null until some constructor has
     * run. A direct constructor call does not set mInstace, so the first getInstance() after it
     * builds a second instance and inflates another container into the same FrameLayout.
     */
    public static AppLovinNativeAd getInstance() {
        if(mInstace == null)
            mInstace = new AppLovinNativeAd(mApp, mFrameLayout);
        return mInstace;
    }
    public AppLovinNativeAd(AppActivity pApp, FrameLayout pFrameLayout) {
        mApp = pApp;
        mFrameLayout = pFrameLayout;
        createView();
    }
    void createView() {
        // The static layout is overwritten by each new instance.
        layout = LayoutInflater.from(mApp).inflate(R.layout.native_ad_medium_container, null);
        mFrameLayout.addView(layout);
        // The ad view is placed inside the my_template view of the inflated layout.
        nativeAdContainer = layout.findViewById(R.id.my_template);
    }
        /**
         * Each call destroys the previous loader and creates a new one. The previous ad is
         * destroyed through whichever loader is current when the next ad arrives.
         */
        void createNativeAd(String AD_ID)
        {
            // 显示第三方native广告
            getInstance().nativeAdContainer.setVisibility(View.VISIBLE);
            if (nativeAdLoader != null) nativeAdLoader.destroy();
            // The new loader is kept in the static field, so the load callback below destroys the
            // old ad through it.
            nativeAdLoader = new MaxNativeAdLoader(AD_ID, mApp );
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad )
                {
                    // Cleanup any pre-existing native ad to prevent memory leaks.
                    if ( nativeAd != null )
                    {
                        nativeAdLoader.destroy( nativeAd );
                    }

                    // Save ad for cleanup.
                    nativeAd = ad;

                    // Add ad view to view.
                    nativeAdContainer.removeAllViews();
                    // The container is cleared first so that it holds only the newest ad view.
                    nativeAdContainer.addView( nativeAdView );

                    // Sets the call-to-action button's background to a fixed colour.
                    nativeAdView.getCallToActionButton().setBackgroundColor(Color.parseColor("#1d953f"));
                }

                // MaxNativeAdListener
                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error )
                {
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });

            // The result arrives in the listener above; a failure leaves the container's previous
            // contents in place.
            nativeAdLoader.loadAd();
        }

    public  void hide() {
        Log.i(TAG, "native hide");
        mApp.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Acts on the singleton's container, whichever instance hide() was called on.
                getInstance().nativeAdContainer.setVisibility(View.GONE);
            }
        });

    }

    //传入参数
    //"SMALL"=SMALL图标广告 其他=MEDIUM全屏广告
    public void show(String AD_SIZE) {
        Log.i(TAG, "native show");
        this.AD_SIZE = AD_SIZE;

        // Example: "SMALL" picks the small unit id, while "MEDIUM", any other text or null picks
        // the medium one, because equals is called on the literal.
        String ID = "SMALL".equals(AD_SIZE)? AD_Small_Native_ID: AD_Medium_Native_ID;

        mApp.runOnUiThread(new Runnable()
        {
            public void run()
            {

                // Runs on the UI thread, so each show() replaces the loader and requests a fresh
                // ad.
                getInstance().createNativeAd(ID);
            }
        });

    }
}
