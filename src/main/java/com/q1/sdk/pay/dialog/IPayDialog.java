/*
 * The two actions a pay tip dialog reacts to: cancel, or go on.
 */
package com.q1.sdk.pay.dialog;

public interface IPayDialog {

    public void onCancel();

    public void onNext();

}
