// Stand-in for the Facebook SDK's login result (com.facebook.login).
package com.facebook.login;

import com.facebook.a_2;

public class m_2 {
    private final a_2 accessToken;

    m_2(a_2 accessToken) {
        this.accessToken = accessToken;
    }

    /** The login's access token. */
    public a_2 a() {
        return accessToken;
    }
}
