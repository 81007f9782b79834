/*
 * Lets a push provider expose its token and deliver completion, received-message and
 * deleted-message events to a listener.
 */
package com.q1.sdk.push.server.ext;

import com.q1.sdk.push.server.data.RemoteMessage;

/**
 * 使用此接口获取Token 并监听消息
 */
public interface FirebaseExt {

    interface FirebaseListener {
        void onComplete(String token);

        void onMessageReceived(RemoteMessage remoteMessage);

        void onDeletedMessages();
    }

    void setListener(FirebaseListener listener);

    String getFirebaseToken();
}
