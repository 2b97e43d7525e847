// Stand-in for Unity Ads' signal-request joiner (l3): a placement's signal reaches the per-call
// listener and is kept in the storage; a failure reaches the Unity listener and the per-call one.
package l3;

import com.unity3d.scar.adapter.common.a_2;

public class d_2<T> {
    private final a_2 unityAdsListener;
    private final g_2<T> storage;
    private final f_2 listener;

    public d_2(a_2 unityAdsListener, g_2<T> storage, f_2 listener) {
        this.unityAdsListener = unityAdsListener;
        this.storage = storage;
        this.listener = listener;
    }

    /** A placement's signal and what it was made from. */
    public void a(String placementId, String signal, T info) {
        storage.a(placementId, info);
        listener.a(placementId, signal);
    }

    /** A failure. */
    public void b(String message) {
        unityAdsListener.a(message);
        listener.b(message);
    }
}
