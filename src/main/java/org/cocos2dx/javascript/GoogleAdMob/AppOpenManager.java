/*
 * Drives an AppLovin MAX app-open ad for the whole process. The constructor reads the ad unit id
 * from the manifest meta-data key AD_OPEN_ID and registers as a process lifecycle observer. It
 * then stores itself as the shared instance and creates and loads the ad. Static show displays the
 * ad when it is ready and the SDK is initialized, or starts a load otherwise. Every hide or
 * display failure reloads so that a later show has an ad. init only updates the stored id and the
 * activity; the ad object keeps the unit id it was created with.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MyFirebaseManager;

public class AppOpenManager implements LifecycleObserver, MaxAdListener {

    private static final String LOG_TAG = "AppOpenManager";

    private final MaxAppOpenAd appOpenAd;
    private final Context context;
    private static AppOpenManager mInstace;
    AppActivity mApp;
    /**
     * Overwritten by the constructor from meta-data and by init.
     */
    private static String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    /**
     * Returns null for a null context, an empty key, an unknown package or no meta-data. It also
     * returns null for a key that is missing or not stored as a string.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String resultData = null;
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key);
                }
            }
            return resultData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }



    public static AppOpenManager getInstance() {
        return mInstace;
    }

    public static void init(AppActivity mApp,String id){
        AD_UNIT_ID = id;
        // The activity is attached only when an instance already exists; before the constructor
        // runs, only the id is kept.
        if(null!=AppOpenManager.mInstace){
            AppOpenManager.mInstace.mApp = mApp;
        }
    }
    public static void show(){
        // Expects the constructor to have run, since it reads the shared instance directly;
        // nothing happens while the SDK is not yet initialized.
        if(null!=AppOpenManager.mInstace.appOpenAd&&AppLovinSdk.getInstance(  getInstance().context ).isInitialized()){
            if(AppOpenManager.mInstace.appOpenAd.isReady()){
                AppOpenManager.mInstace.appOpenAd.showAd();
            }else{
                // A show request that finds no ready ad only starts a load; the ad appears on a
                // later show call.
                AppOpenManager.mInstace.appOpenAd.loadAd();
            }
        }
    }

    public AppOpenManager(Context context) {
        AD_UNIT_ID =getAppMetaData(context,"AD_OPEN_ID");
        Log.i(LOG_TAG, "AppOpenManager init..."+AD_UNIT_ID);
        this.context = context;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        mInstace = this;
        // Create the app open ad for the configured ad unit
        appOpenAd = new MaxAppOpenAd( AD_UNIT_ID, context );
        // The listener is set before loadAd so the first load's callbacks reach this object.
        appOpenAd.setListener( this );

        // Load an ad
        appOpenAd.loadAd();
    }

    /**
     * Same ready-or-load logic as the static show, applied to this instance.
     */
    private void showAdIfReady() {
        Log.i("showAdIfReady:", appOpenAd+","+Boolean.toString(AppLovinSdk.getInstance( context ).isInitialized() )  );
        if ( appOpenAd != null && AppLovinSdk.getInstance( context ).isInitialized() )
        {
            if ( appOpenAd.isReady() )
            {
                appOpenAd.showAd();
            }
            else
            {
                appOpenAd.loadAd();
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i(LOG_TAG, "onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        Log.i(LOG_TAG, adUnitId + ":" + error);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.i(LOG_TAG, "onAdDisplayed");
        MyFirebaseManager.adRevenuePaid(ad);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

        // Reloads so the next show has a fresh ad; the failed ad is not shown again.
        appOpenAd.loadAd();
        Log.i(LOG_TAG, "onAdDisplayFailed");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    /**
     * Runs each time the process moves to the foreground, through the observer registered in the
     * constructor; it only logs and shows no ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
    }
}
