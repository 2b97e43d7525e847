// Stand-in for the AppLovin MAX SDK's banner and MREC listener (com.applovin.mediation).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
