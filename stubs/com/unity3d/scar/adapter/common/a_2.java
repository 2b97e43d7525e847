// Stand-in for Unity Ads' ad-signal listener (com.unity3d.scar.adapter.common): it receives the
// errors of a signal request.
package com.unity3d.scar.adapter.common;

public interface a_2 {
    /** An error message. */
    void a(String message);
}
