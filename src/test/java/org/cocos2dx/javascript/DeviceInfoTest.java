/*
 * Checks JniUtils' device and app queries in a started app. It covers the device id and brand in
 * GetDeviceInfo's JSON, the version code, name and Android version, the device_id fallbacks when
 * ANDROID_ID is empty, and the share chooser that ShareInfo starts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceInfoAndVersionsComeFromTheDeviceAndManifest() throws Exception {
        AppActivity activity = TestApp.start();
        // ANDROID_ID is written after start and still shows up in the JSON, so GetDeviceInfo reads
        // it on each call.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-42");

        JSONObject info = new JSONObject(JniUtils.GetDeviceInfo());

        assertEquals("android-42", info.getString("device_id"));
        assertEquals(Build.BRAND, info.getString("deviceName"));
        assertEquals(1, JniUtils.GetVersionCode());
        assertEquals("1.0.0", JniUtils.GetVersionName());
        // The expected Android version is 35.
        assertEquals(35, JniUtils.GetAndroidVersion());
    }

    @Test
    public void withoutAndroidIdTheDeviceIdIsTheTelephonyIdOrElseTheMac() throws Exception {
        AppActivity activity = TestApp.start();
        // An empty ANDROID_ID forces the fallbacks, and the telephony id is set so that the second
        // fallback has something to return.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-7");

        JSONObject withoutPermission = new JSONObject(JniUtils.GetDeviceInfo());
        // Without READ_PHONE_STATE the telephony id is not used, and device_id must match the mac
        // field; optString gives "" for a missing key, so both being absent also passes.
        assertEquals(withoutPermission.optString("mac"), withoutPermission.optString("device_id"));

        // Once the permission is granted, the telephony id becomes the device_id.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("imei-7", new JSONObject(JniUtils.GetDeviceInfo()).getString("device_id"));
    }

    @Test
    public void shareStartsAChooserForTheText() {
        AppActivity activity = TestApp.start();

        JniUtils.ShareInfo("hello");

        // The activity started is a chooser wrapping a SEND intent of type text/plain, with the
        // shared text as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
