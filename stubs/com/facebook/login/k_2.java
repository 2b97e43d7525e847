// Stand-in for the Facebook SDK's login manager (com.facebook.login). The login screen belongs to
// the service: it is started for a result, and its result Intent carries what the user's login
// produced: "access_token", "user_id" and "profile" (the user's Graph API profile as JSON), or
// "error".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.a_2;
import com.facebook.e_2;
import com.facebook.g_2;
import com.facebook.i_2;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    static final int LOGIN_REQUEST_CODE = 64206;
    private static k_2 instance;

    /** The login manager. */
    public static k_2 e() {
        if (instance == null) {
            instance = new k_2();
        }
        return instance;
    }

    /** Registers the login callback on the callback manager. */
    public void o(e_2 callbackManager, g_2<m_2> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.a(new i_2(error));
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                a_2 accessToken = new a_2(data.getStringExtra("access_token"), data.getStringExtra("user_id"),
                        profile(data.getStringExtra("profile")));
                a_2.setCurrentAccessToken(accessToken);
                callback.onSuccess(new m_2(accessToken));
            } else {
                callback.onCancel();
            }
        });
    }

    private static JSONObject profile(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Starts the login screen from the activity, asking for the permissions. */
    public void j(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: clears the current login. */
    public void k() {
        a_2.setCurrentAccessToken(null);
    }
}
