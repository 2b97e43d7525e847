// Stand-in for Google Mobile Ads' signal callback (com.google.android.gms.ads.query).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
