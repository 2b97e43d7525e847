/*
 * Collects device identifiers and app version data, and opens a text share chooser, all through
 * one lazily created shared instance. Its Context must be supplied by init before use.
 * getDeviceInfo builds a JSON string with mac, deviceName and device_id. The device_id comes from
 * ANDROID_ID, then from the telephony device id when READ_PHONE_STATE is granted, then from the
 * MAC address, and becomes a random UUID if any step throws. getMac picks its MAC source by API
 * level, and checkPermission gates both the Wi-Fi and the telephony reads.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo
{
    private static DeviceInfo mInstace;
    /**
     * Set only by init. While it is null, checkPermission returns false and the readers fail
     * inside their catch blocks, giving defaults such as an empty string, 0 or a random device_id.
     */
    private Context mainActive = null;

    public static DeviceInfo getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new DeviceInfo();
        }
        return mInstace;
    }

    @TargetApi(9)
    private String getMacByJavaAPI()
    {
        String macSerial = null;
        try
        {
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            while (networks.hasMoreElements())
            {
                NetworkInterface network = networks.nextElement();
                // Only the first interface named wlan0 or eth0 is used; if its hardware address is
                // missing or empty, the method returns null without checking the other name.
                if ("wlan0".equals(network.getName()) || "eth0".equals(network.getName()))
                {
                    byte[] address = network.getHardwareAddress();
                    if (address == null || address.length == 0)
                    {
                        return null;
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : address)
                    {
                        // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
                        // and 0xB1 give "0A:B1:". The trailing colon is then dropped and the
                        // result lowercased to "0a:b1".
                        buf.append(String.format("%02X:", b));
                    }

                    if (buf.length() > 0)
                    {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macSerial = buf.toString();

                    macSerial = macSerial.toLowerCase(Locale.getDefault());

                    break;
                }
            }
        }
        catch (Throwable t)
        {

        }

        return macSerial;
    }

    /**
     * Reads the MAC address from the Wi-Fi connection info.
     */
    private String getMacBySystemInterface()
    {
        String result = "";
        try
        {
            WifiManager wifiManager = (WifiManager) mainActive.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE the empty string is returned, and any thrown failure,
            // including a null Context, is swallowed with the same result.
            if (checkPermission(Manifest.permission.ACCESS_WIFI_STATE))
            {
                @SuppressLint("MissingPermission")
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                result = wifiInfo.getMacAddress();
            }
        }
        catch (Throwable t)
        {

        }

        return result;
    }


    public boolean checkPermission(String permission)
    {
        boolean result = false;
        if (this.mainActive == null)
        {
            return result;
        }

        // From API 23 the check calls Context.checkSelfPermission by reflection and treats any
        // reflection failure as not granted; older levels ask PackageManager about this app's own
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(this.mainActive, permission);
                if (rest == PackageManager.PERMISSION_GRANTED)
                {
                    result = true;
                }
                else
                {
                    result = false;
                }
            }
            catch (Throwable t)
            {
                result = false;
            }
        }
        else
        {
            PackageManager pm = this.mainActive.getPackageManager();
            if (pm.checkPermission(permission, this.mainActive.getPackageName()) == PackageManager.PERMISSION_GRANTED)
            {
                result = true;
            }
        }

        return result;
    }

    public String getDeviceInfo() throws JSONException
    {
        JSONObject deviceInfo = new JSONObject();
        try
        {
            TelephonyManager tm = (TelephonyManager) mainActive.getSystemService(Context.TELEPHONY_SERVICE);

            String android_id = Settings.Secure.getString(mainActive.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The telephony id is only tried when ANDROID_ID is empty and READ_PHONE_STATE is
            // granted. If that is empty too, the MAC below becomes the id, so device_id may equal
            // mac.
            if (TextUtils.isEmpty(android_id) && checkPermission(Manifest.permission.READ_PHONE_STATE))
            {
                android_id = tm.getDeviceId();
            }

            String macId = getMac();
            deviceInfo.put("mac", macId);
            if (TextUtils.isEmpty(android_id))
            {
                android_id = macId;
            }

            deviceInfo.put("deviceName", android.os.Build.BRAND);
            deviceInfo.put("device_id", android_id);

        }
        catch (Exception e)
        {
            // A throw after mac was added leaves mac in the object and only device_id is set. The
            // UUID is new on every failing call, so it does not stay the same across calls.
            e.printStackTrace();
            deviceInfo.put("device_id", UUID.randomUUID().toString()); // 实在拿不到device_id，就生成一个
        }

        Log.i("getDeviceInfo", "getDeviceInfo," + deviceInfo.toString());
        return deviceInfo.toString();
    }

    public String getMac()
    {
        String value = "";
        // Below API 23 only the Wi-Fi connection info is read. From 23 on, the interface scan runs
        // first, and the Wi-Fi info is the fallback when the scan yields null or empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            value = getMacBySystemInterface();
        }
        else
        {
            value = getMacByJavaAPI();
            if (TextUtils.isEmpty(value))
            {
                value = getMacBySystemInterface();
            }
        }

        return value;
    }

    // Version Code
    public Integer getVersionCode()
    {
        int result = 0;
        try
        {
            // Any failure, including init not having been called, is logged and yields 0.
            result = mainActive.getPackageManager().getPackageInfo(mainActive.getPackageName(), 0).versionCode;
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }
        return result;
    }

    public String getVersionName()
    {
        String result = "";
        try
        {
            result = mainActive.getPackageManager().getPackageInfo(mainActive.getPackageName(), 0).versionName;
            // A null or empty version name is normalized to "", so callers never receive null.
            if (result == null || result.length() <= 0)
            {
                result = "";
            }
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }
        return result;
    }

    public void init(Context context)
    {
        mainActive = context;
    }

    public void shareInfo(String msg)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);// 设置分享行为
        intent.setType("text/plain");// 设置分享内容的类型
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");// 添加分享内容标题
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        // 创建分享的Dialog

        intent = Intent.createChooser(intent, "Share");
        // The chooser wraps the ACTION_SEND intent so the user picks the target app; mainActive
        // must already have been set by init.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mainActive, intent);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing; otherwise detectAdClick sees the intent before
        // startActivity runs.
        if (intent == null)
        {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "org.coco2dx");
        context.startActivity(intent);
    }

}
