/*
 * Callback contract for token fetch results, incoming and deleted messages, new tokens and sent
 * message ids.
 */
package org.cocos2dx.javascript;

import com.google.firebase.messaging.l0_2;

public interface MyFirebaseCallback {
    void onGetToken(boolean bRet, String message);

    void onMessageReceived(l0_2 remoteMessage);

    void onDeletedMessages();

    void onNewToken(String token);

    void onMessageSent(String msgId);
}
