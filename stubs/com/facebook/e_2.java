// Stand-in for the Facebook SDK's callback manager (com.facebook): it hands an activity result to
// the callback registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class e_2 {
    private final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();

    public void register(int requestCode, BiConsumer<Integer, Intent> callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.accept(resultCode, data);
        return true;
    }

    /** The callback manager's factory. */
    public static class a_2 {
        public static e_2 a() {
            return new e_2();
        }
    }
}
