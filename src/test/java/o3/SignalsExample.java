/*
 * Does the same three requests as ScarSignalProviderTest and prints what the listener and the
 * Unity error callback receive. It ends by printing the query kept for the rewarded placement.
 * Nothing is asserted.
 */
package o3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;

import k3.d_2;
import l3.f_2;
import l3.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the Unity Ads host's part for ScarSignalProvider and prints what reaches the listeners:
 * `mvn -q test -Dtest=SignalsExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalsExample {
    @Test
    public void run() {
        g_2<QueryInfo> storage = new g_2<>();
        ScarSignalProvider provider = new ScarSignalProvider(storage);
        f_2 listener = new f_2() {
            @Override
            public void a(String placementId, String signal) {
                System.out.println("signal for " + placementId + ": " + signal);
            }

            @Override
            public void b(String message) {
                System.out.println("message: " + message);
            }
        };

        // The lambda stands in for the Unity error handler, so any error text is printed next to
        // the listener's output.
        provider.d(RuntimeEnvironment.getApplication(), "rewarded_1", d_2.REWARDED,
                error -> System.out.println("Unity error: " + error), listener);
        provider.d(RuntimeEnvironment.getApplication(), "banner_1", d_2.BANNER,
                error -> System.out.println("Unity error: " + error), listener);
        provider.c(RuntimeEnvironment.getApplication(), d_2.INTERSTITIAL,
                error -> System.out.println("Unity error: " + error), listener);
        // Idling runs the queued callbacks, so their lines print before the storage lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        // If nothing was stored for rewarded_1, storage.b gives null and getQuery throws a
        // NullPointerException, which fails the run.
        System.out.println("kept for rewarded_1: " + storage.b("rewarded_1").getQuery());
    }
}
