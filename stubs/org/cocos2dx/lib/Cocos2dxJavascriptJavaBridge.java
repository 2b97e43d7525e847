// Stand-in for the Cocos2d-x JavaScript bridge (org.cocos2dx.lib): there is no JavaScript engine,
// so each script it is given is written to the log under the tag "JS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("JS", value);
    }
}
