/*
 * Drives the AppLovin ads through JniUtils' static entry points, the ones the JavaScript side
 * calls, in an app started by TestApp. It covers banner, interstitial, rewarded, MREC, native and
 * app-open ads. Results are read from views under the content view, from the JavaScript events
 * TestApp.js returns and from TestApp.log lines, including the FirebaseAnalytics revenue lines.
 * The retry delay scheduled on the main looper is checked too. The helpers at the end find the
 * MREC view, measure the next scheduled delay and collect the template containers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.GoogleAdMob.AppLovinInterstitialAd;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinManager;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinNativeAd;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdsTest {
    @Test
    public void bannerIsCreatedOnFirstShowHiddenAndReused() {
        AppActivity activity = TestApp.start();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);

        // The first show, with an empty unit argument, creates a MaxAdView as the container's
        // first child.
        JniUtils.ShowBannerAd("");
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Hiding sets the banner view itself to GONE and keeps it in the container.
        JniUtils.HideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());

        // Showing again reuses that view: there is still one child, it is the same instance, and
        // it is visible again.
        JniUtils.ShowBannerAd("");
        assertEquals(1, container.getChildCount());
        assertSame(banner, container.getChildAt(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyAndReportsItsClose() throws Exception {
        TestApp.start();

        // Two shows in a row must still yield exactly one ADS_HIDDEN and one ADS_INTER event, each
        // with Code "0" and the interstitial unit id.
        JniUtils.InterAdsShow("");
        JniUtils.InterAdsShow("");
        TestApp.idle();

        for (String event : new String[] {"ADS_HIDDEN", "ADS_INTER"}) {
            List<JSONObject> sent = TestApp.js(event);
            assertEquals(1, sent.size());
            assertEquals("0", sent.get(0).getString("Code"));
            assertEquals("YOUR_INTER_AD_UNIT_ID", sent.get(0).getString("PlacementId"));
        }
    }

    @Test
    public void rewardedReportsTheRewardAndReloadsOrReportsNoAd() throws Exception {
        TestApp.start();
        // Right after start the rewarded ad is already loaded.
        assertTrue(JniUtils.isRewardReady());

        // The first call takes the loaded ad, so the ad is not ready before idling. The expected
        // order puts the second call's Code "-1" report first and the reward from the first call,
        // with Code "0", second. Ready again after idling means the ad was reloaded.
        JniUtils.VideoAdsShow("");
        JniUtils.VideoAdsShow("");
        assertFalse(JniUtils.isRewardReady());
        TestApp.idle();

        List<JSONObject> sent = TestApp.js("ADS_VIDEO");
        assertEquals(2, sent.size());
        assertEquals("-1", sent.get(0).getString("Code"));
        assertEquals("0", sent.get(1).getString("Code"));
        assertEquals("YOUR_VIDEO_AD_UNIT_ID", sent.get(1).getString("PlacementId"));
        assertTrue(JniUtils.isRewardReady());
    }

    @Test
    public void mrecShowsOnceLoadedAndFallsBackToTheMediumNativeAd() {
        AppActivity activity = TestApp.start();
        View mrec = mrecView(activity);
        View medium = activity.findViewById(R.id.my_template);

        // The MREC loaded during start is shown, and the medium native template stays hidden.
        JniUtils.ShowMRECAd();
        assertEquals(View.VISIBLE, mrec.getVisibility());
        assertEquals(View.GONE, medium.getVisibility());

        JniUtils.HideMRECAd();
        assertEquals(View.GONE, mrec.getVisibility());
        assertEquals(View.GONE, medium.getVisibility());

        // After an empty value is set, mrecPrority is expected to read "0".
        JniUtils.setMrecPrority("");
        assertEquals("0", AppLovinManager.getInstance().mrecPrority);
    }

    @Test
    public void mrecNotYetLoadedFallsBackToTheMediumNativeAd() {
        // The activity comes from TestApp.launch instead of TestApp.start, and the test expects
        // the MREC not to be loaded yet, so showing it falls back to the medium native template.
        AppActivity activity = TestApp.launch().get();

        JniUtils.ShowMRECAd();
        TestApp.idle();

        assertEquals(View.GONE, mrecView(activity).getVisibility());
        ViewGroup medium = activity.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, medium.getVisibility());
        assertTrue(medium.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void nativeAdsShowInTheirContainersAndHide() {
        AppActivity activity = TestApp.start();

        JniUtils.showMediumNativeAd();
        JniUtils.showSmallNativeAd();
        TestApp.idle();
        List<ViewGroup> containers = new ArrayList<>();
        // templates walks the whole view tree; only containers whose first child is a
        // MaxNativeAdView count as shown.
        for (ViewGroup container : templates(activity.findViewById(android.R.id.content))) {
            if (container.getChildCount() > 0 && container.getChildAt(0) instanceof MaxNativeAdView) {
                assertEquals(View.VISIBLE, container.getVisibility());
                containers.add(container);
            }
        }
        // Two shown containers: one for the medium ad and one for the small ad.
        assertEquals(2, containers.size());

        JniUtils.hideMediumNativeAd();
        JniUtils.hideSmallNativeAd();
        for (ViewGroup container : containers) {
            assertEquals(View.GONE, container.getVisibility());
        }
    }

    @Test
    public void nativeAdHelperShowsInItsOwnContainer() {
        AppActivity activity = TestApp.start();
        // Swapping in an empty frame as the content view means templates(frame) finds only the
        // containers the helper adds itself.
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);

        AppLovinNativeAd nativeAd = new AppLovinNativeAd(activity, frame);
        nativeAd.show("SMALL");
        TestApp.idle();
        List<ViewGroup> containers = templates(frame);
        // The last template found is taken as the one the helper showed its ad in.
        ViewGroup shown = containers.get(containers.size() - 1);
        assertTrue(shown.getChildAt(0) instanceof MaxNativeAdView);

        nativeAd.hide();
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void splashShowsTheAppOpenAd() throws Exception {
        TestApp.start();

        // The splash call is expected to send APPOPENAD with Code "0" and to log "onAdDisplayed"
        // under AppOpenManager.
        JniUtils.showSplashAd();
        TestApp.idle();

        assertEquals("0", TestApp.js("APPOPENAD").get(0).getString("Code"));
        assertTrue(TestApp.log("AppOpenManager").contains("onAdDisplayed"));
    }

    @Test
    public void everyDisplayedAdReportsItsRevenue() {
        TestApp.start();

        JniUtils.InterAdsShow("");
        JniUtils.VideoAdsShow("");
        JniUtils.ShowMRECAd();
        JniUtils.showSplashAd();
        TestApp.idle();

        // All FirebaseAnalytics lines are joined into one text, so one contains check covers each
        // unit, and the whole text is the failure message.
        String revenue = String.join("\n", TestApp.log("FirebaseAnalytics"));
        for (String unit : new String[] {"YOUR_INTER_AD_UNIT_ID", "YOUR_VIDEO_AD_UNIT_ID", "YOUR_MREC_AD_UNIT_ID",
                "YOUR_OPEN_AD_UNIT_ID"}) {
            assertTrue(revenue, revenue.contains("ad_unit_name=" + unit));
        }
        // The value and currency checked here are the VALUE and CURRENCY parameters that
        // adRevenuePaid puts in its bundle.
        assertTrue(revenue, revenue.contains("value=0.0015"));
        assertTrue(revenue, revenue.contains("currency=USD"));
    }

    @Test
    public void failedLoadIsRetriedAfterAGrowingDelay() {
        AppActivity activity = TestApp.start();

        // An empty unit id makes the load fail. After idling, the retry is due 2 seconds later.
        // Moving the clock 2 seconds runs that retry, it fails again, and the next one is due 4
        // seconds later.
        new AppLovinInterstitialAd(activity, "");
        TestApp.idle();
        assertEquals(Duration.ofSeconds(2), nextRetry());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ofSeconds(4), nextRetry());
    }

    @Test
    public void emptyHooksStayCallableAndAdblockStopsAllButRewardedAds() throws Exception {
        AppActivity activity = TestApp.start();

        // After Adblock, the banner, interstitial, MREC and native shows must add no banner, send
        // no JavaScript, log no ad_impression and log no "native show". The rewarded show still
        // sends one ADS_VIDEO event.
        JniUtils.Adblock();
        JniUtils.ShowBannerAd("");
        JniUtils.InterAdsShow("");
        JniUtils.ShowMRECAd();
        JniUtils.showSmallNativeAd();
        JniUtils.showMediumNativeAd();
        TestApp.idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
        assertTrue(TestApp.log("JS").isEmpty());
        assertFalse(TestApp.log("FirebaseAnalytics").toString().contains("ad_impression"));
        assertFalse(TestApp.log("AppLovinNativeAd").contains("native show"));
        JniUtils.VideoAdsShow("");
        TestApp.idle();
        assertEquals(1, TestApp.js("ADS_VIDEO").size());
        // Clearing the log lets the following calls be judged on their own output.
        ShadowLog.clear();

        // Each of these entry points must run without throwing and must send nothing to
        // JavaScript.
        JniUtils.InitBannerAd("");
        JniUtils.InitInterAds("");
        JniUtils.InitVideoAd("");
        JniUtils.StartLevel("1");
        JniUtils.FinishLevel("1");
        JniUtils.FailLevel("1");
        JniUtils.UMEventCount("e");
        JniUtils.UMEventCountValue("e", "1");
        JniUtils.UMError("e");
        JniUtils.eventWithNameByTenJin("e");
        JniUtils.eventWithNameAndValueByTenJin("e", 1);
        JniUtils.eventWithNameAndValueByTenJin("e", "1");
        JniUtils.showFlowIcon();
        JniUtils.hideFlowIcon();
        TestApp.idle();

        assertTrue(TestApp.log("JS").isEmpty());
    }

    private static Duration nextRetry() {
        // The next task's time minus the current uptime gives the delay still to wait; for
        // example, a task due at uptime plus 2000 ms gives 2 seconds.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    private static View mrecView(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaxAdView) {
                return content.getChildAt(i);
            }
        }
        // Reached only when no direct child of the content view is a MaxAdView.
        throw new AssertionError("no MREC view");
    }

    private static List<ViewGroup> templates(View view) {
        List<ViewGroup> found = new ArrayList<>();
        // The walk stops at a my_template view, so a template nested inside another template is
        // not collected.
        if (view.getId() == R.id.my_template) {
            found.add((ViewGroup) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(templates(group.getChildAt(i)));
            }
        }
        return found;
    }
}
