// Stand-in for SafeDK's brand-safety checks (com.safedk.android.analytics.brandsafety): it only
// notes each intent it is shown in the log.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String packageName) {
        Log.d("SafeDK", "detectAdClick " + packageName + " " + intent);
    }
}
