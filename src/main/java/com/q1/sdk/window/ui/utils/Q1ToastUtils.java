/*
 * Shows short centred toasts built from the dialog_hint layout. Before showing, showTips, which
 * showTipsAndReport calls, checks the activity: a null or finishing one sends the message and the
 * top activity to the SDK exception manager instead.
 */
package com.q1.sdk.window.ui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.window.R;

public class Q1ToastUtils {

    public static void showTipsAndReport(Activity activity,String msg){
        showTips(activity,msg);

    }
    public static void showTips(Activity activity, String msg){
        if(activity == null || activity.isFinishing()){
            Activity curActivity = Q1ContextWrapper.getTopActivity();
            Q1SDKExceptionManager.getInstance().onException("showTips activity is finish. activity = " + activity + "; curActivity = " + curActivity + "; msg = " + msg);
        } else {
            // Empty or null text is dropped silently, without a report.
            if(TextUtils.isEmpty(msg))
                return ;
            ToastMessage(activity, msg);
        }
    }


    /**
     * There is no null check here, so con must be non-null; the returned toast lets a caller
     * cancel it early.
     */
    public static Toast ToastMessage(Activity con, String msg) {
        View layout = con.getLayoutInflater().inflate(R.layout.dialog_hint, null);
        TextView title = layout.findViewById(R.id.tv_hint);
        title.setText(msg);
        Toast toast = new Toast(con);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        return toast;
    }
}
