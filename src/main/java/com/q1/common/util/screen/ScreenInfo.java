/*
 * Collects screen metrics into JSON. Pixel size and density come from the window's display when a
 * window is given, otherwise from the context's resources; status and navigation bar heights are
 * looked up as framework dimensions.
 */
package com.q1.common.util.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;

import org.json.JSONObject;

/**
 * Screen facts under the {@link BaseData.Screen} keys: size in pixels, density and the system
 * bar heights.
 */
class ScreenInfo extends BaseBean {

    static JSONObject getMobScreen(Context context, Window win) {
        JSONObject json = new JSONObject();
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // With a window, getRealMetrics measures the whole display, areas of the system bars
            // included, so the size can differ from the resource metrics used without one.
            if (win != null) {
                dm = new DisplayMetrics();
                win.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            }
            json.put(BaseData.Screen.WIDTH, String.valueOf(dm.widthPixels));
            json.put(BaseData.Screen.HEIGHT, String.valueOf(dm.heightPixels));
            json.put(BaseData.Screen.DENSITY_SCALE, String.valueOf(dm.density));
            json.put(BaseData.Screen.DENSITY_DPI, String.valueOf(dm.densityDpi));
            json.put(BaseData.Screen.GET_STATUSBAR_HEIGHT, String.valueOf(dimen(context, "status_bar_height")));
            json.put(BaseData.Screen.GET_NAVIGATIONBAR_HEIGHT, String.valueOf(dimen(context, "navigation_bar_height")));
        } catch (Exception e) {
            // A failure part-way through leaves the keys already written in the result.
            e.printStackTrace();
        }
        return json;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no dimension of that name, and the height
        // is then reported as 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
