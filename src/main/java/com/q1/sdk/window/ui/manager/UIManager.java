/*
 * Keeps a stack of open SDK windows and routes every show, hide and release through it. The stack
 * is an insertion-ordered map from UIWindow descriptor to a one-entry map holding a weakly
 * referenced instance and the argument it was built with. The last key is the top window, and the
 * one before it is what back returns to. Public calls only edit this map, then hand the actual
 * show, hide or release of an instance to the MAIN thread pool through the private overloads at
 * the end. Showing a window moves its key to the end and releasing removes it, so the order of
 * shows defines the back stack.
 */
package com.q1.sdk.window.ui.manager;

import android.app.Activity;
import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.ui.base.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UIManager extends Q1Object.Q1UIObject implements IUIManager {
    public static final String TAG = "UIManager";
    private static UIManager sInstance;

    /**
     * Lazily creates the single manager under the class lock; all callers share one stack.
     */
    public static UIManager getInstance() {
        if (sInstance == null) {
            synchronized (UIManager.class) {
                if (sInstance == null) {
                    sInstance = new UIManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each inner map is created with exactly one entry and never added to, so its first and last
     * entries are the same instance. Weak keys do not keep an instance alive while it is
     * registered; a collected one then reads as null.
     */
    private LinkedHashMap<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> uiFunLinkedList = new LinkedHashMap<>();

    @Override
    public void show(UIWindow ui) {
        show(ui, null, true);
    }

    @Override
    public <V> void show(UIWindow ui, V arg) {
        show(ui, arg, true);
    }

    /**
     * Reuses the registered instance only when arg is the very same object it was built with,
     * compared by reference and not equals. Showing with null twice reuses it, while two equal but
     * distinct strings create a new instance and release the old one. A match whose weak reference
     * was cleared also falls through to building a new instance.
     */
    public <V> void show(UIWindow ui, V arg, boolean force) {
        BaseUIFun baseUIFun = null;

        LinkedHashMap<WeakReference<BaseUIFun>, Object> objectList = uiFunLinkedList.get(ui);

        if (objectList != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : objectList.entrySet()) {
                Object value = entry.getValue();
                WeakReference<BaseUIFun> funWeakReference = entry.getKey();
                if (funWeakReference == null) {
                    continue;
                }

                if (arg == value) {
                    baseUIFun = funWeakReference.get();
                } else {
//                    释放老的ui弹窗
                    release(funWeakReference.get());
                }
            }
        }

        // A newly built instance replaces the whole inner map, dropping the stale entry released
        // above.
        if (baseUIFun == null) {
            baseUIFun = ui.instance(arg);

            objectList = new LinkedHashMap<>();
            objectList.put(new WeakReference<>(baseUIFun), arg);
        }

        // Removing the key before put moves a re-shown lower window to the top.
        uiFunLinkedList.remove(ui);
        uiFunLinkedList.put(ui, objectList);

        // The instance is shown even when reused; if it is already visible, the private show
        // releases it first and then shows it again.
        show(baseUIFun, false);
    }

    @Override
    public <V> void show(UIWindow ui, V arg1, V arg2) {
        show(ui, arg1, arg2, true);
    }

    /**
     * Same flow as the single-argument show, but matching and the stored argument use only arg1,
     * so a change in arg2 alone reuses the old instance.
     */
    public <V> void show(UIWindow ui, V arg1, V arg2, boolean force) {
        BaseUIFun baseUIFun = null;

        LinkedHashMap<WeakReference<BaseUIFun>, Object> objectList = uiFunLinkedList.get(ui);

        if (objectList != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : objectList.entrySet()) {
                Object value = entry.getValue();
                WeakReference<BaseUIFun> funWeakReference = entry.getKey();
                if (funWeakReference == null) {
                    continue;
                }

                if (arg1 == value) {
                    baseUIFun = funWeakReference.get();
                } else {
//                    释放老的ui弹窗
                    release(funWeakReference.get());
                }
            }
        }

        if (baseUIFun == null) {
            baseUIFun = ui.instance(arg1, arg2);

            objectList = new LinkedHashMap<>();
            objectList.put(new WeakReference<>(baseUIFun), arg1);
        }

        uiFunLinkedList.remove(ui);
        uiFunLinkedList.put(ui, objectList);

        show(baseUIFun, false);
    }



    /**
     * Matching compares the args array by reference, and the array itself is stored as the
     * instance's argument.
     */
    public <V> void show(UIWindow ui, V... args) {
        BaseUIFun baseUIFun = null;

        LinkedHashMap<WeakReference<BaseUIFun>, Object> objectList = uiFunLinkedList.get(ui);

        if (objectList != null) {
            for (Map.Entry<WeakReference<BaseUIFun>, Object> entry : objectList.entrySet()) {
                Object value = entry.getValue();
                WeakReference<BaseUIFun> funWeakReference = entry.getKey();
                if (funWeakReference == null) {
                    continue;
                }

                if (args == value) {
                    baseUIFun = funWeakReference.get();
                } else {
//                    释放老的ui弹窗
                    release(funWeakReference.get());
                }
            }
        }

        if (baseUIFun == null) {
            baseUIFun = ui.instance(args);

            objectList = new LinkedHashMap<>();
            objectList.put(new WeakReference<>(baseUIFun), args);
        }

        uiFunLinkedList.remove(ui);
        uiFunLinkedList.put(ui, objectList);

        show(baseUIFun, false);
    }

    public void printAllUI() {
        for (LinkedHashMap<WeakReference<BaseUIFun>, Object> value : uiFunLinkedList.values()) {
            for (WeakReference<BaseUIFun> entry : value.keySet()) {
                BaseUIFun baseUIFun = entry.get();
            }
        }
    }

    @Override
    public boolean hide(UIWindow ui) {
        // True only means a live instance was registered for ui; the window stays in the stack, so
        // a later show or showAll can bring it back.
        BaseUIFun baseUIFun = getBaseUIFun(ui);
        if (baseUIFun == null) {
            return false;
        }
        hide(baseUIFun);
        return true;
    }


    @Override
    public void hideAll() {
        // Hides every registered instance but keeps all keys, so the stack order survives for
        // showAll.
        for (LinkedHashMap<WeakReference<BaseUIFun>, Object> value : uiFunLinkedList.values()) {
            if (value == null) {
                SDKLogger.w("hideAll value is null");
                continue;
            }

            for (WeakReference<BaseUIFun> key : value.keySet()) {
                if (key == null) {
                    continue;
                }
                hide(key.get());
            }
        }
    }

    @Override
    public void showAll() {
        for (LinkedHashMap<WeakReference<BaseUIFun>, Object> value : uiFunLinkedList.values()) {
            if (value == null) {
                SDKLogger.w("hideAll value is null");
                continue;
            }

            Iterator<Map.Entry<WeakReference<BaseUIFun>,Object>> iterator = value.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<WeakReference<BaseUIFun>,Object> entry = iterator.next();
                WeakReference<BaseUIFun> key = entry.getKey();
                if (key == null) {
                    continue;
                }
                // Goes through the private show, so an instance that is already visible is
                // released and shown again, and a collected one is only logged.
                show(key.get(), true);
            }
        }
    }

    @Override
    public boolean hideTopUI() {
        // When the stack is empty or the top instance was collected, the posted hide receives null
        // and does nothing.
        BaseUIFun baseUIFun = getTopUI();
        hide(baseUIFun);
        return false;
    }

    @Override
    public BaseUIFun getTopUI() {
        // The outer map offers no reverse access, so the loop walks to its last entry, which is
        // the top window.
        Iterator<Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>>> iterator = uiFunLinkedList.entrySet().iterator();
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> topEntry = null;

        while (iterator.hasNext()) {
            topEntry = iterator.next();
        }

        if (topEntry == null) {
            return null;
        }

        LinkedHashMap<WeakReference<BaseUIFun>, Object> value = topEntry.getValue();

        if (value == null) {
            return null;
        }

        Iterator<Map.Entry<WeakReference<BaseUIFun>,Object>> iterator1 = value.entrySet().iterator();

        if (!iterator1.hasNext()) {
            return null;
        }

        // The first inner entry is the only one, so this is the registered instance of the top
        // window.
        Map.Entry<WeakReference<BaseUIFun>, Object> topEntry2 = iterator1.next();

        if (topEntry2 == null) {
            return null;
        }

        WeakReference<BaseUIFun> key = topEntry2.getKey();


        // Returns null for an empty stack, an empty inner map or a collected instance.
        BaseUIFun baseUIFun = key != null ? key.get() : null;

        return baseUIFun;
    }

    public UIWindow getTopUIWindow() {
        Iterator<Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>>> iterator = uiFunLinkedList.entrySet().iterator();
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> topEntry = null;

        while (iterator.hasNext()) {
            topEntry = iterator.next();
        }

        if (topEntry == null) {
            return null;
        }

        return topEntry.getKey();
    }

    /**
     * Keeps the previous entry one step behind the walk: for a stack A, B, C, tmpEntry ends at B
     * and B is returned; with one window tmpEntry stays null, so null is returned.
     */
    public UIWindow getTopSecondUI() {
        Iterator<Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>>> iterator = uiFunLinkedList.entrySet().iterator();

        int size = 0;
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> tmpEntry = null;
        Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> topEntry = null;

        while (iterator.hasNext()) {
            size++;
            tmpEntry = topEntry;
            topEntry = iterator.next();
        }

        if (size < 1 || tmpEntry == null) {
            Log.d(TAG, "getTopUI(): topEntry: null");
            return null;
        }

        return tmpEntry.getKey();
    }


    @Override
    public void release(UIWindow ui) {
        BaseUIFun baseUIFun = getBaseUIFun(ui);

        if (baseUIFun != null) {
            release(baseUIFun);
        }

        uiFunLinkedList.remove(ui);
    }



    /**
     * Walks to the last inner entry; since each inner map holds one entry, this picks the same
     * instance getTopUI would.
     */
    private BaseUIFun getBaseUIFun(UIWindow ui) {
        LinkedHashMap<WeakReference<BaseUIFun>, Object> objectList = uiFunLinkedList.get(ui);
        if (objectList == null) {

            return null;
        }

        Iterator<WeakReference<BaseUIFun>> iterator = objectList.keySet().iterator();
        WeakReference<BaseUIFun> baseUIFunWeakReference = null;

        while (iterator.hasNext()) {
            baseUIFunWeakReference = iterator.next();
        }

        if (baseUIFunWeakReference == null) {
            return null;
        }


        BaseUIFun baseUIFun =  baseUIFunWeakReference.get();
        return baseUIFun;
    }

    @Override
    public void releaseTopUI() {
        // Removing the top key makes the window below it the new top for getTopUI and back.
        UIWindow topUIWindow = getTopUIWindow();
        if (topUIWindow != null) {
            release(topUIWindow);
        }
    }

    public void showTopUI() {
        BaseUIFun topUI = getTopUI();
        if (topUI != null) {
            // Re-shows the top instance, releasing it first if it is still visible.
            show(topUI,false);
        }
    }

    /**
     * Drops the window just beneath the top and leaves the top one in place.
     */
    public void releaseTopSecondUI() {
        UIWindow topUIWindow = getTopSecondUI();
        if (topUIWindow != null) {
            release(topUIWindow);
        }
    }

    public boolean canGoBack() {
        // True only when at least two windows are registered.
        return getTopSecondUI() != null;
    }

    @Override
    public void releaseALl() {
        // The private release does not edit the map, so the loop never changes what it iterates.
        // The map is cleared once after the loop, because removing keys inside it would throw
        // ConcurrentModificationException.
        for (Map.Entry<UIWindow, LinkedHashMap<WeakReference<BaseUIFun>, Object>> entryTop : uiFunLinkedList.entrySet()) {
            if (entryTop == null) continue;
            LinkedHashMap<WeakReference<BaseUIFun>, Object> windowInstances = entryTop.getValue();
            if (windowInstances == null) continue;

            for (WeakReference<BaseUIFun> entry : windowInstances.keySet()) {
                if (entry == null) continue;
                BaseUIFun baseUIFun = entry.get();
                release(baseUIFun);
            }
        }

        uiFunLinkedList.clear();
    }


    @Override
    public void back() {
        // With two or more windows only the top is released; with one or none the whole stack is
        // cleared, so back on the last window closes it.
        if (canGoBack()) {
            releaseTopUI();
        } else {
            releaseALl();
        }
    }

    @Override
    public int size() {
        // Counts window types, not instances or visible windows; hidden windows still count.
        return uiFunLinkedList.size();
    }

//    --------------------------------------------------------独立功能具体实现--------------------------------------------------------


    private void hide(BaseUIFun baseUIFun) {
        // The null check sits inside the task, so callers may pass a collected instance and
        // nothing happens.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                if (baseUIFun == null) {
                    return;
                }

                baseUIFun.hide();
            }
        });
    }

    private void show(BaseUIFun baseUIFun,boolean isShow) {
        // A missing instance is logged together with the caller's stack, which shows the show path
        // that produced it.
        if (baseUIFun == null) {
            String stackTrace = getStackTrace();
            SDKLogger.e("show -> baseUIFun 为空：" + stackTrace);
            return;
        }

        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                if (baseUIFun.isShowing()) {
                    baseUIFun.release();
                }

                Activity topActivity = Q1ContextWrapper.getTopActivity();
                // A missing or finishing activity is only logged; show still runs.
                if (topActivity == null || topActivity.isFinishing()) {
                    SDKLogger.e("UI管理器展示"+baseUIFun.getClass()+"，activity："+topActivity+"已关闭");
                }

                baseUIFun.show();
                Log.d(TAG, "show(), baseUIFun: " + baseUIFun.getClass());
                // Each shown instance is recorded by class, with its page id, in the analytics
                // top-dialog map.
                AnalyticsReportUseCase analyticsReportUseCase = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class);
                analyticsReportUseCase.addTopDialogMap((Class) baseUIFun.getClass(), baseUIFun.getPageId());
            }
        });
    }

    private void release(BaseUIFun baseUIFun) {
        if (baseUIFun == null) {
            SDKLogger.w("release UI, but baseUIFun is null");
            return;
        }

        Log.d(TAG, "release(), thread: " + Thread.currentThread());
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                baseUIFun.release();
                Log.d(TAG, "release(), baseUIFun.getClass(): " + baseUIFun.getClass() + "; thread: " + Thread.currentThread());

                // Removal from the analytics top-dialog map happens for BaseDialog instances.
                if (baseUIFun instanceof BaseDialog) {
                    AnalyticsReportUseCase analyticsReportUseCase = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class);
                    analyticsReportUseCase.removeTopDialogMap((Class) baseUIFun.getClass());
                }
            }
        });
    }

    private String getStackTrace() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getStackTrace -> ");
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement traceElement : stackTrace) {
            stringBuilder.append(traceElement.getClassName())
                    .append(traceElement.getMethodName())
                    .append("(")
                    .append(traceElement.getLineNumber())
                    .append(")");
        }
        return stringBuilder.toString();
    }

}
