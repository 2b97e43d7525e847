package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.GoogleAdMob.AdMobManager;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinManager;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinNativeAd;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinNativeMediumAd;
import org.cocos2dx.javascript.GoogleAdMob.AppLovinNativeSmallAd;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its users do, and reads what reaches JavaScript and the log. */
final class TestApp {
    private TestApp() {
    }

    /** Launches the app as in a fresh process, and lets its ads load. */
    static AppActivity start() {
        return run().get();
    }

    /** Launches the app as start() does, and hands back its lifecycle. */
    static ActivityController<AppActivity> run() {
        ActivityController<AppActivity> app = launch().start().postCreate(null).resume().visible();
        idle();
        return app;
    }

    /**
     * Creates the app's activity as in a fresh process (the app's process-wide instances start
     * empty), before anything it asked for has loaded.
     */
    static ActivityController<AppActivity> launch() {
        try {
            for (Class<?> singleton : new Class<?>[] {AppLovinManager.class, AppLovinNativeMediumAd.class,
                    AppLovinNativeSmallAd.class, AppLovinNativeAd.class, AdMobManager.class}) {
                Field instance = singleton.getDeclaredField("mInstace");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLog.clear();
        return Robolectric.buildActivity(AppActivity.class).create();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The params JavaScript got for the event, in order. */
    static List<JSONObject> js(String event) throws JSONException {
        List<JSONObject> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS")) {
            String call = item.msg;
            JSONArray args = new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.length() - 1) + "]");
            if (args.getString(0).equals(event)) {
                params.add(new JSONObject(args.getString(1)));
            }
        }
        return params;
    }

    /** The log lines written under the tag. */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
