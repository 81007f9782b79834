/*
 * Empty marker type that bounds the model held by BasePresenter.
 */
package com.q1.sdk.window.ui.base;

public interface IBaseModel {

}
