/*
 * Shows guest account candidates as a single-choice list, one row per candidate with its name, an
 * optional last-login line and a recommend badge for the preferred user type. The selection is
 * kept only as an index. A click does not change it: the listener gets the position and item, and
 * the highlight moves only through setSelectedIndex. getSelected turns the index back into an
 * item.
 */
package com.q1.sdk.login.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.login.R;
import com.q1.sdk.login.server.data.GuestAccountCandidate;

import java.util.List;

public class AccountConflictAdapter extends RecyclerView.Adapter<AccountConflictAdapter.VH> {

    private final List<GuestAccountCandidate> mData;
    private final int mRecommendUserType;
    private OnItemClickListener mListener;
    /**
     * -1 means nothing is selected, and getSelected then returns null.
     */
    private int mSelectedIndex = -1;

    public AccountConflictAdapter(List<GuestAccountCandidate> data, int recommendUserType) {
        mData = data;
        mRecommendUserType = recommendUserType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds only the old and new rows, not the whole list. Moving from 2 to 5 notifies rows 2
     * and 5, and passing -1 refreshes just the old row. The index is not range-checked here.
     */
    public void setSelectedIndex(int index) {
        final int prev = mSelectedIndex;
        mSelectedIndex = index;
        if (prev >= 0) {
            notifyItemChanged(prev);
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Returns null when there is no data, no selection, or an index past the end, such as after
     * the list shrinks.
     */
    public GuestAccountCandidate getSelected() {
        if (mData == null || mSelectedIndex < 0 || mSelectedIndex >= mData.size()) {
            return null;
        }
        return mData.get(mSelectedIndex);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q1_sdk_item_account_conflict, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Skips binding for a null list or an out-of-range position, leaving the row's old content
        // as it was.
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }

        final GuestAccountCandidate item = mData.get(position);
        if (item == null) {
            return;
        }

        final String prefix = holder.itemView.getResources().getString(com.q1.sdk.common.R.string.str_account_conflict_account_prefix);
        final String lastLoginLabel = holder.itemView.getResources().getString(com.q1.sdk.common.R.string.str_account_conflict_last_login);

        String name = item.getUserName();
        // An empty name falls back to "q1_" plus the user id, so user id 123 shows as "q1_123"
        // after the prefix.
        if (TextUtils.isEmpty(name)) {
            name = "q1_" + item.getUserId();
        }
        holder.mName.setText(prefix + ": " + name);

        String lastLoginTime = item.getLastLoginTime();
        // Holders are recycled, so the else branch has to set VISIBLE again after an earlier row
        // hid the line.
        if (TextUtils.isEmpty(lastLoginTime)) {
            holder.mLastLogin.setVisibility(View.GONE);
        } else {
            holder.mLastLogin.setVisibility(View.VISIBLE);
            holder.mLastLogin.setText(lastLoginLabel + ": " + lastLoginTime);
        }

        // The badge shows only when the candidate's user type equals the type passed to the
        // constructor.
        boolean isRecommend = item.getUserType() == mRecommendUserType;
        holder.mRecommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);

        // Only the row whose position equals mSelectedIndex is marked selected. Other rows update
        // only when notified, which setSelectedIndex does.
        holder.mItemContainer.setSelected(position == mSelectedIndex);

        // The position and item are captured at bind time. mListener is read at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GuestAccountCandidate item);
    }

    /**
     * Looks up the four row views once per inflated row so that binding does not search the view
     * tree again.
     */
    static class VH extends RecyclerView.ViewHolder {
        LinearLayout mItemContainer;
        TextView mName;
        TextView mLastLogin;
        TextView mRecommend;

        VH(@NonNull View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.q1_sdk_ll_account_conflict_item);
            mName = itemView.findViewById(R.id.q1_sdk_tv_account_conflict_name);
            mLastLogin = itemView.findViewById(R.id.q1_sdk_tv_account_conflict_last_login);
            mRecommend = itemView.findViewById(R.id.q1_sdk_tv_account_conflict_recommend);
        }
    }
}
