/*
 * Exercises AdMobManager's banner, interstitial and rewarded paths inside a running AppActivity.
 * Each test starts the app through startAdMob, makes one or more manager calls and lets pending
 * work run with TestApp.idle. It then checks the views in the ad container, the JavaScript events
 * from TestApp.js, or how often a line appears in TestApp.log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.GoogleAdMob.AdMobManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {
    /**
     * The controller is kept so a test can pause and resume the activity around a show call.
     */
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    /** Starts the app, then a caller starts AdMobManager on the activity's own frame layout. */
    private AdMobManager startAdMob() {
        app = TestApp.run();
        activity = app.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdMobManager adMob = AdMobManager.getInstance();
        // The manager gets the first child of the content view, cast to FrameLayout; the cast
        // throws if that child is some other view type.
        adMob.init(activity, (FrameLayout) content.getChildAt(0));
        TestApp.idle();
        return adMob;
    }

    @Test
    public void bannerShowsHidesAndIsReplacedForANewUnit() {
        AdMobManager adMob = startAdMob();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);

        // The first show of a unit is expected to put an AdView into the container and make the
        // container visible.
        adMob.showBannerAd("b1");
        TestApp.idle();
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Hiding only makes the container INVISIBLE and leaves the AdView inside, which is what
        // lets the next show reuse it.
        adMob.hideBannerAd();
        assertEquals(View.INVISIBLE, container.getVisibility());

        adMob.showBannerAd("b1");
        TestApp.idle();
        // One "initBannerAd...b1" line after two shows of b1, and the same view object, mean
        // showing an existing unit again does not rebuild it.
        assertEquals(1, Collections.frequency(TestApp.log("AdMob"), "initBannerAd...b1"));
        assertSame(banner, container.getChildAt(0));

        // A new unit replaces the old view instead of adding a second one, so the child count
        // stays at one.
        adMob.showBannerAd("b2");
        TestApp.idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void bannerThatFailedToLoadIsRequestedAgainOnTheNextShow() {
        AdMobManager adMob = startAdMob();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();

        // With no active network the load fails, and the container is expected to have no child.
        shadowOf(network).setActiveNetworkInfo(null);
        adMob.showBannerAd("b1");
        TestApp.idle();
        assertEquals(0, container.getChildCount());

        // Once the original network info is back, showing the same unit must request it again
        // instead of keeping the failure.
        shadowOf(network).setActiveNetworkInfo(online);
        adMob.showBannerAd("b1");
        TestApp.idle();
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialReportsTheRequestedUnitWhenShown() throws Exception {
        AdMobManager adMob = startAdMob();

        adMob.initInterAd("i1");
        TestApp.idle();
        adMob.showInterAd("i1");
        TestApp.idle();

        // A shown interstitial is reported under the ADS_VIDEO event, with Code "0" and the
        // requested unit as PlacementId.
        List<JSONObject> sent = TestApp.js("ADS_VIDEO");
        assertEquals(1, sent.size());
        assertEquals("0", sent.get(0).getString("Code"));
        assertEquals("i1", sent.get(0).getString("PlacementId"));
    }

    @Test
    public void failedInterstitialIsRetriedWithItsUnitAtMostThreeTimes() {
        AdMobManager adMob = startAdMob();

        // An empty unit id makes each load fail; four "loadInterAd start..." lines under the
        // literal tag "TAG" mean the first try plus three retries and no more.
        adMob.initInterAd("");
        TestApp.idle();

        assertEquals(4, Collections.frequency(TestApp.log("TAG"), "loadInterAd start..."));
    }

    @Test
    public void rewardedReportsTheRewardAndReloads() throws Exception {
        AdMobManager adMob = startAdMob();

        adMob.initRewardedAd("r1");
        TestApp.idle();
        adMob.showRewardedVideo("r1");
        TestApp.idle();

        List<JSONObject> sent = TestApp.js("ADS_VIDEO");
        assertEquals(1, sent.size());
        assertEquals("0", sent.get(0).getString("Code"));
        assertEquals("r1", sent.get(0).getString("PlacementId"));
        // After a single showRewardedVideo call, the test expects this log line twice.
        assertEquals(2, Collections.frequency(TestApp.log("AdMob"), "showRewardedVideo rewardedAd.isLoaded: r1"));
    }

    @Test
    public void rewardedThatFailedToShowIsReloaded() throws Exception {
        AdMobManager adMob = startAdMob();
        adMob.initRewardedAd("r1");
        TestApp.idle();

        // With the activity paused, the show is expected to fail; a second "onAdLoaded" line shows
        // the ad was loaded again after that failure.
        app.pause();
        adMob.showRewardedVideo("r1");
        TestApp.idle();
        assertEquals(2, Collections.frequency(TestApp.log("TAG"), "onAdLoaded"));

        // After resuming, the reloaded ad shows, and exactly one ADS_VIDEO event exists, so the
        // failed show sent none.
        app.resume();
        adMob.showRewardedVideo("r1");
        TestApp.idle();
        assertEquals(1, TestApp.js("ADS_VIDEO").size());
    }

    @Test
    public void rewardedNotLoadedShowsLoadingAndAnEmptyUnitLoadsNothing() {
        AdMobManager adMob = startAdMob();

        // Showing a unit that was never loaded sends no event and only shows a "Loading..." toast.
        adMob.showRewardedVideo("never-loaded");
        TestApp.idle();
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());

        // An empty unit id must not start a load at all, so nothing may appear under the
        // createAndLoadRewardedAd tag.
        adMob.createAndLoadRewardedAd("");
        TestApp.idle();
        assertTrue(TestApp.log("createAndLoadRewardedAd").isEmpty());
    }
}
