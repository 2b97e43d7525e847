// Stand-in for Google Mobile Ads' initialisation status (com.google.android.gms.ads.initialization).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
