// Stand-in for Unity Ads' signal storage (l3), given to the provider at construction: it keeps
// each placement's signal.
package l3;

import java.util.HashMap;
import java.util.Map;

public class g_2<T> {
    private final Map<String, T> signals = new HashMap<>();

    /** Keeps the placement's signal. */
    public void a(String placementId, T signal) {
        signals.put(placementId, signal);
    }

    /** The placement's kept signal, or null. */
    public T b(String placementId) {
        return signals.get(placementId);
    }
}
