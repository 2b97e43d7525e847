// Stand-in for the Facebook SDK's result callback (com.facebook).
package com.facebook;

public interface g_2<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    /** The error. */
    void a(i_2 error);
}
