// Stand-in for Google Mobile Ads' reward (com.google.android.gms.ads.rewarded).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
