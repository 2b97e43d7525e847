// Stand-in for the Facebook SDK's error (com.facebook).
package com.facebook;

public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }
}
