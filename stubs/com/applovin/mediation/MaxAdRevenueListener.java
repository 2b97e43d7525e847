// Stand-in for the AppLovin MAX SDK's paid-revenue listener (com.applovin.mediation).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
