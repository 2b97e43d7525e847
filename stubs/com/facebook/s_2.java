// Stand-in for the Facebook SDK's Graph API response (com.facebook).
package com.facebook;

public class s_2 {
    private final i_2 error;

    s_2(i_2 error) {
        this.error = error;
    }

    /** The request's error, or null when it succeeded. */
    public i_2 g() {
        return error;
    }
}
