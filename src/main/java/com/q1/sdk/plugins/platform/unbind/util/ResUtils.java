/*
 * Looks up resources of the host app by name and inflates layouts through one static Context,
 * which setContext must supply before any other call. Every typed getter delegates to get, which
 * asks Resources.getIdentifier for the name under the given type in the context's own package.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 内置静态资源的装载，如布局、图片、字符串等、图标等
 */
public class ResUtils {


    /**
     * Shared by all methods; while it is unset, each lookup fails with a NullPointerException.
     */
    private static Context context;

    public static void setContext(Context context){
        ResUtils.context = context;
    }

    /**
     * 资源代码获取String
     */
    public static String getString(int resId){
        return context.getString(resId);
    }

    public static int getId(String name){
        return get(name, "id");
    }

    public static int getStyle(String name){
        return get(name, "style");
    }

    /**
     * Unlike getString(int), which returns text, this overload returns the numeric id of a string
     * resource.
     */
    public static int getString(String name){
        return get(name, "string");
    }

    public static int getLayout(String name){
        return get(name, "layout");
    }

    public static int getDrawable(String name){
        return get(name, "drawable");
    }

    public static int getMipmap(String name){
        return get(name, "mipmap");
    }

    public static int getColor(String name){
        return get(name, "color");
    }

    public static int getDimen(String name){
        return get(name, "dimen");
    }

    private static int get(String name, String type){
        String packageName = context.getPackageName();
        Resources resources = getResources();
        // getIdentifier returns 0 when no resource of that name and type exists, so callers
        // receive 0 rather than an exception.
        return resources.getIdentifier(name, type, packageName);
    }

    public static Resources getResources(){
        return context.getResources();
    }


    /**
     * The layout is resolved by name first; for an unknown name the id is 0, and inflate throws
     * for that id.
     */
    public static View inflateView(String layoutName, ViewGroup viewGroup, boolean attachToRoot){
        int layoutId = getLayout(layoutName);
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot);
        return view;
    }

    public static View inflateView(String layoutName, ViewGroup viewGroup){
        return inflateView(layoutName, viewGroup, false);
    }

    /**
     * With no parent, the inflated view is not attached, and the layout parameters on its XML root
     * are not applied.
     */
    public static View inflateView(String layoutName){
        return inflateView(layoutName, null);
    }

    private static Object getResourceId(Context activity, String name, String element) {
        String rclass = activity.getPackageName() + ".R";
        try {
            Class<?> clas = Class.forName(rclass);
            Class<?>[] els = clas.getClasses();
            for (Class<?> e : els) {
                if (e.getSimpleName().equals(element)) {
                    Field[] fields = e.getFields();
                    for (Field f : fields) {
                        if (f.getName().equals(name)) {
                            Object id = f.get(null);
                            return id;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
