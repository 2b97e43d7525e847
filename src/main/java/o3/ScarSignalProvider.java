/*
 * Converts a d_2 ad format into the matching Google AdFormat and, given a placement id, calls
 * QueryInfo.generate with a default AdRequest. The result goes to an a_2 handler built from the
 * placement id and an l3.d_2 that bundles the Unity listener, the stored g_2 listener and the
 * per-call f_2 listener.
 */
package o3;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import k3.d_2;

import l3.e_2;
import l3.f_2;
import l3.g_2;

/**
 * A Unity provider implementation to produce ad request signals.
 */
public class ScarSignalProvider extends e_2 {
    /**
     * Kept for the object's lifetime and reused by every d call, unlike the f_2 listener that is
     * passed in on each call.
     */
    private g_2<QueryInfo> listener;

    /**
     * Constructs the signal provider for Unity.
     */
    public ScarSignalProvider(g_2<QueryInfo> listener) {
        this.listener = listener;
    }

    /**
     * Retrieve the Google corresponding {@link AdFormat} from the given {@code d_2}.
     */
    public AdFormat getAdFormat(d_2 adFormat) {
        switch (adFormat) {
            case BANNER:
                return AdFormat.BANNER;

            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;

            case REWARDED:
                return AdFormat.REWARDED;

            // Any value other than the three listed falls back to BANNER instead of failing.
            default:
                return AdFormat.BANNER;
        }
    }

    @Override
    public void c(Context context, d_2 adFormat, com.unity3d.scar.adapter.common.a_2 unityAdsListener, f_2 listener) {
        // Generates nothing; the message and both listeners are handed to the inherited f.
        f("GMA v2000 - SCAR signal retrieval without a placementId not relevant", unityAdsListener, listener);
    }

    @Override
    public void d(Context context, String placementId, d_2 adFormat, com.unity3d.scar.adapter.common.a_2 unityAdsListener, f_2 listener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        a_2 scarSignalHandler =
                new a_2(placementId, new l3.d_2<>(unityAdsListener, this.listener, listener));
        QueryInfo.generate(context, getAdFormat(adFormat), adRequest, scarSignalHandler);
    }
}
