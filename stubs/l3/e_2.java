// Stand-in for Unity Ads' signal provider base (l3): the two entry points a provider gives, and
// f(), which reports a message to both listeners.
package l3;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;

import k3.d_2;

public abstract class e_2 {
    /** Signals for a format without a placement. */
    public abstract void c(Context context, d_2 adFormat, a_2 unityAdsListener, f_2 listener);

    /** Signals for a placement of a format. */
    public abstract void d(Context context, String placementId, d_2 adFormat, a_2 unityAdsListener, f_2 listener);

    public void f(String message, a_2 unityAdsListener, f_2 listener) {
        unityAdsListener.a(message);
        listener.b(message);
    }
}
