// Stand-in for Google Mobile Ads' rewarded ad (com.google.android.gms.ads.rewarded): showing plays
// it through to its reward on the main looper, as if the user watched it and closed it; it fails to
// show while the activity is not in the foreground.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdLoadCallback.deliver(context, adUnitId, loadCallback, RewardedAd::new);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isResumed()) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(3, "The ad can not be shown when app is not in foreground.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            rewardListener.onUserEarnedReward(new RewardItem());
            callback.onAdDismissedFullScreenContent();
        });
    }
}
