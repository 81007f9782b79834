/*
 * Window-stack operations that UIManager implements; the title bar's close and back buttons end in
 * releaseALl and back.
 */
package com.q1.sdk.window.ui.manager;

public interface IUIManager {

    void show(UIWindow ui);

    <V> void show(UIWindow ui, V agr);

    <V> void show(UIWindow ui, V agr1, V agr2);

    boolean hide(UIWindow ui);

    void hideAll();

    void showAll();

    boolean hideTopUI();

    BaseUIFun getTopUI();

    void release(UIWindow ui);

    void releaseALl();

    void releaseTopUI();

    void back();

    int size();

}
