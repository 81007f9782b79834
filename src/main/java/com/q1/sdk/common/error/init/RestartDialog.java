/*
 * Builds the restart prompt dialog from the q1_sdk_layout_restart layout and sets a fixed title,
 * hint text and confirm button. The dialog cannot be cancelled and has no back or close control,
 * so pressing the confirm button, which ends the process, is the way the layout shown here offers
 * to leave it.
 */
package com.q1.sdk.common.error.init;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.R;
import com.q1.sdk.common.view.BaseDialog;

public class RestartDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_layout_restart;
    }

    @Override
    protected void init() {
        // Back, close and cancel are all disabled so the user cannot dismiss the prompt and keep
        // running.
        shouldShowBack(false);
        shouldShowClose(false);
        setCancelable(false);
        title(R.string.str_tip_title);

        TextView btnExit = (TextView) findViewById(R.id.tv_exit);
        btnExit.setText(R.string.cmp_q1_bc_confirm);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit is posted to the main looper, so it runs after the current click
                // handling returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Runtime.getRuntime().exit(0);
                        System.exit(0);
                    }
                });
            }
        });

        ((TextView) findViewById(R.id.tv_hint)).setText(R.string.q1_restart_guid_text);
    }
}
