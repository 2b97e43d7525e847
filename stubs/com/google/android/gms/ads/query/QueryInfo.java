// Stand-in for Google Mobile Ads' ad-request signals (com.google.android.gms.ads.query): the query
// string is made from the format and the request, and the callback answers on the main looper.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        String signal = "format=" + format.name() + "&request=" + Integer.toHexString(System.identityHashCode(request));
        QueryInfo info = new QueryInfo(Base64.encodeToString(signal.getBytes(), Base64.NO_WRAP));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }
}
