package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.GoogleAdMob.AppLovinManager;
import org.cocos2dx.javascript.GoogleAdMob.AppOpenManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The launcher activity. It starts the managers that JniUtils drives, and hands results back to
 * JavaScript through callJSfunc.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfo.getInstance().init(this);
        Facebook.getInstance().FacebookInit(this);
        MyFirebaseManager.init(this);
        // Created before the AppLovin SDK finishes initialising, so AppOpenManager.init finds it.
        new AppOpenManager(this);
        AppLovinManager.getInstance().init(this, mFrameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Facebook.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls the JavaScript function callJSfunc(event, param) on the engine's GL thread.
     */
    public void callJSfunc(final String event, final String param) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        "callJSfunc(" + JSONObject.quote(event) + "," + JSONObject.quote(param) + ")");
            }
        });
    }
}
