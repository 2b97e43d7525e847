// Stand-in for Unity Ads' ad formats (k3).
package k3;

public enum d_2 {
    BANNER, INTERSTITIAL, REWARDED
}
