package com.obsalor.youqu;

/**
 * Style IDs, type 0x0a. They are passed where the platform expects a style or theme ID, such as
 * setTheme. Like every other ID here, they must not outlive a build.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f0a0000;
    public static final int AppTheme=0x7f0a0001;
    /**
     * launch is entry 0x03 and notitle is entry 0x02, so the order here is not the index order.
     */
    public static final int launch=0x7f0a0003;
    public static final int notitle=0x7f0a0002;
    public static final int textview_main_tab_radio=0x7f0a0004;
    public static final int textview_main_tab_radio_count_large=0x7f0a0005;
    public static final int textview_main_tab_radio_count_small=0x7f0a0006;
    public static final int textview_category_nor=0x7f0a0007;
    public static final int textview_category_sel=0x7f0a0008;
    public static final int textview_blog_list_item_tag=0x7f0a0009;
    public static final int imagebutton_blog_detail_bottom_bar=0x7f0a000a;
    public static final int title_bar_back=0x7f0a000b;
    /**
     * imageview_main_me_arrow (0x0e) comes before textview_main_me (0x0d). OnscreenActionIcon, at
     * the end of the list, is entry 0x0c.
     */
    public static final int imageview_main_me_arrow=0x7f0a000e;
    public static final int textview_main_me=0x7f0a000d;
    public static final int textview_blog_list_joke_item_count=0x7f0a000f;
    public static final int textview_login_home=0x7f0a0010;
    public static final int edittext_signin=0x7f0a0011;
    public static final int edittext_register=0x7f0a0012;
    public static final int textview_register_title=0x7f0a0013;
    public static final int title_bar_button_Right=0x7f0a0014;
    public static final int textview_person_left=0x7f0a0015;
    public static final int imageview_setting_arrow=0x7f0a0016;
    public static final int textview_settings=0x7f0a0017;
    public static final int textview_share_bar=0x7f0a0018;
    public static final int imageview_slide_menu_line=0x7f0a0019;
    public static final int textview_slide_menu_title=0x7f0a001a;
    public static final int textview_blog_list_item_count=0x7f0a001b;
    public static final int login_home=0x7f0a001c;
    public static final int login_home_anim=0x7f0a001d;
    public static final int textview_login_home_btn=0x7f0a001e;
    public static final int textview_discovery_cate=0x7f0a001f;
    public static final int custom_holo_dialog_alert=0x7f0a0020;
    public static final int custom_holo_dialog_date_picker=0x7f0a0021;
    public static final int custom_holo_dialog_progress=0x7f0a0022;
    public static final int OnscreenActionIcon=0x7f0a000c;
}
