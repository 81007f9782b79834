/*
 * Lets the user pick one pending out-of-app order from a drop-down list and confirm it. The
 * constructor copies the orders, and init selects the first one as current and feeds all of them
 * to MyAdapter. Tapping the order row lazily builds a PopupWindow whose list uses that same
 * adapter, and picking an item updates the label and the current order. The next button confirms
 * the current order through PayCheck and, on success, moves it from the cancel cache to the
 * check-OK cache.
 */
package com.q1.sdk.pay.platform.google.outapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.pay.PayCheck;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.ArrayList;
import java.util.List;

public class GoogleOutAppDialog extends BaseDialog {
    /**
     * Holds a copy of the caller's list, so later changes to the passed list do not reach the
     * dialog.
     */
    List<PayParams> list = new ArrayList<>();
    MyAdapter adapter;
    /**
     * Order sent on confirmation; it stays null when the list is empty and is then passed to
     * PayCheck.orderConfirm as null.
     */
    PayParams currentPayParams;

    public GoogleOutAppDialog(List<PayParams> list) {
        this.list.addAll(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_google_out_app;
    }

    private TextView orders;

    @Override
    protected void init() {
        orders = findViewById(R.id.tv_order);
        setOnClickListener(R.id.ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrderHistoryPop();
            }
        });
        if (!list.isEmpty()) {
            currentPayParams = list.get(0);
        }
        // The adapter must exist before refresh and before the popup is built, since both use it
        // without a null check.
        adapter = new MyAdapter(Q1ContextWrapper.getTopActivity());
        refresh(list);

        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the order's SDK order id is removed from the cancel cache and the
                // order is stored in the check-OK cache under that id; failure only shows a toast,
                // and cancel and SKU details do nothing.
                PayCheck.orderConfirm(currentPayParams, new PlatformPayCallback() {
                    @Override
                    public void onSkuDetailsSucceed(List<ProductDetail> productDetailList) {

                    }

                    @Override
                    public void onPaySucceed(PayResult payResult) {
                        // The callback reads currentPayParams when it fires, so it sees the
                        // field's value at that time rather than at the tap.
                        GoogleCacheFactory.getGoogleCancel().remove(currentPayParams.getSdkOrderID());
                        GoogleCacheFactory.getGoogleCheckOk().set(currentPayParams.getSdkOrderID(), currentPayParams);

                        ToastUtils.showTips(Q1ContextWrapper.getContext().getString(com.q1.sdk.common.R.string.str_out_app_success));
                    }

                    @Override
                    public void onCancel(PayError payError, PayParams payParams) {

                    }

                    @Override
                    public void onFailed(PayError payError, PayParams payParams) {
                        ToastUtils.showTips(Q1ContextWrapper.getContext().getString(com.q1.sdk.common.R.string.str_out_app_fail));
                    }
                });
                // Dismisses right after starting the confirmation, without waiting for any
                // callback.
                dismiss();
            }
        });
    }

    /**
     * Toggles the popup: the first call creates it, then each tap shows it if hidden or hides it
     * if shown.
     */
    private void showOrderHistoryPop() {
        if (mPopup == null) {
            mPopup = createPopup();
        }
        if (mPopup.isShowing()) {
            dismissPopup();
        } else {
            // Drops the popup below the order label, shifted up by 2 pixels.
            mPopup.showAsDropDown(orders, 0, -2);
        }
    }

    public void dismissPopup() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    private PopupWindow mPopup;

    /**
     * The popup width is read from the label once, when the popup is first created, and is kept
     * afterwards.
     */
    private PopupWindow createPopup() {
        View popupView = LayoutInflater.from(Q1ContextWrapper.getTopActivity()).inflate(R.layout.q1_user_layout_order_history, null);
        ListView popupListView = popupView.findViewById(R.id.listview);
        popupListView.setAdapter(adapter);
        // Registers the selection listener on the shared adapter; choosing an item shows "money
        // description" on the label, makes that item the order to confirm and closes the popup.
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view, PayParams payParams) {
                orders.setText(payParams.getMoney() + " " + payParams.getDescription() + "");
                currentPayParams = payParams;
                dismissPopup();
            }
        });
        final PopupWindow window = new PopupWindow(popupView, orders.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touches and focus both off, the shown code closes the popup only through
        // dismissPopup, on a selection or another tap on the order row.
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        return window;
    }

    /**
     * Replaces the adapter's rows; the current selection is left unchanged.
     */
    public void refresh(List<PayParams> list) {
        adapter.setData(list);
    }

    /**
     * List adapter with its own copy of the orders; each row is a text view whose click reports
     * the row's position and order to the listener.
     */
    public class MyAdapter extends BaseAdapter {
        private List<PayParams> payParamsList = new ArrayList<>();
        private Context context;
        private OnItemClickListener listener;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void setData(List<PayParams> data) {
            payParamsList.clear();
            payParamsList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return payParamsList.size();
        }

        @Override
        public Object getItem(int i) {
            return payParamsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row view when the list supplies one and inflates a new one only
            // otherwise.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_for_custom_spinner, viewGroup, false);
            }
            TextView textView = view.findViewById(R.id.list_item);
            if (!payParamsList.isEmpty()) {
                PayParams payParams = payParamsList.get(i);
                textView.setText(payParams.getMoney() + " " + payParams.getDescription() + "");
            } else {
                textView.setText("");
            }
            // The listener is set on every bind, so a recycled view reports the position it is
            // bound to now; with no listener set the click is ignored.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(i, view, payParamsList.get(i));
                    }
                }
            });
            return view;
        }


    }

    /**
     * Callback from the adapter for a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int i, View view, final PayParams payParams);
    }
}
