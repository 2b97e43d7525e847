/*
 * Singleton front end that the game uses for every AppLovin MAX ad format. init() reads the unit
 * ids from the app manifest meta-data, sets up the SDK's terms and privacy flow, starts SDK
 * initialization (whose callback sets up AppOpenManager) and builds one wrapper object per format.
 * Each show method except showRewardedVideo returns early once Adblock() has set isBlockAd, while
 * the hide methods always run. showMRECAd uses the MREC ad when it has loaded and falls back to
 * the medium native ad otherwise. The show and hide methods use the wrappers built in init(), so
 * init() must come first.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MyFirebaseManager;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinManager implements MaxAdRevenueListener {
    /**
     * Created on the first getInstance(); the static methods read it directly.
     */
    private static AppLovinManager mInstace;
    static final String TAG = "AppLovinManager";
    AppActivity mApp;
    FrameLayout mFrameLayout;
    /**
     * Defaults only; init() replaces each with its manifest meta-data value, which is null when
     * the key is missing.
     */
    private static String AD_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static String AD_VIDEO_ID = "YOUR_VIDEO_AD_UNIT_ID";
    private static String AD_Inter_ID = "YOUR_INTER_AD_UNIT_ID";
    private static String AD_MREC_ID = "YOUR_MREC_AD_UNIT_ID";
    private static String AD_Small_Native_ID = "YOUR_SMALL_NATIVE_AD_UNIT_ID";
    private static String AD_Medium_Native_ID = "YOUR_MEDIUM_NATIVE_AD_UNIT_ID";
    private static String AD_OPEN_ID = "";
    private Context mainActive = null;
    private AppLovinBannerAd appLovinBannerAd = null;
    private AppLovinInterstitialAd appLovinInterstitialAd = null;
    private AppLovinRewardedAd appLovinRewardedAd = null;

    private AppLovinMRECAd appLovinMRECAd = null;
    private AppLovinNativeSmallAd appLovinNativeSmallAd = null;
    private AppLovinNativeMediumAd appLovinNativeMediumAd = null;
    /**
     * Only logged in showMRECAd; no decision reads it.
     */
    public String mrecPrority = "0";

    /**
     * The constructor sets nothing up, so init() still has to be called on the returned instance.
     */
    public static AppLovinManager getInstance() {
        if(mInstace == null)
            mInstace = new AppLovinManager();
        return mInstace;
    }
    /**
     * Set by Adblock() and never cleared in this class.
     */
    private boolean isBlockAd = false;
    /**
     * Reads mInstace directly, so getInstance() must have been called first. From then on no ad is
     * shown but the rewarded video, which the player asks for.
     */
    public static void Adblock() {
         mInstace.isBlockAd = true;
    }
    /**
     * Requires init() to have set mApp. APPOPENAD is sent with Code "0" whether or not
     * AppOpenManager exists or ads are blocked.
     */
    public static void showSplash() {
        if (!mInstace.isBlockAd && AppOpenManager.getInstance() != null) {
            AppOpenManager.getInstance().show();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code", "0");
            mInstace.mApp.callJSfunc("APPOPENAD", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void init(AppActivity pApp, FrameLayout pFrameLayout) {
        // Each key must be a string meta-data entry in the manifest; see getAppMetaData for the
        // cases that give null.
        AD_OPEN_ID = getAppMetaData(pApp, "AD_OPEN_ID");

        AD_BANNER_ID = getAppMetaData(pApp, "AD_BANNER_ID");
        AD_VIDEO_ID = getAppMetaData(pApp, "AD_VIDEO_ID");
        AD_Inter_ID = getAppMetaData(pApp, "AD_Inter_ID");

        AD_MREC_ID = getAppMetaData(pApp, "AD_MREC_ID");
        AD_Small_Native_ID = getAppMetaData(pApp, "AD_Small_Native_ID");
        AD_Medium_Native_ID = getAppMetaData(pApp, "AD_Medium_Native_ID");
        // mApp is set before the SDK and the wrappers are created, because both are passed it.
        mApp = pApp;

        // Enable terms and privacy policy flow
        AppLovinSdkSettings settings = new AppLovinSdkSettings(pApp);
        // Turns on the SDK's terms and privacy policy flow; the two links below point to the same
        // page.
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled( true );
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri( Uri.parse( "https://games.example/policy/" ) );
        settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri( Uri.parse( "https://games.example/policy/" ) );
        // Treats the user as in the GDPR region for the consent flow.
        settings.getTermsAndPrivacyPolicyFlowSettings().setDebugUserGeography( AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR );

        AppLovinSdk sdk = AppLovinSdk.getInstance( settings, mApp );
        sdk.setMediationProvider( AppLovinMediationProvider.MAX );
        // AppOpenManager.init runs only in this completion callback, after the SDK finishes
        // initializing.
        sdk.initializeSdk( ( configuration ) -> {
            AppOpenManager.init(mApp, AD_OPEN_ID);
        } );

        mainActive = pApp.getApplicationContext();

        mFrameLayout = pFrameLayout;
        // Creating the MREC wrapper starts its load at once, while the banner waits for its first
        // show().
        appLovinMRECAd = new AppLovinMRECAd(mApp, AD_MREC_ID, pFrameLayout);
        appLovinBannerAd = new AppLovinBannerAd(mApp, AD_BANNER_ID, pFrameLayout);
        appLovinInterstitialAd = new AppLovinInterstitialAd(mApp, AD_Inter_ID);
        appLovinRewardedAd = new AppLovinRewardedAd(mApp, AD_VIDEO_ID);
        appLovinNativeMediumAd = new AppLovinNativeMediumAd(mApp, pFrameLayout);
        appLovinNativeSmallAd = new AppLovinNativeSmallAd(mApp, pFrameLayout);
        // Only the medium native ad gets its unit id and a load request here, and is then hidden;
        // the small one receives its id on each showSmallNativeAd call.
        appLovinNativeMediumAd.createNativeAd(AD_Medium_Native_ID);
        appLovinNativeMediumAd.hide();
    }

    /**
     * Returns null for a null context, an empty key, a missing package, no meta-data bundle, a
     * missing key, or a value the manifest stores as a number rather than a string.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return resultData;
    }
    //可依据自己需求适当调用
    public void onResume() {
    }

    //可依据自己需求适当调用
    public void onPause() {

    }

    public void initBanner() {
    }

    /**
     * Ignores isBlockAd, so rewarded videos still show after Adblock().
     */
    public void showRewardedVideo(String placementId) {
        appLovinRewardedAd.show();
    }

    public void showInterAd() {
        if (isBlockAd) return;
        appLovinInterstitialAd.show();
    }

    public void showBannerAd(String placementId) {
        if (isBlockAd) return;
        appLovinBannerAd.show();
    }

    public void hideBannerAd() {
        appLovinBannerAd.hide();
    }


    public void showMRECAd() {
        if (isBlockAd) return;

        Log.i(TAG, "显示Mrec广告:" + mrecPrority + "," + appLovinNativeMediumAd.isLoaded  + "," + appLovinMRECAd.isLoaded);

        // Example: after a failed MREC load isLoaded is false, so the medium native ad is shown in
        // its place.
        if (appLovinMRECAd.isLoaded) {
            appLovinMRECAd.show();
        } else {
            appLovinNativeMediumAd.show(AD_Medium_Native_ID);
        }
    }

    /**
     * Hides both, since showMRECAd may have shown either one.
     */
    public void hideMRECAd() {
        appLovinMRECAd.hide();
        hideMediumNativeAd();
    }
    /**
     * Hides only the MREC and leaves the medium native ad as it is.
     */
    public void hideMRECAd0() {
        appLovinMRECAd.hide();
    }

    public void showMediumNativeAd() {
        if (isBlockAd) return;
        appLovinNativeMediumAd.show(AD_Medium_Native_ID);
    }
    public void hideMediumNativeAd() {
        appLovinNativeMediumAd.hide();
    }

    public void showSmallNativeAd() {
        if (isBlockAd) return;
        appLovinNativeSmallAd.show(AD_Small_Native_ID);
    }
    public void hideSmallNativeAd() {
        appLovinNativeSmallAd.hide();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

        Log.d(TAG, "onImpressionSuccess" + ad);
        // Logs the ad and passes it to MyFirebaseManager.adRevenuePaid.
        MyFirebaseManager.adRevenuePaid(ad);
    }
}
