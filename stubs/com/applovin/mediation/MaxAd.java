// Stand-in for the AppLovin MAX SDK's loaded ad (com.applovin.mediation): its unit, format,
// network and revenue.
package com.applovin.mediation;

public class MaxAd {
    /** Revenue in USD that the stand-in credits for each ad. */
    private static final double REVENUE = 0.0015;

    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return REVENUE;
    }

    @Override
    public String toString() {
        return "MaxAd{" + format.getLabel() + ", " + adUnitId + "}";
    }
}
