/*
 * Looks up host-app resources by name through the context held by Q1ContextWrapper, and reads
 * styleable ids and arrays out of generated R classes by reflection. The name lookups go through
 * Resources.getIdentifier in that context's package, so an unknown name yields 0, and inflateView
 * builds on the layout lookup. The styleable helpers scan the nested classes of either the app's
 * own R class or com.q1.sdk.window.R. When nothing matches, they fall back to 0, an empty array or
 * null, depending on the method.
 */
package com.q1.sdk.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;

import java.lang.reflect.Field;

/**
 * res资源工具类
 *
 */
public class ResUtils extends Q1Object.Q1UtilsObject {

    /**
     * The main activity comes first so the string resolves with that activity's resources and
     * configuration; the application context is only a fallback.
     */
    public static String getString(int stringId) {
        if (Q1ContextWrapper.getMainActivity() != null) {
            return Q1ContextWrapper.getMainActivity().getString(stringId);
        } else {
            SDKLogger.w("Q1ContextWrapper.getMainActivity().setMainActivity未调用，使用Application获取资源，存在获取不到设备对应语言的风险");
            return Q1ContextWrapper.getContext().getString(stringId);
        }
    }

    // 获取资源的 resId
    public static int getId(String idName) {
        return get(idName, "id");
    }

    public static int getStyle(String styleName) {
        return get(styleName, "style");
    }

    public static int getString(String stringName) {
        return get(stringName, "string");
    }

    public static int getLayout(String layoutName) {
        return get(layoutName, "layout");
    }

    public static int getDrawable(String drawableName) {
        return get(drawableName, "drawable");
    }

    public static int getMipmap(String mipmapName) {
        return get(mipmapName, "mipmap");
    }

    public static int getColor(String colorName) {
        return get(colorName, "color");
    }

    public static int getDimen(String dimenName) {
        return get(dimenName, "dimen");
    }

    /**
     * getIdentifier returns 0 when no resource of this name and type exists, so every wrapper
     * above returns 0 for an unknown name.
     */
    private static int get(String name, String type) {
        String packName = Q1ContextWrapper.getContext().getPackageName();
        return getResources().getIdentifier(name, type, packName);
    }

    public static Resources getResources() {
        return Q1ContextWrapper.getContext().getResources();
    }

    public static View inflateView(String layoutStringName, ViewGroup root, boolean attachToRoot) {
        // The inflater is built from the application context, so inflated views take its theme
        // rather than an activity's theme.
        LayoutInflater li = LayoutInflater.from(Q1ContextWrapper.getContext().getApplicationContext());
        return li.inflate(ResUtils.getLayout(layoutStringName), root, attachToRoot);
    }

    public static View inflateView(String layoutStringName, ViewGroup root) {
        return inflateView(layoutStringName, root, false);
    }

    public static View inflateView(String layoutStringName) {
        return inflateView(layoutStringName, null);
    }



    /**
     * Scans the nested classes of <package>.R for the one whose simple name equals defType, then
     * reads the static field called name. Returns null if the R class, the type class or the field
     * is missing; reflection errors are printed and also yield null.
     */
    private static Object getResourceId(Context context, String name, String defType) {
        Object id = null;
        String packageName = context.getPackageName();
        String rstr = packageName + ".R";
        try {
            Class[] clazz = Class.forName(rstr).getClasses();
            for (Class cla : clazz) {
                if (cla.getSimpleName().equals(defType)) {
                    Field[] mFields = cla.getFields();
                    for(Field field : mFields) {
                        if(field.getName().equals(name)){
                            id = field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getStyleableResourceID(Context context,String resName){

        int id = 0;

        // Expects a dotted name with at least three parts. For example, "R.styleable.Q1View_title"
        // gives type "styleable" and field "Q1View_title"; the limit of 3 keeps any further dots
        // inside the third part. With fewer parts the method returns 0.
        String[] split = resName.split("\\.", 3);

        if(split.length == 3){
            Object resourceId = getResourceId(context, split[2], split[1]);
            // field.get boxes an int field as an Integer. A missing field or an int[] value falls
            // back to 0.
            id = TypeCastUtils.castOrDefault(Integer.class, resourceId, 0);
        }

        return id;

    }

    public static int[] getStyleableResourceIDArray(Context context, String resName){

        int[] ids = new int[]{};

        String[] split = resName.split("\\.", 3);

        if(split.length == 3){
            Object resourceId = getResourceId(context, split[2], split[1]);

            if (null == resourceId) {
                return ids;
            }

            // The matched field must hold an int[], such as a styleable array; a plain int field
            // fails this cast.
            ids = (int[]) resourceId;
        }

        return ids;

    }



    /**
     * 获取styleable内具体属性的值
     * 查找 com.q1.sdk.window.R.styleable 中名为 styleableName_attrName 的字段
     */
    public static int getStyleableFieldId(String styleableName, String attrName) {
        // For example, styleableName "Q1View" and attrName "title" give "Q1View_title", the
        // attribute index field that Android generates in R.styleable.
        String resourceName = styleableName + "_" + attrName;
        try {
            Class[] clazz = Class.forName("com.q1.sdk.window.R").getClasses();
            for (Class cla : clazz) {    // 遍历出所有的资源类型
                if (cla.getSimpleName().equals("styleable")) {// 找到styleable的class
                    Field[] mFields = cla.getFields();       // 拿到styleable下所有的属性名
                    for (Field field : mFields) {
                        String fieldName = field.getName();
                        if (fieldName.equals(resourceName)) {
                            Log.e("获取到的资源：",fieldName);
                            // The first matching field wins. If nothing matches or reflection
                            // fails, the method returns 0.
                            return (int)field.get(null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;

    }

    public static int[] getStyleableIntArray(String styleableName) {
        try {
            // Loads the nested class directly by its binary name instead of scanning getClasses().
            // Returns null if the class or the field is missing.
            @SuppressLint("PrivateApi") Class<?> styleableClz = Class.forName("com.q1.sdk.window.R$styleable");

            Field[] fields = styleableClz.getFields();

            for (Field field : fields) {
                String name = field.getName();

                if (name.equals(styleableName)) {
                    return (int[]) field.get(null);
                }
            }

            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;

    }

}
