/*
 * Manages banner, interstitial and rewarded ads for the game activity through one shared instance.
 * init must run first: it stores the activity and container, starts the Mobile Ads SDK and
 * inflates the banner container that the banner methods fill, show and hide. Loads and shows are
 * posted to the UI thread. Loaded interstitial and rewarded ads are kept in a field and in a map
 * keyed by unit id, and failed loads are retried up to adFailedLoadTimes times. Showing an
 * interstitial and earning a reward both report an ADS_VIDEO event with Code 0 to the JavaScript
 * side through the activity's callJSfunc.
 */
package org.cocos2dx.javascript.GoogleAdMob;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.json.JSONException;
import org.json.JSONObject;

public class AdMobManager {
    static final String TAG = "AdMob";
    /**
     * Lazily created shared instance; the SDK callbacks reach state through getInstance() rather
     * than through a captured reference.
     */
    private static AdMobManager mInstace;
    AppActivity mApp;
    FrameLayout mFrameLayout;

    AdRequest adRequest;
    private FrameLayout bannerView;

    private String AD_BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    private InterstitialAd mInterstitialAd;
    /**
     * Holds the unit id that showRewardedVideo last used; the reward report and the dismiss reload
     * both read it, so a later call with another id changes what they use.
     */
    private static String AD_Inter_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static String AD_VIDEO_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private static boolean isVideoClose = false;
    private static boolean isVideoRewarded = false;

    private Context mainActive = null;
    /**
     * Upper bound on retries, shared by interstitial and rewarded loads; with 3, an interstitial
     * unit gets its first load plus at most three immediate retries, and rewarded retries stop
     * once the unit's count in videoFailTimes reaches 3.
     */
    private int adFailedLoadTimes = 3;
    private boolean isPlay = false;

    // ====== reward video params
    private HashMap<String, RewardedAd> rewardedMap = new HashMap<String, RewardedAd>();

    /**
     * Banner id last requested; showBannerAd loads a new banner only when a different id arrives,
     * and a failed load clears this so the same id is requested again.
     */
    private String mCurrentBannerId = "";
    private int bannerFailTimes = 0;
    /**
     * Id from the most recent loadInterAd call; failed loads retry this id and the shown
     * interstitial reports it as PlacementId.
     */
    private String interUnitId = "";
    private int interFailTimes = 0;
    /**
     * Retry count per rewarded unit id, set to 0 by initRewardedAd and by each successful load,
     * raised by reloadRewardedAd and compared with adFailedLoadTimes after each failed load.
     */
    private HashMap<String,Integer> videoFailTimes = new HashMap<String,Integer>();

    /**
     * Always returns AdSize.FULL_BANNER; it reads mApp and bannerView first, so init must have run
     * before any banner is requested.
     */
    private AdSize getAdSize() {
        Display display = mApp.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = bannerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels / 2;
        }
        return AdSize.FULL_BANNER;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards; it
     * holds no activity until init is called.
     */
    public static AdMobManager getInstance() {
        if (mInstace == null) {
            mInstace = new AdMobManager();
        }
        return mInstace;
    }

    /**
     * Runs on the UI thread, posted there by a Timer, so the maps are only touched on that thread.
     * It reloads every rewarded id whose map entry is null and bumps that id's failure count, so
     * retries stop at adFailedLoadTimes.
     */
    private void reloadRewardedAd(){
        Set<String> set = rewardedMap.keySet();
        for (String s : set) {
            Log.i(TAG, "reloadRewardedAd: key:" + s + "videoFailTimes:");
            if(rewardedMap.get(s) == null){
                AdMobManager.getInstance().createAndLoadRewardedAd(s);
                // The count is raised right after the load request is posted, and the load result
                // arrives later, so the next failure compares against the raised value.
                int value = getInstance().videoFailTimes.get(s);
                getInstance().videoFailTimes.put(s,value+1);
            }
        }
    }

    /**
     * Requests a rewarded ad for unitId on the UI thread and records the outcome in rewardedMap:
     * the ad on success, null on failure, so showRewardedVideo finds a ready ad only after
     * onAdLoaded. Null or empty ids are ignored.
     */
    public void createAndLoadRewardedAd(final String unitId) {
        Log.i("TAG", "createAndLoadRewardedAd start...");
        if(unitId == null || unitId.equals("")) return;
        mApp.runOnUiThread(new Runnable(){
            public void run() {
                Log.i(TAG, "showRewardedVideo rewardedAd.isLoaded: " + unitId);

                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(mApp, unitId,
                        adRequest, new RewardedAdLoadCallback() {

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.i(TAG, loadAdError.getMessage());
                                // A null entry is what marks this id for reloadRewardedAd, which
                                // reloads only ids whose value is null.
                                getInstance().rewardedMap.put(unitId, null);
                                // Handle the error.
                                int value = getInstance().videoFailTimes.get(unitId);
                                // With a count of 0, 1 or 2 a retry is scheduled 10000 ms later;
                                // at 3 the entry stays null until another path loads this id
                                // again.
                                if(value < getInstance().adFailedLoadTimes) {
                                    // Each failure starts a new Timer, which ends after its one
                                    // run. The reload it triggers covers every id with a null
                                    // entry, not only this one.
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            mApp.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    AdMobManager.getInstance().reloadRewardedAd();
                                                }
                                            });
                                        }
                                    }, 10000);
                                }

