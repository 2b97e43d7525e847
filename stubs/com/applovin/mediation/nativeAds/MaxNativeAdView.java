// Stand-in for the AppLovin MAX SDK's native-ad view (com.applovin.mediation.nativeAds): a plain
// solid-colour placeholder holding its call-to-action button.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final Button callToActionButton;

    public MaxNativeAdView(Context context) {
        super(context);
        // Here a purple block with a fixed Install button replaces the SDK's ad assets.
        setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
        callToActionButton = new Button(context);
        callToActionButton.setText("Install");
        callToActionButton.setTextColor(Color.WHITE);
        addView(callToActionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
