// Stand-in for the Facebook SDK's set-up (com.facebook): it keeps the application context and the
// switch the app turns on at start.
package com.facebook;

import android.content.Context;

public class m_2 {
    private static Context applicationContext;
    private static boolean enabled;

    /** Initialises the SDK with the application context. */
    public static void A(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The SDK's switch that the app turns on after initialising it. */
    public static void C(boolean on) {
        enabled = on;
    }
}
