/*
 * Builds dial, call, SMS and email intents from a raw number or address, optionally flagged to
 * start in a new task.
 */
package com.q1.sdk.apm.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents for the phone actions of {@link PhoneUtils}.
 */
public class IntentUtils {

    public static Intent getDialIntent(String phoneNumber, boolean isNewTask) {
        return withFlag(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)), isNewTask);
    }

    public static Intent getCallIntent(String phoneNumber, boolean isNewTask) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission when it is
        // started. ACTION_DIAL only opens the dialer.
        return withFlag(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)), isNewTask);
    }

    public static Intent getSendSmsIntent(String phoneNumber, String content, boolean isNewTask) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        return withFlag(intent, isNewTask);
    }

    public static Intent getSendEmailIntent(String email, boolean isNewTask) {
        return withFlag(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)), isNewTask);
    }

    private static Intent withFlag(Intent intent, boolean isNewTask) {
        // FLAG_ACTIVITY_NEW_TASK is required when the intent is started from a non-Activity
        // context such as the Application.
        return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }
}
