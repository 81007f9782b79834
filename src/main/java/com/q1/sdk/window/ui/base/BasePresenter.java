/*
 * Base presenter that creates its model once through initModel and offers a loading flag plus a
 * tip toast helper.
 */
package com.q1.sdk.window.ui.base;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.MutableLiveData;
import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.window.ui.utils.Q1ToastUtils;

public abstract class BasePresenter<T extends IBaseModel> {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    protected T mModel;

    public BasePresenter() {
        // initModel runs inside this constructor, before subclass field initializers, so it must
        // not read subclass fields.
        mModel = initModel();
    }

    protected abstract T initModel();

    public void showTipToast(String tips) {
        // Null or empty text is reported as an SDK exception and no toast is shown.
        if (TextUtils.isEmpty(tips)) {
            Q1SDKExceptionManager.getInstance().onException("showTipToast message is empty");
            return;
        }
        Q1ToastUtils.showTipsAndReport(Q1ContextWrapper.getTopActivity(), tips);
    }
}
