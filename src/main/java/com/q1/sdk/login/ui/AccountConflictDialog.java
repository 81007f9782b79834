/*
 * Modal dialog that lets the user pick one guest account from several conflicting candidates. The
 * constructor moves GooglePlay user-type accounts to the front and drops null entries. onCreate
 * then sizes the window, binds the list to AccountConflictAdapter with the first entry
 * preselected, and reports the show, item-click and confirm events through
 * AccountConflictReporter. Confirming dismisses the dialog before it hands the selected candidate
 * to OnConfirmListener.
 */
package com.q1.sdk.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.login.R;
import com.q1.sdk.login.server.data.GuestAccountCandidate;
import com.q1.sdk.login.ui.adapter.AccountConflictAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多账号冲突选择弹框。
 *
 * <p>布局：标题 + RecyclerView + 确认按钮。</p>
 */
public class AccountConflictDialog extends Q1Dialog {

    /**
     * Receives the candidate chosen when confirm is tapped; it is invoked after the dialog has
     * been dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm(GuestAccountCandidate selected);
    }

    /**
     * The reordered list without nulls, or the input itself when that is null or empty.
     */
    private final List<GuestAccountCandidate> mCandidates;
    private final OnConfirmListener mListener;

    private AccountConflictAdapter mAdapter;
    private TextView mConfirmBtn;

    public AccountConflictDialog(List<GuestAccountCandidate> candidates, OnConfirmListener listener) {
        // Attaches to the current top activity taken from Q1ContextWrapper instead of a passed-in
        // context.
        super(Q1ContextWrapper.getTopActivity());
        this.mCandidates = reorderWithRecommendFirst(candidates);
        this.mListener = listener;

        // The no-title feature has to be requested before setContentView; requesting it after the
        // content is set throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.q1_sdk_dialog_account_conflict);

        // Neither the back key nor a tap outside closes it, so the user has to confirm a choice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // 推荐类型（GooglePlay）的账号排在前面，并去掉空项
    private static List<GuestAccountCandidate> reorderWithRecommendFirst(List<GuestAccountCandidate> candidates) {
        // Null or empty input is returned unchanged, and onCreate then dismisses the dialog.
        if (candidates == null || candidates.isEmpty()) {
            return candidates;
        }
        // Compares against the GooglePlay user type parsed to an int, with -1 passed as the
        // fallback.
        int recommendType = ParseUtils.stringToInt(PlatformConstants.GooglePlay.getUserType(), -1);
        List<GuestAccountCandidate> recommend = new ArrayList<>();
        List<GuestAccountCandidate> others = new ArrayList<>();
        for (GuestAccountCandidate c : candidates) {
            if (c == null) {
                continue;
            }
            // This is a stable partition: for types [3, G, 5, G], where G is the recommended type,
            // the result is [G, G, 3, 5], and each group keeps its input order.
            if (c.getUserType() == recommendType) {
                recommend.add(c);
            } else {
                others.add(c);
            }
        }
        List<GuestAccountCandidate> result = new ArrayList<>(recommend.size() + others.size());
        result.addAll(recommend);
        result.addAll(others);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Activity activity = Q1ContextWrapper.getTopActivity();
            if (activity != null) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics() ;
                // The width is 80% of the top activity's screen width, so 1080 px gives 864 px;
                // without an activity the existing width is kept.
                lp.width = (int) (metrics.widthPixels * 0.8f);
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Transparent window background, so only the layout's own background is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        RecyclerView rv = findViewById(R.id.q1_sdk_rv_account_conflict);
        mConfirmBtn = findViewById(R.id.q1_sdk_btn_account_conflict_confirm);

        // If either view is missing from the layout, setup stops here without an adapter or
        // listeners.
        if (rv == null || mConfirmBtn == null) {
            return;
        }
        // With no candidates there is nothing to choose, so the dialog closes at once.
        if (mCandidates == null || mCandidates.isEmpty()) {
            dismiss();
            return;
        }

        int recommendType = ParseUtils.stringToInt(PlatformConstants.GooglePlay.getUserType(), -1);
        mAdapter = new AccountConflictAdapter(mCandidates, recommendType);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);

        // Preselects the first entry, which is a recommended account when one exists, so confirm
        // works without any item click.
        mAdapter.setSelectedIndex(0);
        mConfirmBtn.setEnabled(true);

        mAdapter.setOnItemClickListener((pos, item) -> {
            mAdapter.setSelectedIndex(pos);
            mConfirmBtn.setEnabled(true);
            if (item != null) {
                // The user id is reported here as a string, but confirmSelection reports it as an
                // int.
                AccountConflictReporter.clickItem(item.getUserId()+"",item.getUserType() );
            }
        });

        mConfirmBtn.setOnClickListener(v -> {
            GuestAccountCandidate selected = mAdapter.getSelected();
            if (selected == null) return;
            AccountConflictReporter.confirmSelection(selected.getUserId(), selected.getUserType());
            // Dismisses before the listener runs, so the listener sees an already closed dialog.
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(selected);
            }
        });

        // 上报弹框展示（候选账号 id 列表）
        String[] ids = new String[mCandidates.size()];
        for (int i = 0; i < mCandidates.size(); i++) {
            GuestAccountCandidate c = mCandidates.get(i);
            // Null entries become empty strings; after reordering, a non-empty list holds no
            // nulls, so this only guards the array.
            ids[i] = c == null ? "" : c.getUserId() + "";
        }
        AccountConflictReporter.show(ids);
    }
}
