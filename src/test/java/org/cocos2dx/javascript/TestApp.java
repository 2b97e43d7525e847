package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its users do, and reads what reaches JavaScript and the log. */
final class TestApp {
    private TestApp() {
    }

    static AppActivity start() {
        ShadowLog.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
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
