/*
 * Manages one shared instance that links a login flow to JavaScript. FacebookInit stores the
 * AppActivity, creates mCallbackManager and registers a listener, and it must run before Login or
 * ActivityResult, which rely on those fields. On success, the listener builds a p_2 request from
 * the access token asking for profile fields. Its callback sends mApp.callJSfunc a JSON string
 * under "FB_LOGIN" with Code 0, id, token, email, name and picture URL. Errors send Code -1 with a
 * message, while a cancel only logs. printKeyHash is a standalone helper for the app's signing key
 * hashes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.a_2;
import com.facebook.e_2;
import com.facebook.g_2;
import com.facebook.i_2;
import com.facebook.login.k_2;
import com.facebook.m_2;
import com.facebook.p_2;
import com.facebook.s_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
    public static final int FB_REQUEST = 64206;
    static final String TAG = "facebook";
    AppActivity mApp;
    private static Facebook mInstace;
    /**
     * Created in FacebookInit and stays null until it runs; ActivityResult forwards every activity
     * result to it.
     */
    e_2 mCallbackManager;

    public static Facebook getInstance() {
        if (mInstace == null) {
            mInstace = new Facebook();
        }

        return mInstace;
    }



    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // Each signing signature is hashed with SHA, Base64 encoded and logged, but key is
            // overwritten each time, so only the last signature's hash is returned. Null means the
            // lookup failed before any hash was made.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }


    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    public void FacebookInit(final AppActivity app) {

        Log.i("facebook", "FacebookInit");

        this.mApp = app;

        m_2.A(app.getApplicationContext());
        m_2.C(true);

        mCallbackManager = e_2.a_2.a();
        k_2.e().o(mCallbackManager, new g_2<com.facebook.login.m_2>() {
            @Override
            public void onSuccess(com.facebook.login.m_2 loginResult) {

                a_2 accessToken = loginResult.a();
                Log.i("facebook", "facebook login onSuccess:");

                p_2 request = p_2.K(accessToken,

                        new p_2.g_2() {
                            @Override
                            public void a(
                                    JSONObject object,
                                    s_2 response) {
                                // When g() is non-null, its string form is sent as-is under
                                // FB_LOGIN, without the Code field used by the success and error
                                // messages.
                                if (response.g() != null) {
                                    System.out.println("ERROR");
                                    mApp.callJSfunc("FB_LOGIN", response.g().toString());
                                } else {
                                    JSONObject ret = new JSONObject();
                                    try {

                                        ret.put("Code", 0);
                                        ret.put("FacebookId", accessToken.r());
                                        ret.put("FacebookToken", accessToken.q());

                                        // Email is empty when the user has none or did not grant
                                        // it.
                                        ret.put("Email", object.optString("email"));
                                        // name and the nested picture.data.url are read with
                                        // throwing getters, so if either is absent the
                                        // JSONException is only printed and JavaScript receives no
                                        // FB_LOGIN message.
                                        ret.put("Name", object.getString("name"));
                                        ret.put("Picture", object.getJSONObject("picture").getJSONObject("data").getString("url"));

                                        String result = ret.toString();
                                        Log.i("facebook", "facebook login sccuess:" + result);
                                        mApp.callJSfunc("FB_LOGIN", result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }

                        });

                Bundle parameters = new Bundle();
                // The picture is requested at 200 by 200, and the parameters are attached before
                // i() is called on the request.
                parameters.putString("fields", "id,name,link,email,first_name,last_name,gender, picture.width(200).height(200)");
                request.a0(parameters);
                request.i();

            }

            @Override
            public void onCancel() {

                // No FB_LOGIN message is sent on cancel, so the JavaScript side gets no reply.
                Log.i("facebook", "facebook login user cancel");
            }

            @Override
            public void a(i_2 exception) {
                Log.i("facebook", "facebook login error, " + exception.toString());
                JSONObject ret = new JSONObject();
                try {
                    ret.put("Code", -1);
                    ret.put("Msg", exception.toString());

                    String result = ret.toString();
                    mApp.callJSfunc("FB_LOGIN", result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void Login() {
        Log.i("facebook", "FacebookLogin");
        // k() is the same call Logout makes, so every login first runs it before j() is invoked
        // with the activity and the email and public_profile permissions.
        k_2.e().k();
        k_2.e().j(
                this.mApp,
                Arrays.asList("email", "public_profile")
        );
    }

    public void Logout() {

        k_2.e().k();
    }

}
