/*
 * Exposes static entry points that forward to the AppLovinManager, AppLovinRewardedAd, Facebook,
 * DeviceInfo and MyFirebaseManager singletons and static helpers, returning their results
 * unchanged. Several entry points have empty bodies and do nothing: the level, UM, TenJin and flow
 * icon ones, plus InitInterAds and InitVideoAd. It extends Fragment but uses none of its members.
 */
package org.cocos2dx.javascript;

import android.app.Fragment;
import android.os.Build;

import org.cocos2dx.javascript.GoogleAdMob.AppLovinManager;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinRewardedAd;
import org.json.JSONException;

public class JniUtils extends Fragment {
    public static void ShowBannerAd(String param) {
        AppLovinManager.getInstance().showBannerAd(param);
    }

    public static void HideBannerAd() {
        AppLovinManager.getInstance().hideBannerAd();
    }

    /**
     * param is ignored and initBanner is called without it, while ShowBannerAd does pass its
     * string on.
     */
    public static void InitBannerAd(String param) {
        AppLovinManager.getInstance().initBanner();
    }

    public static void InitInterAds(String param) {
    }

    public static void InitVideoAd(String param) {
    }

    public static void hello(String param) {
        System.out.println("jniutils-----" + param);
    }

    public static void InterAdsShow(String param) {
        AppLovinManager.getInstance().showInterAd();
    }

    public static void VideoAdsShow(String param) {
        AppLovinManager.getInstance().showRewardedVideo(param);
    }

    public static void FacebookLogin() {

        Facebook.getInstance().Login();
    }

    public static void FacebookLogout() {

        Facebook.getInstance().Logout();
    }

    /**
     * Returns the fixed string "1.0.0" rather than reading anything from the device or build.
     */
    public static String GetChannel() {
        return "1.0.0";
    }

    /**
     * A JSONException raised while DeviceInfo builds its fallback id propagates to the caller.
     */
    public static String GetDeviceInfo() throws JSONException {
        return DeviceInfo.getInstance().getDeviceInfo();
    }

    /**
     * The Integer from DeviceInfo is unboxed here; it is 0 when the package lookup fails.
     */
    public static int GetVersionCode() {
        return DeviceInfo.getInstance().getVersionCode();
    }

    public static String GetVersionName() {
        return DeviceInfo.getInstance().getVersionName();
    }

    //level
    public static void StartLevel(String level) {
    }

    /**
     * Delegates to a static check instead of a shared instance, unlike the banner and interstitial
     * calls.
     */
    public static boolean isRewardReady() {
        return AppLovinRewardedAd.isRewardReady();
    }

    public static void FinishLevel(String level) {

    }

    public static void FailLevel(String level) {

    }

    public static void fetchRemoteConfig(String level) {
        MyFirebaseManager.fetchRemoteConfig(level);
    }

    public static void FireBaseEventCountValue(String level, int value) {
        MyFirebaseManager.FireBaseEventCountValue(level, value);
    }

    public static void UMEventCountValue(String event, String value) {
    }

    public static void UMEventCount(String event) {
    }

    public static void ShareInfo(String param) {
        DeviceInfo.getInstance().shareInfo(param);
    }

    public static void eventWithNameByTenJin(String level) {

    }

    public static void eventWithNameAndValueByTenJin(String level, int value) {

    }

    public static void eventWithNameAndValueByTenJin(String level, String value) {

    }

    public static void showFlowIcon() {
    }

    public static void hideFlowIcon() {

    }

    public static void UMError(String str) {

    }

    public static int GetAndroidVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
    
    /**
     * showSplash and Adblock are static on AppLovinManager, so no instance is fetched.
     */
    public static void showSplashAd() {
        AppLovinManager.showSplash();
    }

    public static void Adblock() {
        AppLovinManager.Adblock();
    }

    public static void showSmallNativeAd() {
        AppLovinManager.getInstance().showSmallNativeAd();
    }

    public static void showMediumNativeAd() {
        AppLovinManager.getInstance().showMediumNativeAd();
    }

    public static void hideSmallNativeAd() {
        AppLovinManager.getInstance().hideSmallNativeAd();
    }

    public static void hideMediumNativeAd() {
        AppLovinManager.getInstance().hideMediumNativeAd();
    }

    public static void ShowMRECAd() {
        AppLovinManager.getInstance().showMRECAd();
    }

    public static void HideMRECAd() {
        AppLovinManager.getInstance().hideMRECAd();
    }

    public static void setMrecPrority(String priority){
        // An empty string is stored as "0", and other strings are stored unchanged. priority must
        // not be null, since equals is called on it.
        if(priority.equals("")){
            priority = "0";
        }
        AppLovinManager.getInstance().mrecPrority = priority;
    }
}
