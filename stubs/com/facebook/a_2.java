// Stand-in for the Facebook SDK's access token (com.facebook): the token, the user it belongs to
// and that user's profile as the Graph API holds it; the current login's token is kept here.
package com.facebook;

import org.json.JSONObject;

public class a_2 {
    private static a_2 current;

    private final String token;
    private final String userId;
    final JSONObject profile;

    public a_2(String token, String userId, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.profile = profile;
    }

    /** The token string. */
    public String q() {
        return token;
    }

    /** The id of the user the token belongs to. */
    public String r() {
        return userId;
    }

    public static a_2 getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(a_2 accessToken) {
        current = accessToken;
    }
}