                                Log.i("createAndLoadRewardedAd", String.format("createAndLoadRewardedAd domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd mRewardedAd) {
                                // Storing the ad makes it available to showRewardedVideo, and
                                // resetting the count gives later failures the full retry budget
                                // again.
                                getInstance().rewardedMap.put(unitId, mRewardedAd);
                                getInstance().videoFailTimes.put(unitId,0);
                                Log.i("TAG", "onAdLoaded");
                                FullScreenContentCallback fullScreenContentCallback =
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Code to be invoked when the ad showed full screen content.
                                                Log.d("TAG", "createAndLoadRewardedAd The ad was shown.");
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when ad dismissed full screen content.
                                                Log.d("TAG", "createAndLoadRewardedAd The ad was dismissed."+AD_VIDEO_ID);
                                                // A shown rewarded ad is single-use, so after a
                                                // dismiss the entry under AD_VIDEO_ID, the id
                                                // showRewardedVideo looked up, is cleared and a new
                                                // load is requested for it.
                                                getInstance().rewardedMap.put(AD_VIDEO_ID, null);
                                                getInstance().createAndLoadRewardedAd(AD_VIDEO_ID);
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when ad fails to show. The ad can't be
                                                // shown again, so it is replaced by a fresh load.
                                                Log.d("TAG", "createAndLoadRewardedAd The ad failed to show.");
                                                getInstance().rewardedMap.put(unitId, null);
                                                getInstance().createAndLoadRewardedAd(unitId);
                                            }
                                        };
                                // The callback is attached before the ad is put where
                                // showRewardedVideo can show it, so every show of this ad reports
                                // a dismiss or a failure to show.
                                mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);

                            }
                        });
            }
        });
    }



    /**
     * Inflates the banner layout into the game's FrameLayout and keeps its ad_view_container as
     * bannerView, the parent every loaded banner is added to and the view the show and hide
     * methods toggle.
     */
    public void creatrView() {
        //添加window标记
        mApp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        View view = LayoutInflater.from(mApp).inflate(R.layout.banner_view, null);
        mFrameLayout.addView(view);
        bannerView = mApp.findViewById(R.id.ad_view_container);
        //设置opengl
        mApp.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * INVISIBLE keeps the banner's layout space and its loaded ad, so a later showBannerAd with
     * the same id only makes it visible again, without a new request.
     */
    public void hideBannerAd() {
        mApp.runOnUiThread(new Runnable() {
            public void run() {
                bannerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Must be called before any other method, since every load, show and hide uses mApp and the
     * banner methods use the bannerView set up by creatrView; nothing here waits for SDK
     * initialization to complete.
     */
    public void init(AppActivity activit, FrameLayout framelayout) {
        mApp = activit;
        mainActive = mApp.getApplicationContext();
        mFrameLayout = framelayout;

        MobileAds.initialize(mApp, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        creatrView();
    }

    /**
     * Builds a new AdView for baUnitId and loads it on the UI thread; only a successful load
     * replaces the banner bannerView holds. The container is left invisible, so a banner appears
     * only through showBannerAd.
     */
    public void initBannerAd(String baUnitId) {

        // The id is recorded before the load result, so repeated showBannerAd calls with this id
        // do not request it again while it is loading.
        mCurrentBannerId = baUnitId;

        Log.i(TAG, "initBannerAd..." + baUnitId);

        final AdView adView = new AdView(mApp);

        adView.setAdUnitId(baUnitId);

        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());

        mApp.runOnUiThread(new Runnable() {
            public void run() {

                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.i(TAG, "reloadBanner完成加载");
                        // Clearing first keeps a single banner in the container when a banner for
                        // a new id replaces the old one.
                        bannerView.removeAllViews();
                        bannerView.addView(adView);
                        bannerFailTimes = 0;
                        // reset fail count
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(TAG, "initBannerAd onAdFailedToLoad");
                        // Forgetting the id lets the next showBannerAd request it again.
                        mCurrentBannerId = "";
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }
                });

                // When called from showBannerAd, this step is queued on the UI thread ahead of
                // showBannerAd's VISIBLE step, so the banner still ends up visible.
                bannerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Loads only while no interstitial is held; after one is shown, mInterstitialAd is cleared on
     * dismiss or show failure, and a call is needed to load the next.
     */
    public void initInterAd(String unitId) {
        if (mInterstitialAd == null) {
            loadInterAd(unitId);
        }
    }

    /**
     * Ids must go through here before any reload path, because the failure callback and
     * reloadRewardedAd read this id's count as a number.
     */
    public void initRewardedAd(String unitId) {
        // load ad
        videoFailTimes.put(unitId,0);
        createAndLoadRewardedAd(unitId);
    }

    /**
     * Posts an interstitial load and records unitId in interUnitId; the callbacks run after the
     * load completes, so they see this id even though the assignment comes after the post.
     */
    public void loadInterAd(String unitId) {

        Log.i("TAG", "loadInterAd start..."+unitId);

        if(unitId == null) return;

        mApp.runOnUiThread(new Runnable(){
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(mApp, unitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                interFailTimes = 0;
                                // Storing the ad here is what lets showInterAd show it; a later
                                // successful load overwrites any ad still held.
                                getInstance().mInterstitialAd = interstitialAd;
                                Log.i("TAG", "interstitial onAdLoaded");
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        getInstance().mInterstitialAd = null;
                                        Log.d("TAG", "The interstitial ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        getInstance().mInterstitialAd = null;
                                        Log.d(TAG, "The interstitial ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The interstitial ad was shown.");

                                        // Reports the shown interstitial to JS as ADS_VIDEO with
                                        // Code 0, the same event the rewarded reward sends, with
                                        // PlacementId set to the requested interUnitId.
                                        JSONObject result = new JSONObject();
                                        try{
                                            Log.i(TAG, "finish result: ");
                                            result.put("Code","0");
                                            result.put("PlacementId",interUnitId);
                                            mApp.callJSfunc("ADS_VIDEO",result.toString());
                                        }catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.i(TAG, loadAdError.getMessage());
                                mInterstitialAd = null;
                                Log.i("loadInterAd", String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                                // Retries at most adFailedLoadTimes times in a row. The retry
                                // requests the same interUnitId.
                                if(interFailTimes < adFailedLoadTimes) {
                                    // The count is raised after the call, but the call only posts
                                    // a new load, so the next failure already sees the raised
                                    // count. Example: failures at counts 0, 1 and 2 retry, and a
                                    // failure at 3 stops.
                                    getInstance().loadInterAd(interUnitId);
                                    interFailTimes += 1;
                                }
                            }
                        });
            }
        });
        interUnitId = unitId;
    }

    /**
     * A new id requests a banner; the same id only makes the container visible. Example:
     * showBannerAd("a") twice loads once, but after a failed load the next showBannerAd("a") loads
     * again because the stored id was cleared.
     */
    public void showBannerAd(String baUnitId) {
        if(!mCurrentBannerId.equals(baUnitId)) {
            // request banner
            initBannerAd(baUnitId);
        }
        mApp.runOnUiThread(new Runnable(){
            public void run() {
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the interstitial held in mInterstitialAd; with none held it only logs, and no new load
     * is started here.
     */
    public void showInterAd(String unitId) {
        mApp.runOnUiThread(new Runnable(){
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(mApp);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    /**
     * A null id reuses AD_VIDEO_ID; any other id becomes AD_VIDEO_ID, which the reward report and
     * the dismiss reload read afterwards.
     */
    public void showRewardedVideo(String unitId) {
        if(unitId==null){
            unitId = AD_VIDEO_ID;
        }else{
            AD_VIDEO_ID = unitId;
        }

        Log.i(TAG, "showRewardedVideo unitId: " + unitId);

        mApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "showRewardedVideo rewardedAd.isLoaded: ");

                // Runs when the user earns the reward and sends ADS_VIDEO with Code 0 and the
                // current AD_VIDEO_ID as PlacementId.
                OnUserEarnedRewardListener adCallback = new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        JSONObject result = new JSONObject();
                        try{
                            Log.i(TAG, "finish result: " + rewardItem);
                            result.put("Code","0");
                            result.put("PlacementId",AD_VIDEO_ID);
                            mApp.callJSfunc("ADS_VIDEO",result.toString());
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };


                Log.i(TAG, "showRewardedVideo rewardedAd.isLoaded: ");

                RewardedAd rewardedAd = null;
                // The loop finds the same entry as rewardedMap.get(AD_VIDEO_ID); rewardedAd stays
                // null when the id was never loaded, its load failed or it is still pending.
                Iterator<String> it = rewardedMap.keySet().iterator();
                while (it.hasNext()){
                    String key = it.next();
                    Log.i(TAG, "rewardedMap: key:" + key + "AD_VIDEO_ID:" + AD_VIDEO_ID);
                    if(key.equals(AD_VIDEO_ID)){
                        rewardedAd = rewardedMap.get(key);
                        break;
                    }
                }

                if(rewardedAd!=null){
                    // The ad stays in the map after show; it is cleared and reloaded only by the
                    // dismiss or show-failure callback.
                    rewardedAd.show(mApp,adCallback);

                }else{
                    // Without a ready ad the user sees a short centered "Loading..." toast, and no
                    // load is started from here.
                    Toast toast = Toast.makeText(mApp, "Loading...", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // 显示提示
                    toast.show();
                }

            }
        });

    }
}
