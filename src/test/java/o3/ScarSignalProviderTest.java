/*
 * Checks ScarSignalProvider under Robolectric. Two placement requests and one request without a
 * placement are issued, and the main looper is then drained so the callbacks run. The test
 * compares what reached the f_2 listener, the g_2 storage and the Unity error callback. A second
 * test checks how each d_2 format maps to Google's AdFormat.
 */
package o3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k3.d_2;
import l3.f_2;
import l3.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScarSignalProviderTest {
    @Test
    public void placementSignalsReachTheListenerAndStorageAndNoPlacementGetsTheMessage() {
        // The same g_2 is handed to the provider and read back at the end, so the test can see
        // what the provider kept for each placement.
        g_2<QueryInfo> storage = new g_2<>();
        ScarSignalProvider provider = new ScarSignalProvider(storage);
        List<String> unityErrors = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        Map<String, String> signals = new HashMap<>();
        f_2 listener = new f_2() {
            @Override
            public void a(String placementId, String signal) {
                signals.put(placementId, signal);
            }

            @Override
            public void b(String message) {
                messages.add(message);
            }
        };
        Context context = RuntimeEnvironment.getApplication();

        provider.d(context, "p1", d_2.REWARDED, unityErrors::add, listener);
        provider.d(context, "p2", d_2.BANNER, unityErrors::add, listener);
        // This request through c carries only a format and no placement id, and it is the one
        // expected to end in the single message.
        provider.c(context, d_2.INTERSTITIAL, unityErrors::add, listener);
        // The callbacks arrive through the main looper; without idling it here, the map and lists
        // would still be empty when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(signals.get("p1").isEmpty());
        // Different signals for p1 and p2 show that each placement got its own query, not one
        // shared result.
        assertNotEquals(signals.get("p1"), signals.get("p2"));
        assertEquals(signals.get("p1"), storage.b("p1").getQuery());
        assertEquals(signals.get("p2"), storage.b("p2").getQuery());
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).contains("without a placementId"));
        // Equal lists mean the listener's b and the Unity error callback receive the same text,
        // once each.
        assertEquals(messages, unityErrors);
    }

    @Test
    public void eachUnityFormatMapsToItsGoogleFormat() {
        ScarSignalProvider provider = new ScarSignalProvider(new g_2<>());

        assertEquals(AdFormat.BANNER, provider.getAdFormat(d_2.BANNER));
        assertEquals(AdFormat.INTERSTITIAL, provider.getAdFormat(d_2.INTERSTITIAL));
        assertEquals(AdFormat.REWARDED, provider.getAdFormat(d_2.REWARDED));
    }
}
