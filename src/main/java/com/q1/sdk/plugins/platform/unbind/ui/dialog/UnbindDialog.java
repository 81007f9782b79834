/*
 * Shows a non-cancelable dialog built from unbind_dialog in which several views start an action
 * when tapped. These actions are closing the dialog, sending an unbind request with a fixed code
 * through UnbindRequestHelper, or opening AllFunActivity. Every request shares the single
 * responseCallback field, which reports the outcome as a log line and a short toast on the
 * dialog's context. The uuid and userid labels are filled once, at construction, from
 * ConfigHelper.
 */
package com.q1.sdk.plugins.platform.unbind.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.sdk.plugins.platform.unbind.R;
import com.q1.sdk.plugins.platform.unbind.allfun.AllFunActivity;
import com.q1.sdk.plugins.platform.unbind.entity.UnBinding;
import com.q1.sdk.plugins.platform.unbind.util.ConfigHelper;
import com.q1.sdk.plugins.platform.unbind.util.UnbindRequestHelper;

public class UnbindDialog extends Dialog {
    private Context context;
    public UnbindDialog(Context context) {
        super(context);
        this.context = context;
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null and fail on setOnClickListener.
        setContentView(R.layout.unbind_dialog);
        // With cancel disabled, the back key and outside touches do not close the dialog, so
        // iv_close is the close path set up here.
        setCancelable(false);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each account view passes its own fixed code to unBinding. The email view instead
                // goes through unBindingEmail, with 9999.
                UnbindRequestHelper.unBinding(2, responseCallback);
            }
        });

        findViewById(R.id.tv_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnbindRequestHelper.unBinding(1, responseCallback);
            }
        });

        findViewById(R.id.tv_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnbindRequestHelper.unBinding(20, responseCallback);
            }
        });

        findViewById(R.id.tv_huawei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnbindRequestHelper.unBinding(8, responseCallback);
            }
        });

        findViewById(R.id.tv_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnbindRequestHelper.unBindingEmail(9999, responseCallback);
            }
        });

        ((TextView)findViewById(R.id.tv_uuid)).setText("uuid:" + ConfigHelper.uuid());
        ((TextView)findViewById(R.id.tv_userid)).setText("userid:" + ConfigHelper.userid());

        findViewById(R.id.tv_allfun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the activity starts, since dismiss is not called
                // here.
                context.startActivity(new Intent(context, AllFunActivity.class));
            }
        });
    }

    /**
     * 解绑结果回调
     */
    private ResponseCallback<UnBinding> responseCallback = new ResponseCallback<UnBinding>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(UnBinding response) {
            Log.d("UnbindFun", "解绑结果：" + response.toString());
            // The toast shows getMessage() of the response, so its wording comes from the
            // UnBinding object, not from this class.
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int err_code, Throwable e) {
            Log.d("UnbindFun", "解绑结果：" + e.getMessage());
            // Only the Throwable's message reaches the log and the toast. err_code is not shown.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
        }
    };

}
