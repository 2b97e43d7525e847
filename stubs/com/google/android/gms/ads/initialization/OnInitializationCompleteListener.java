// Stand-in for Google Mobile Ads' initialisation listener (com.google.android.gms.ads.initialization).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
