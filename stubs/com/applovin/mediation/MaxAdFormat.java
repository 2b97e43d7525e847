// Stand-in for the AppLovin MAX SDK's ad formats (com.applovin.mediation).
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER("BANNER"), MREC("MREC"), INTERSTITIAL("INTER"), REWARDED("REWARDED"), APP_OPEN("APPOPEN"),
    NATIVE("NATIVE");

    private final String label;

    MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
