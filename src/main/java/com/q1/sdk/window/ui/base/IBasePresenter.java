/*
 * Single callback contract handing a presenter configuration data of type K.
 */
package com.q1.sdk.window.ui.base;

public interface IBasePresenter<K> {
    void getConfigData(K data);
}
