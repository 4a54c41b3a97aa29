package com.obsalor.youqu;

public final class R$id {
    public static final int horizontal=0x7f0b0000;
    public static final int vertical=0x7f0b0001;
    public static final int auto_fit=0x7f0b0002;
    public static final int tv_version=0x7f0b0003;
    public static final int title_bar=0x7f0b0004;
    public static final int comment_bar=0x7f0b0005;
    public static final int comment_bg=0x7f0b0006;
    public static final int comment=0x7f0b0007;
    public static final int et_comment=0x7f0b0008;
    public static final int tv_count=0x7f0b0009;
    public static final int btn_release=0x7f0b000a;
    public static final int username_edit=0x7f0b000b;
    public static final int list=0x7f0b000c;
    /**
     * The view ID empty (0x7f0b000d) and the layout ID empty (0x7f03001d) are different resources.
     * The type byte keeps them apart, so each belongs only to its own kind of lookup.
     */
    public static final int empty=0x7f0b000d;
    public static final int progress=0x7f0b000e;
    public static final int bottom_bar=0x7f0b000f;
    public static final int tv_like_count=0x7f0b0010;
    public static final int tv_comment_count=0x7f0b0011;
    public static final int share_p=0x7f0b0012;
    public static final int tv_share_title=0x7f0b0013;
    public static final int tv_share_count=0x7f0b0014;
    public static final int tv_author=0x7f0b0015;
    public static final int head=0x7f0b0016;
    public static final int iv_thumb=0x7f0b0017;
    public static final int tv_name=0x7f0b0018;
    public static final int bg_view=0x7f0b0019;
    public static final int webview=0x7f0b001a;
    public static final int tv_title=0x7f0b001b;
    public static final int tv_time=0x7f0b001c;
    public static final int iv_head=0x7f0b001d;
    public static final int tv_comment=0x7f0b001e;
    public static final int right=0x7f0b001f;
    public static final int tv_cate=0x7f0b0020;
    public static final int view_count=0x7f0b0021;
    public static final int iv_video_flag=0x7f0b0022;
    public static final int bottom=0x7f0b0023;
    /**
     * iv_thumb_0 to iv_thumb_2 are consecutive (0x24 to 0x26), but iv_thumb_3 is 0x47. Adding 3 to
     * iv_thumb_0 gives 0x27, which is tv_sign. Index thumbs through an explicit array of these
     * constants.
     */
    public static final int iv_thumb_0=0x7f0b0024;
    public static final int iv_thumb_1=0x7f0b0025;
    public static final int iv_thumb_2=0x7f0b0026;
    public static final int tv_sign=0x7f0b0027;
    public static final int tv_tag1=0x7f0b0028;
    public static final int tv_tag2=0x7f0b0029;
    public static final int tv_tag3=0x7f0b002a;
    public static final int update_bar=0x7f0b002b;
    public static final int image=0x7f0b002c;
    public static final int save=0x7f0b002d;
    public static final int discard=0x7f0b002e;
    public static final int screen=0x7f0b002f;
    public static final int left_text=0x7f0b0030;
    public static final int message=0x7f0b0031;
    public static final int delete_progress=0x7f0b0032;
    public static final int btn=0x7f0b0033;
    public static final int view_left=0x7f0b0034;
    public static final int tv_left_cate=0x7f0b0035;
    public static final int iv_line_1=0x7f0b0036;
    public static final int view_mid=0x7f0b0037;
    public static final int tv_mid_cate=0x7f0b0038;
    public static final int iv_line_2=0x7f0b0039;
    public static final int view_right=0x7f0b003a;
    public static final int tv_right_cate=0x7f0b003b;
    public static final int tv_title1=0x7f0b003c;
    public static final int tv_title2=0x7f0b003d;
    public static final int tv_title3=0x7f0b003e;
    public static final int tv_more=0x7f0b003f;
    /**
     * The numbered heads and names are spread unevenly. view_head_0 to view_head_3 are 0x40, 0x42,
     * 0x44 and 0x46, while tv_name_0 to tv_name_3 are 0x41, 0x43, 0x45 and 0x48. No fixed step
     * maps one to the next.
     */
    public static final int view_head_0=0x7f0b0040;
    public static final int tv_name_0=0x7f0b0041;
    public static final int view_head_1=0x7f0b0042;
    public static final int tv_name_1=0x7f0b0043;
    public static final int view_head_2=0x7f0b0044;
    public static final int tv_name_2=0x7f0b0045;
    public static final int view_head_3=0x7f0b0046;
    public static final int iv_thumb_3=0x7f0b0047;
    public static final int tv_name_3=0x7f0b0048;
    public static final int tv_empty_prompt=0x7f0b0049;
    public static final int root=0x7f0b004a;
    public static final int et_feedback=0x7f0b004b;
    public static final int albums=0x7f0b004c;
    public static final int thumbnail=0x7f0b004d;
    public static final int title=0x7f0b004e;
    public static final int no_images=0x7f0b004f;
    public static final int no_pictures_image=0x7f0b0050;
    /**
     * The notification IDs must be used with exactly these spellings, including the double
     * underscore in getui_notification__style2_title.
     */
    public static final int getui_notification_bg=0x7f0b0051;
    public static final int getui_notification_icon=0x7f0b0052;
    public static final int getui_notification_date=0x7f0b0053;
    public static final int getui_notification_icon2=0x7f0b0054;
    public static final int getui_notification_style1=0x7f0b0055;
    public static final int getui_notification_style1_title=0x7f0b0056;
    public static final int getui_notification_style1_content=0x7f0b0057;
    public static final int getui_notification_style2=0x7f0b0058;
    public static final int getui_notification__style2_title=0x7f0b0059;
    public static final int getui_notification_style3=0x7f0b005a;
    public static final int getui_notification_style3_content=0x7f0b005b;
    public static final int getui_notification_style4=0x7f0b005c;
    public static final int getui_notification_download_content=0x7f0b005d;
    public static final int getui_notification_download_progressbar=0x7f0b005e;
    public static final int guide=0x7f0b005f;
    public static final int btn_start=0x7f0b0060;
    public static final int indicator=0x7f0b0061;
    public static final int menu=0x7f0b0062;
    public static final int main_space=0x7f0b0063;
    public static final int bt_content=0x7f0b0064;
    public static final int grid=0x7f0b0065;
    public static final int footer_organize=0x7f0b0066;
    public static final int button_share=0x7f0b0067;
    public static final int button_delete=0x7f0b0068;
    public static final int button_close=0x7f0b0069;
    public static final int m_background=0x7f0b006a;
    public static final int app_name_title=0x7f0b006b;
    public static final int app_logo=0x7f0b006c;
    public static final int app_logo_province=0x7f0b006d;
    public static final int app_name=0x7f0b006e;
    public static final int app_version=0x7f0b006f;
    public static final int app_size=0x7f0b0070;
    public static final int app_need_size=0x7f0b0071;
    public static final int app_progress=0x7f0b0072;
    public static final int click_upload=0x7f0b0073;
    public static final int upload_status=0x7f0b0074;
    public static final int update=0x7f0b0075;
    public static final int update_msg=0x7f0b0076;
    public static final int update_msg1=0x7f0b0077;
    public static final int update_msg2=0x7f0b0078;
    public static final int down_click_linearLayout=0x7f0b0079;
    public static final int other_operation=0x7f0b007a;
    public static final int manage_app=0x7f0b007b;
    public static final int wifi_download=0x7f0b007c;
    public static final int next_time=0x7f0b007d;
    public static final int click_down=0x7f0b007e;
    public static final int click_down_img=0x7f0b007f;
    public static final int maybe=0x7f0b0080;
    public static final int maybe_list=0x7f0b0081;
    /**
     * Each recommend group holds six entries, so recommend_lin1 is 0x82 and recommend_lin2 is
     * 0x88. That spacing exists only because of the current declarations; do not compute IDs from
     * it.
     */
    public static final int recommend_lin1=0x7f0b0082;
    public static final int recommend_logo1=0x7f0b0083;
    public static final int rec_install1=0x7f0b0084;
    public static final int recommend_pro1=0x7f0b0085;
    public static final int status1=0x7f0b0086;
    public static final int recommend1=0x7f0b0087;
    public static final int recommend_lin2=0x7f0b0088;
    public static final int recommend_logo2=0x7f0b0089;
    public static final int rec_install2=0x7f0b008a;
    public static final int recommend_pro2=0x7f0b008b;
    public static final int status2=0x7f0b008c;
    public static final int recommend2=0x7f0b008d;
    public static final int recommend_lin3=0x7f0b008e;
    public static final int recommend_logo3=0x7f0b008f;
    public static final int rec_install3=0x7f0b0090;
    public static final int recommend_pro3=0x7f0b0091;
    public static final int status3=0x7f0b0092;
    public static final int recommend3=0x7f0b0093;
    public static final int recommend_lin4=0x7f0b0094;
    public static final int recommend_logo4=0x7f0b0095;
    public static final int rec_install4=0x7f0b0096;
    public static final int recommend_pro4=0x7f0b0097;
    public static final int status4=0x7f0b0098;
    public static final int recommend4=0x7f0b0099;
    public static final int close=0x7f0b009a;
    public static final int page_indicator=0x7f0b009b;
    public static final int more_item=0x7f0b009c;
    public static final int more_item_tv=0x7f0b009d;
    public static final int more_item_progress=0x7f0b009e;
    public static final int more_item_loading=0x7f0b009f;
    public static final int et_username=0x7f0b00a0;
    public static final int et_psw=0x7f0b00a1;
    public static final int btn_login=0x7f0b00a2;
    public static final int tv_forget=0x7f0b00a3;
    public static final int btn_qq=0x7f0b00a4;
    public static final int btn_sina=0x7f0b00a5;
    public static final int view_fav=0x7f0b00a6;
    public static final int iv_fav_arrow=0x7f0b00a7;
    public static final int view_release=0x7f0b00a8;
    public static final int iv_release_arrow=0x7f0b00a9;
    public static final int view_feedback=0x7f0b00aa;
    public static final int iv_feed_arrow=0x7f0b00ab;
    public static final int view_setting=0x7f0b00ac;
    public static final int iv_setting_arrow=0x7f0b00ad;
    public static final int surface_view=0x7f0b00ae;
    public static final int progress_indicator=0x7f0b00af;
    public static final int tv_msg=0x7f0b00b0;
    public static final int notification_background=0x7f0b00b1;
    public static final int notification_layout=0x7f0b00b2;
    public static final int notification_icon=0x7f0b00b3;
    public static final int notification_right=0x7f0b00b4;
    public static final int notification_right_left=0x7f0b00b5;
    public static final int notification_right_top_left=0x7f0b00b6;
    public static final int notification_name=0x7f0b00b7;
    public static final int notification_version=0x7f0b00b8;
    public static final int notification_right_under_left=0x7f0b00b9;
    public static final int notification_fullsize=0x7f0b00ba;
    public static final int notification_diffsize=0x7f0b00bb;
    public static final int notification_update_icon=0x7f0b00bc;
    public static final int notification_update_text=0x7f0b00bd;
    public static final int download_layout=0x7f0b00be;
    public static final int status=0x7f0b00bf;
    public static final int status_img=0x7f0b00c0;
    public static final int status_txt=0x7f0b00c1;
    public static final int download_app_name=0x7f0b00c2;
    public static final int download_app_version=0x7f0b00c3;
    /**
     * downlaod_progress_horizontal must be referenced exactly as spelled. A corrected spelling
     * would be a different, undeclared name.
     */
    public static final int downlaod_progress_horizontal=0x7f0b00c4;
    public static final int setup_layout=0x7f0b00c5;
    public static final int setup_app_name=0x7f0b00c6;
    public static final int setup_app_version=0x7f0b00c7;
    public static final int setup_message=0x7f0b00c8;
    public static final int setup_icon=0x7f0b00c9;
    public static final int setup_text=0x7f0b00ca;
    /**
     * keyboard_detector names a view ID only. What that view does comes from the layout that
     * declares it.
     */
    public static final int keyboard_detector=0x7f0b00cb;
    public static final int view_avatar=0x7f0b00cc;
    public static final int btn_name_edit=0x7f0b00cd;
    public static final int tv_name_title=0x7f0b00ce;
    public static final int et_name=0x7f0b00cf;
    public static final int btn_sign_edit=0x7f0b00d0;
    public static final int tv_sign_title=0x7f0b00d1;
    public static final int et_sign=0x7f0b00d2;
    public static final int photo=0x7f0b00d3;
    public static final int progressbar=0x7f0b00d4;
    public static final int viewpager=0x7f0b00d5;
    public static final int progress_bar=0x7f0b00d6;
    public static final int progress_text=0x7f0b00d7;
    public static final int update_bar_progress=0x7f0b00d8;
    public static final int update_bar_refresh_image=0x7f0b00d9;
    public static final int update_title=0x7f0b00da;
    public static final int et_psw_confirm=0x7f0b00db;
    public static final int et_screen_name=0x7f0b00dc;
    public static final int btn_reg=0x7f0b00dd;
    public static final int btn_confirm=0x7f0b00de;
    public static final int view_about=0x7f0b00df;
    public static final int iv_about_arrow=0x7f0b00e0;
    public static final int view_recomm=0x7f0b00e1;
    public static final int iv_recomm_arrow=0x7f0b00e2;
    public static final int view_clear=0x7f0b00e3;
    public static final int iv_clear_arrow=0x7f0b00e4;
    public static final int view_version=0x7f0b00e5;
    public static final int iv_version_arrow=0x7f0b00e6;
    public static final int view_debug=0x7f0b00e7;
    public static final int view_logout=0x7f0b00e8;
    public static final int tv_logout=0x7f0b00e9;
    /**
     * share_bar here is a view ID (0x7f0b00ea). The layout R$layout.share_bar (0x7f03003c) is a
     * different resource.
     */
    public static final int share_bar=0x7f0b00ea;
    public static final int share_bg=0x7f0b00eb;
    public static final int share=0x7f0b00ec;
    public static final int tv_wchat_timeline=0x7f0b00ed;
    public static final int tv_wchat=0x7f0b00ee;
    public static final int tv_qq=0x7f0b00ef;
    public static final int tv_qzone=0x7f0b00f0;
    public static final int tv_sina=0x7f0b00f1;
    public static final int tv_copy=0x7f0b00f2;
    public static final int btn_cancel=0x7f0b00f3;
    public static final int top=0x7f0b00f4;
    public static final int menu_head=0x7f0b00f5;
    public static final int menu_nick=0x7f0b00f6;
    public static final int menu_sign=0x7f0b00f7;
    public static final int menu_setting=0x7f0b00f8;
    public static final int menu_feedback=0x7f0b00f9;
    public static final int menu_msg=0x7f0b00fa;
    public static final int tv_msg_count=0x7f0b00fb;
    public static final int iv_msg_arrow=0x7f0b00fc;
    public static final int menu_fav=0x7f0b00fd;
    public static final int menu_attention=0x7f0b00fe;
    public static final int menu_release=0x7f0b00ff;
    /**
     * title_bar_title, title_bar_left and title_bar_right are three separate IDs. Each has to be
     * looked up separately.
     */
    public static final int title_bar_title=0x7f0b0100;
    public static final int title_bar_left=0x7f0b0101;
    public static final int title_bar_right=0x7f0b0102;
    public static final int btn_back=0x7f0b0103;
    public static final int btn_comment_count=0x7f0b0104;
    public static final int btn_next=0x7f0b0105;
    public static final int rootLayout=0x7f0b0106;
    public static final int slideShowContainer=0x7f0b0107;
    public static final int image1_slideShow=0x7f0b0108;
    public static final int image2_slideShow=0x7f0b0109;
    public static final int abs=0x7f0b010a;
    public static final int prev_image=0x7f0b010b;
    public static final int next_image=0x7f0b010c;
    public static final int action_icon_panel=0x7f0b010d;
    public static final int setas=0x7f0b010e;
    public static final int play=0x7f0b010f;
    public static final int attach=0x7f0b0110;
    public static final int cancel=0x7f0b0111;
}
