/*
 * Starts AppActivity through TestApp.start and checks the state onCreate leaves behind. The
 * activity must be resumed, no log entry may carry a throwable, and the AppOpenManager instance
 * must exist. Both ad containers must exist, and exactly one MaxAdView must sit directly under the
 * content view.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.GoogleAdMob.AppOpenManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsUpEveryManagerAndTheAdViews() {
        AppActivity activity = TestApp.start();

        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        // A log entry with a throwable fails the test, with that entry's message as the failure
        // text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull(item.msg, item.throwable);
        }
        assertNotNull(AppOpenManager.getInstance());
        assertNotNull(activity.findViewById(R.id.ad_view_container));
        assertNotNull(activity.findViewById(R.id.my_template));
        ViewGroup content = activity.findViewById(android.R.id.content);
        int mrecViews = 0;
        // Only direct children of the content view are counted, so a MaxAdView nested deeper would
        // not count toward the one expected.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaxAdView) {
                mrecViews++;
            }
        }
        assertEquals(1, mrecViews);
    }
}
