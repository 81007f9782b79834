/*
 * Resource names, not ids, for the window UI: layouts, view ids and drawable or color backgrounds.
 * Callers turn a name into an id at runtime, as BaseSmallDialog does for the title view through
 * ResUtils, so each string has to match a resource file or id exactly, and a rename on either side
 * fails only at runtime.
 */
package com.q1.sdk.window.ui.constants;

public class ResConstants {
    /***************************************************************
     ***************************************************************
     ******************************************布局资源************************
     ***************************************************************/

    public static final String RES_LAYOUT_TITLE_VIEW = "layout_title_view";                             //标题的布局
    /**
     * Layout names are resource file names without extension and must stay in sync with the layout
     * resources.
     */
    public static final String RES_LAYOUT_CMP_EU_MANAGE = "dialog_cmp_eu_manage";                       //个人数据弹窗页面展示
    public static final String RES_LAYOUT_CMP_EU_MANAGE_DES = "dialog_cmp_eu_manage_des";               //个人数据说明弹窗
    public static final String RES_LAYOUT_CMP_EU = "dialog_cmp_eu";                                     //欧盟通用规则弹窗
    public static final String RES_LAYOUT_PRIVACY_POLICY = "dialog_privacy_policy";                     //隐私政策申请弹窗
    public static final String RES_LAYOUT_PRIVACY_POLICY_CONFIRMATION = "dialog_privacy_confirmation";   //隐私政策接受/拒绝的验证弹窗
    public static final String RES_LAYOUT_UPDATE_CONFIRM = "dialog_update_confirm";                     //更新弹窗


    /***************************************************************
     ***************************************************************
     ******************************************组件资源************************
     ***************************************************************/
    public static final String RES_ID_TXT_MSG = "tv_protocol";                          //消息内容

    /**
     * BaseSmallDialog looks this id up in every subclass layout; a missing id only disables the
     * title helpers.
     */
    public static final String RES_ID_TITLE_VIEW = "title_view";                        //标题视图的集合
    /**
     * These are plain view id names and must match the id values declared in the layouts.
     */
    public static final String RES_ID_LL_TITLE_VIEW = "ll_title_view";                  //标题视图的集合
    public static final String RES_ID_IV_BACK = "iv_back";                              //标题视图－返回按钮
    public static final String RES_ID_IV_CLOSE = "iv_close";                            //标题视图－关闭按钮
    public static final String RES_ID_TV_TITLE = "tv_title";                            //标题视图－标题

    /***************************************************************
     ***************************************************************
     ******************************************资源常量************************
     ***************************************************************/
    public static final String RES_DRAWABLE_BTN_BG_IMG = "bc_login_btnbg_common";                                           //按钮背景
    /**
     * Image and drawable background names come in pairs for the same button role, such as this one
     * and the image name above.
     */
    public static final String RES_DRAWABLE_BTN_BG_DRAWABLE = "drawable_blue_btn";                                           //按钮背景

    public static final String RES_DRAWABLE_TITLE_BG_IMG = "bc_common_titlebg";                                             //标题栏背景
    public static final String RES_DRAWABLE_TITLE_BG_COLOR = "color_title_bg";                                              //标题颜色

    public static final String RES_DRAWABLE_BTN_BG_DRAWABLE_BY_GRAY = "drawable_gray_btn";                                   //按钮背景
    public static final String RES_DRAWABLE_BTN_BG_DRAWABLE_BY_WHITE = "drawable_white_btn";                                 //按钮背景

    /**
     * The gray and white image variants mirror the gray and white drawable names above.
     */
    public static final String RES_DRAWABLE_BTN_BG_DRAWABLE_BY_GRAY_IMG = "bc_login_btnbg_gray_common";                      //按钮背景灰色
    public static final String RES_DRAWABLE_BTN_BG_DRAWABLE_BY_WHITE_IMG = "bc_login_btnbg_white_common";                    //按钮背景白色

    public static final String RES_DRAWABLE_BTN_SHORT_BG_IMG = "bc_login_btnbg_second_common";                               //按钮背景
    public static final String RES_DRAWABLE_BTN_SHORT_BG_DRAWABLE_BY_WHITE_IMG = "bc_login_btnbg_white_second_common";       //按钮背景白色
}
