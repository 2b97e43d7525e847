// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the server's values are
// read from the properties file that the system property "firebase.remoteconfig.file" names
// (default stubs/remote_config.properties); a key that is not there reads as "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches the server's values and makes them active; the task's result tells whether they did. */
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        String path = System.getProperty("firebase.remoteconfig.file", "stubs/remote_config.properties");
        try (InputStream in = new FileInputStream(path)) {
            fetched.load(in);
        } catch (IOException e) {
            return new Task<>(false, null);
        }
        active = fetched;
        return new Task<>(true, true);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
