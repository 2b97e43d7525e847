// Stand-in for the Facebook SDK's Graph API request (com.facebook): the "me" request answers, on
// the main looper, with the requested fields of the profile of the user the token belongs to, or
// with an error when the token has no user.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class p_2 {
    private final a_2 accessToken;
    private final g_2 callback;
    private Bundle parameters = new Bundle();

    /** The callback of a request for a JSON object. */
    public interface g_2 {
        void a(JSONObject object, s_2 response);
    }

    private p_2(a_2 accessToken, g_2 callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** A request for the token's own user ("me"). */
    public static p_2 K(a_2 accessToken, g_2 callback) {
        return new p_2(accessToken, callback);
    }

    /** Sets the request's parameters. */
    public void a0(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Executes the request. */
    public void i() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject profile = accessToken == null ? null : accessToken.profile;
            if (profile == null) {
                callback.a(null, new s_2(new i_2("An active access token must be used to query information about the current user.")));
                return;
            }
            JSONObject me = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    String name = field.trim().split("[.(]")[0];
                    if (profile.has(name)) {
                        me.put(name, profile.get(name));
                    }
                }
            } catch (JSONException e) {
                callback.a(null, new s_2(new i_2(e.toString())));
                return;
            }
            callback.a(me, new s_2(null));
        });
    }
}
