/*
 * Shows the pending Google points products as one comma-separated line and lets the user cancel or
 * proceed. Cancel reports a googleGoodsCancel event for every item with the dialog tag before
 * closing. Next hands the whole array to GoogleOutAppManager.requestGooglePoints and closes.
 * refresh swaps in a new array and redraws the text.
 */
package com.q1.sdk.pay.platform.google.outapp.dialog;

import android.text.TextUtils;
import android.view.View;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.outapp.GoogleOutAppManager;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

public class GooglePointsDialog extends BaseDialog {
    private GooglePointsData[] googlePointsData;

    public GooglePointsDialog(GooglePointsData[] googlePointsData) {
        this.googlePointsData = googlePointsData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_google_points;
    }

    @Override
    protected void init() {
        setText(R.id.tv_products, getProducts());
        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() { // 取消
            @Override
            public void onClick(View view) {
                // 点击取消
                for (GooglePointsData item: googlePointsData) {
                    // One event is sent per item, each carrying that item's own data map.
                    SDKReporterUtils.track(EventEnums.googleGoodsCancel, item.getDataMap(), Q1Dialog.getTag());
                }
                dismiss();
            }
        });
        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() { // 下一步
            @Override
            public void onClick(View view) {
                // 去支付
                GoogleOutAppManager.requestGooglePoints(googlePointsData);
                dismiss();
            }
        });
    }

    public void refresh(GooglePointsData[] googlePointsData) {
        this.googlePointsData = googlePointsData;
        setText(R.id.tv_products, getProducts());
    }

    /**
     * Joins display names with " , ", using the product name when the item has a product detail
     * and its order id otherwise. For an item named "A" and an item with order "o2" the result is
     * "A , o2"; an empty array gives "".
     */
    private String getProducts() {
        String product = "";
        for (GooglePointsData item : googlePointsData) {
            String name = item.getOrderId();
            if (item.getProductDetail() != null) {
                name = item.getProductDetail().getName();
            }
            // The separator is added only once the text is non-empty, so an empty first name makes
            // the next name start the text.
            if (TextUtils.isEmpty(product)) {
                product = name;
            } else {
                product = product + " , " + name;
            }
        }
        return product;
    }
}
