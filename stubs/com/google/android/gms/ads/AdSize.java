// Stand-in for Google Mobile Ads' ad sizes (com.google.android.gms.ads), in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
