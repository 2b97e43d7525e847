/*
 * Checks, through a Robolectric-launched app, that a counted Firebase event is logged under the
 * FirebaseAnalytics tag with its value, and that remote-config lookups reach JavaScript as
 * REMOTE_CONFIG params in call order, with Code "0" for a found key and an empty Value for a key
 * the values file lacks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eventIsLoggedWithItsValue() {
        TestApp.start();

        JniUtils.FireBaseEventCountValue("level_up", 3);

        assertTrue(TestApp.log("FirebaseAnalytics").contains("level_up value=3"));
    }

    @Test
    public void remoteConfigSendsTheFetchedValueOrEmpty() throws Exception {
        File values = folder.newFile("remote_config.properties");
        Files.writeString(values.toPath(), "daily_bonus=250\n");
        // System properties are JVM-wide, so this one is cleared in finally to keep it from
        // leaking into later tests.
        System.setProperty("firebase.remoteconfig.file", values.getPath());
        try {
            TestApp.start();

            JniUtils.fetchRemoteConfig("daily_bonus");
            JniUtils.fetchRemoteConfig("not_there");
            // Drains the main looper so that any answers queued there are logged before the
            // assertions read them.
            TestApp.idle();
        } finally {
            System.clearProperty("firebase.remoteconfig.file");
        }

        List<JSONObject> sent = TestApp.js("REMOTE_CONFIG");
        assertEquals("0", sent.get(0).getString("Code"));
        assertEquals("daily_bonus", sent.get(0).getString("Key"));
        assertEquals("250", sent.get(0).getString("Value"));
        assertEquals("", sent.get(1).getString("Value"));
    }
}
