/*
 * Maps resource ids taken from the com.q1.sdk.window R classes to ids in the running app's
 * package. init() reads the int fields of each listed R$type class by reflection and stores each
 * field's value with its type and name in a static SparseArray. R() later resolves a stored id by
 * name and type through Resources.getIdentifier, then caches the result in the entry. init() must
 * finish before R() is called, either directly or through initInBackground on the IO pool, so that
 * the table and the Application are set; an id that is not in the table comes back unchanged.
 */
package com.q1.sdk.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Resources;
import android.util.SparseArray;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.lang.reflect.Field;

/**
 * res资源变换管理
 * <p>
 * 将SDK R类中的原始资源id，按资源类型和名称映射为当前应用包内的实际资源id
 */

public class ResTransManager {

    /**
     * Set by init() from ActivityThread. R() dereferences it whenever it resolves a registered id,
     * so the reflection in init() must have succeeded first.
     */
    private static Application mApplication;
    private static final SparseArray<ResId> ids = new SparseArray<>();

    private static class ResId {
        private final String Type;
        private final String name;

        /**
         * -1 means not resolved yet. If getIdentifier finds no match it stores 0, and later calls
         * return that 0 from the cache.
         */
        private int newId = -1;

        public ResId(String resourceType, String name) {
            this.Type = resourceType;
            this.name = name;
        }
    }

    /**
     * A type without an R$type class in the SDK package throws inside the loop and is skipped, so
     * the other types still load.
     */
    private final String[] resTypes = new String[]{"anim", "attr", "color", "dimen", "drawable", "id", "layout", "mipmap", "string", "style"};

    private final String SDK_PACKAGE_NAME = "com.q1.sdk.window";

    private static class ResTransSingletonHolder {
        private static final ResTransManager INSTANCE = new ResTransManager();
    }

    private ResTransManager() {
    }

    public static ResTransManager getInstance() {
        return ResTransSingletonHolder.INSTANCE;
    }

    /**
     * Until the background init() has run, R() finds nothing in the table and returns ids as
     * given.
     */
    public void initInBackground() {
        ThreadPoolSchedulerDef.getInstance().getPoolService()
                .threadPool(ThreadPoolType.IO)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                });
    }

    public void init() {
        mApplication = getApplicationByReflect();

        for (String resourceType : resTypes) {
            try {
                Class<?> resTypeUsers = Class.forName(SDK_PACKAGE_NAME + ".R$" + resourceType);
                Field[] fields = resTypeUsers.getFields();

                for (Field field : fields) {
                    // The fields are static, so the receiver is null. If a value repeats, the
                    // entry from the type listed later in resTypes wins.
                    int originValue = field.getInt(null);
                    String name = field.getName();
                    ids.put(originValue, new ResId(resourceType, name));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 根据原始id获取当前应用包内的实际id，结果会缓存
     */
    public static int R(int originId) {
        if (originId == -1) {
            return -1;
        }

        // An id that init() did not register passes through as it is, like -1.
        ResId resId = ids.get(originId);
        if (resId == null) {
            return originId;
        }

        if (resId.newId != -1) {
            return resId.newId;
        } else {
            String packageName = mApplication.getPackageName();
            Resources originResources = mApplication.getResources();
            // For example, an entry of type "layout" and name "q1_dialog" becomes
            // getIdentifier("q1_dialog", "layout", packageName), which looks the name up again
            // among the app's own resources.
            int newId = originResources.getIdentifier(resId.name, resId.Type, packageName);

            resId.newId = newId;

            return newId;
        }
    }


    /**
     * Returns "" for an id that init() did not register.
     */
    public static String getResName(int originId) {

        ResId resId = ids.get(originId);

        if (resId == null) {
            return "";
        }

        return resId.name;
    }

    /**
     * Reaches the current Application through the hidden
     * ActivityThread.currentActivityThread().getApplication(). A null result or a reflection
     * failure is reported to Q1SDKExceptionManager; after a failure the method returns null.
     */
    private Application getApplicationByReflect() {
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi") Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);

            if (app == null) {
                Q1SDKExceptionManager.getInstance().onException("ResTransManager must init first");
            }

            return (Application) app;
        } catch (Exception e) {
            Q1SDKExceptionManager.getInstance().onException("ResTransManager must init first: " + e.toString());
        }

        return null;
    }

}
