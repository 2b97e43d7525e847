/*
 * Tests Facebook login, logout and the key hash through JniUtils and the Facebook class. The login
 * helper starts the login screen with JniUtils.FacebookLogin and checks that the request code is
 * Facebook.FB_REQUEST. It then feeds a result intent back to the activity, whose onActivityResult
 * passes it to Facebook.ActivityResult. The FB_LOGIN events that TestApp.js returns are checked
 * afterwards.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;

import com.facebook.a_2;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * Profile JSON with an id, name, email and nested picture.data.url; the tests expect these
     * back as FacebookId, Name, Email and Picture.
     */
    private static final String ANN = "{\"id\":\"11\",\"name\":\"Ann\",\"email\":\"ann@example.com\","
            + "\"picture\":{\"data\":{\"url\":\"https://example.com/ann.png\"}}}";
    private static final String BOB = "{\"id\":\"22\",\"name\":\"Bob\",\"email\":\"bob@example.com\","
            + "\"picture\":{\"data\":{\"url\":\"https://example.com/bob.png\"}}}";

    /** Logs in through the login screen, which answers with the result. */
    private static void login(AppActivity activity, int resultCode, Intent result) {
        JniUtils.FacebookLogin();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Facebook.FB_REQUEST, screen.requestCode);
        // The result goes back to the activity as if the login screen had answered, and idling
        // lets any work it posts run before the caller checks events.
        shadowOf(activity).receiveResult(screen.intent, resultCode, result);
        TestApp.idle();
    }

    /**
     * The login result carries the user id, the access token and the profile JSON as the extras
     * user_id, access_token and profile.
     */
    private static Intent user(String id, String token, String profile) {
        return new Intent().putExtra("user_id", id).putExtra("access_token", token).putExtra("profile", profile);
    }

    @Test
    public void loginSendsEachUsersProfile() throws Exception {
        AppActivity activity = TestApp.start();

        // Two logins in a row must send two FB_LOGIN events, in order, each with its own user's
        // data.
        login(activity, Activity.RESULT_OK, user("11", "token-ann", ANN));
        login(activity, Activity.RESULT_OK, user("22", "token-bob", BOB));

        List<JSONObject> sent = TestApp.js("FB_LOGIN");
        assertEquals(2, sent.size());
        JSONObject ann = sent.get(0);
        assertEquals(0, ann.getInt("Code"));
        assertEquals("11", ann.getString("FacebookId"));
        assertEquals("token-ann", ann.getString("FacebookToken"));
        assertEquals("ann@example.com", ann.getString("Email"));
        assertEquals("Ann", ann.getString("Name"));
        assertEquals("https://example.com/ann.png", ann.getString("Picture"));
        assertEquals("22", sent.get(1).getString("FacebookId"));
        assertEquals("Bob", sent.get(1).getString("Name"));
    }

    @Test
    public void loginWithoutEmailErrorOrCancel() throws Exception {
        AppActivity activity = TestApp.start();

        // A profile without email still sends Code 0, with Email as an empty string.
        login(activity, Activity.RESULT_OK, user("33", "token-cy", "{\"id\":\"33\",\"name\":\"Cy\","
                + "\"picture\":{\"data\":{\"url\":\"https://example.com/cy.png\"}}}"));
        // A cancelled login sends no event, so the count stays at one.
        login(activity, Activity.RESULT_CANCELED, new Intent());
        List<JSONObject> sent = TestApp.js("FB_LOGIN");
        assertEquals(1, sent.size());
        assertEquals(0, sent.get(0).getInt("Code"));
        assertEquals("", sent.get(0).getString("Email"));
        assertEquals("Cy", sent.get(0).getString("Name"));

        // An "error" extra in an OK result sends Code -1, with the error text in Msg.
        login(activity, Activity.RESULT_OK, new Intent().putExtra("error", "login failed"));
        sent = TestApp.js("FB_LOGIN");
        assertEquals(2, sent.size());
        assertEquals(-1, sent.get(1).getInt("Code"));
        assertTrue(sent.get(1).getString("Msg").contains("login failed"));
    }

    @Test
    public void logoutClearsTheLogin() {
        AppActivity activity = TestApp.start();
        login(activity, Activity.RESULT_OK, user("11", "token-ann", ANN));
        // After a login, a_2.getCurrentAccessToken is non-null; after FacebookLogout, it is null.
        assertNotNull(a_2.getCurrentAccessToken());

        JniUtils.FacebookLogout();

        assertNull(a_2.getCurrentAccessToken());
    }

    @Test
    public void keyHashIsTheSigningCertificatesSha1() throws Exception {
        AppActivity activity = TestApp.start();
        // With no signing signatures installed, printKeyHash returns null.
        assertNull(Facebook.printKeyHash(activity));

        // Installs one signature whose bytes are these four values.
        byte[] certificate = {1, 2, 3, 4};
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};

        // Java's Base64 encoder adds no line break, so the expected value appends the newline that
        // printKeyHash's result ends with.
        String sha1 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
        assertEquals(sha1 + "\n", Facebook.printKeyHash(activity));
    }
}
