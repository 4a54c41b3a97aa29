package com.obsalor.youqu;

/**
 * Drawable IDs, type 0x02, entries 0x00 to 0xf5 in the order listed. The IDs can change whenever
 * drawables are added or removed, so never store them in preferences, databases or anything that
 * outlives a build.
 */
public final class R$drawable {
    public static final int appwidget_bg=0x7f020000;
    public static final int bg_blog_detail_share_count=0x7f020001;
    public static final int bg_blog_list_item_mask=0x7f020002;
    public static final int bg_count_tip=0x7f020003;
    public static final int bg_edittext=0x7f020004;
    public static final int bg_frame_white=0x7f020005;
    public static final int btn_blog_detail_comment=0x7f020006;
    public static final int btn_blog_detail_liked=0x7f020007;
    public static final int btn_blog_detail_not_liked=0x7f020008;
    public static final int btn_blog_detail_share=0x7f020009;
    /**
     * btn_blog_list_item_tag_bg and its _nor and _sel entries each have their own ID. Referring to
     * one of them never picks up the others.
     */
    public static final int btn_blog_list_item_tag_bg=0x7f02000a;
    public static final int btn_blog_list_item_tag_bg_nor=0x7f02000b;
    public static final int btn_blog_list_item_tag_bg_sel=0x7f02000c;
    public static final int btn_blog_list_joke_item_comment=0x7f02000d;
    public static final int btn_blog_list_joke_item_fav=0x7f02000e;
    public static final int btn_blog_list_joke_item_faved=0x7f02000f;
    public static final int btn_blog_list_joke_item_like=0x7f020010;
    public static final int btn_blog_list_joke_item_liked=0x7f020011;
    public static final int btn_blog_list_joke_item_share=0x7f020012;
    public static final int btn_blog_list_video_flag=0x7f020013;
    public static final int btn_blog_tag_bg=0x7f020014;
    public static final int btn_blue_bg=0x7f020015;
    public static final int btn_camera_arrow_left=0x7f020016;
    public static final int btn_camera_arrow_left_default=0x7f020017;
    public static final int btn_camera_arrow_left_press=0x7f020018;
    public static final int btn_camera_arrow_left_selected=0x7f020019;
    public static final int btn_camera_arrow_right=0x7f02001a;
    public static final int btn_camera_arrow_right_default=0x7f02001b;
    public static final int btn_camera_arrow_right_press=0x7f02001c;
    public static final int btn_camera_arrow_right_selected=0x7f02001d;
    public static final int btn_categroy_add=0x7f02001e;
    public static final int btn_discovery_blog_tab_left_nor=0x7f02001f;
    public static final int btn_discovery_blog_tab_left_sel=0x7f020020;
    public static final int btn_discovery_blog_tab_middle_nor=0x7f020021;
    public static final int btn_discovery_blog_tab_middle_sel=0x7f020022;
    public static final int btn_discovery_blog_tab_right_nor=0x7f020023;
    public static final int btn_discovery_blog_tab_right_sel=0x7f020024;
    public static final int btn_discovery_item=0x7f020025;
    public static final int btn_green_bg=0x7f020026;
    public static final int btn_login_qq=0x7f020027;
    public static final int btn_login_sina=0x7f020028;
    public static final int btn_main_me_edit_name=0x7f020029;
    public static final int btn_person_edit=0x7f02002a;
    public static final int btn_red_bg=0x7f02002b;
    public static final int btn_share_bar_cancel=0x7f02002c;
    public static final int btn_share_copy=0x7f02002d;
    public static final int btn_share_qq=0x7f02002e;
    public static final int btn_share_qzone=0x7f02002f;
    public static final int btn_share_sina=0x7f020030;
    public static final int btn_share_wchat=0x7f020031;
    public static final int btn_share_wchat_timeline=0x7f020032;
    public static final int btn_titlebar_back=0x7f020033;
    public static final int btn_titlebar_back_white=0x7f020034;
    public static final int btn_titlebar_discovery=0x7f020035;
    public static final int btn_yellow_bg=0x7f020036;
    /**
     * camera_crop_height and camera_crop_width are drawables, not dimensions. Read them through
     * Resources as drawables, not through getDimension.
     */
    public static final int camera_crop_height=0x7f020037;
    public static final int camera_crop_width=0x7f020038;
    public static final int default_head=0x7f020039;
    public static final int default_round_head=0x7f02003a;
    public static final int frame_gallery_preview=0x7f02003b;
    public static final int frame_gallery_preview_album=0x7f02003c;
    public static final int frame_gallery_preview_album_mask=0x7f02003d;
    public static final int frame_gallery_preview_album_pressed=0x7f02003e;
    public static final int frame_gallery_preview_album_selected=0x7f02003f;
    public static final int frame_overlay_gallery_camera=0x7f020040;
    public static final int frame_overlay_gallery_folder=0x7f020041;
    public static final int frame_overlay_gallery_video=0x7f020042;
    public static final int frame_photo=0x7f020043;
    public static final int frame_photo_normal=0x7f020044;
    public static final int frame_photo_pressed=0x7f020045;
    public static final int frame_photo_selected=0x7f020046;
    public static final int grid_background=0x7f020047;
    public static final int ic_blog_comment_count=0x7f020048;
    public static final int ic_blog_detail_comment_nor=0x7f020049;
    public static final int ic_blog_detail_comment_sel=0x7f02004a;
    public static final int ic_blog_detail_liked_nor=0x7f02004b;
    public static final int ic_blog_detail_liked_sel=0x7f02004c;
    public static final int ic_blog_detail_not_liked_nor=0x7f02004d;
    public static final int ic_blog_detail_not_liked_sel=0x7f02004e;
    public static final int ic_blog_detail_share_nor=0x7f02004f;
    public static final int ic_blog_detail_share_sel=0x7f020050;
    public static final int ic_blog_detail_title_bg=0x7f020051;
    public static final int ic_blog_like_count=0x7f020052;
    public static final int ic_blog_list_joke_item_comment_nor=0x7f020053;
    public static final int ic_blog_list_joke_item_comment_sel=0x7f020054;
    public static final int ic_blog_list_joke_item_fav_nor=0x7f020055;
    public static final int ic_blog_list_joke_item_fav_sel=0x7f020056;
    public static final int ic_blog_list_joke_item_faved_nor=0x7f020057;
    public static final int ic_blog_list_joke_item_faved_sel=0x7f020058;
    public static final int ic_blog_list_joke_item_like_nor=0x7f020059;
    public static final int ic_blog_list_joke_item_like_sel=0x7f02005a;
    public static final int ic_blog_list_joke_item_liked_nor=0x7f02005b;
    public static final int ic_blog_list_joke_item_liked_sel=0x7f02005c;
    public static final int ic_blog_list_joke_item_share_nor=0x7f02005d;
    public static final int ic_blog_list_joke_item_share_sel=0x7f02005e;
    public static final int ic_blog_list_video_flag_nor=0x7f02005f;
    public static final int ic_blog_list_video_flag_sel=0x7f020060;
    public static final int ic_blog_share_count=0x7f020061;
    public static final int ic_blog_tag_bg_nor=0x7f020062;
    public static final int ic_blog_tag_bg_sel=0x7f020063;
    public static final int ic_blog_view_count=0x7f020064;
    public static final int ic_blue_bg_nor=0x7f020065;
    public static final int ic_blue_bg_sel=0x7f020066;
    public static final int ic_btn_actionmenu_attach_default=0x7f020067;
    public static final int ic_btn_actionmenu_attach_pressed=0x7f020068;
    public static final int ic_btn_actionmenu_attach_selected=0x7f020069;
    public static final int ic_btn_actionmenu_cancel_default=0x7f02006a;
    public static final int ic_btn_actionmenu_cancel_pressed=0x7f02006b;
    public static final int ic_btn_actionmenu_cancel_selected=0x7f02006c;
    public static final int ic_btn_actionmenu_delete_default=0x7f02006d;
    public static final int ic_btn_actionmenu_delete_pressed=0x7f02006e;
    public static final int ic_btn_actionmenu_delete_selected=0x7f02006f;
    public static final int ic_btn_actionmenu_play_default=0x7f020070;
    public static final int ic_btn_actionmenu_play_pressed=0x7f020071;
    public static final int ic_btn_actionmenu_play_selected=0x7f020072;
    public static final int ic_btn_actionmenu_set_as_default=0x7f020073;
    public static final int ic_btn_actionmenu_set_as_pressed=0x7f020074;
    public static final int ic_btn_actionmenu_set_as_selected=0x7f020075;
    public static final int ic_btn_actionmenu_share_default=0x7f020076;
    public static final int ic_btn_actionmenu_share_pressed=0x7f020077;
    public static final int ic_btn_actionmenu_share_selected=0x7f020078;
    public static final int ic_category_add_nor=0x7f020079;
    public static final int ic_category_add_sel=0x7f02007a;
    public static final int ic_category_bg=0x7f02007b;
    public static final int ic_cloud_file_overlay=0x7f02007c;
    public static final int ic_cover_default=0x7f02007d;
    /**
     * Each discovery tab position has four entries, combining nor and sel twice, for example
     * ic_dis_tab_left_nor_nor up to ic_dis_tab_left_sel_sel. The IDs run in steps of one, 0x7e to
     * 0x81 for left, and are still separate resources.
     */
    public static final int ic_dis_tab_left_nor_nor=0x7f02007e;
    public static final int ic_dis_tab_left_nor_sel=0x7f02007f;
    public static final int ic_dis_tab_left_sel_nor=0x7f020080;
    public static final int ic_dis_tab_left_sel_sel=0x7f020081;
    public static final int ic_dis_tab_middle_nor_nor=0x7f020082;
    public static final int ic_dis_tab_middle_nor_sel=0x7f020083;
    public static final int ic_dis_tab_middle_sel_nor=0x7f020084;
    public static final int ic_dis_tab_middle_sel_sel=0x7f020085;
    public static final int ic_dis_tab_right_nor_nor=0x7f020086;
    public static final int ic_dis_tab_right_nor_sel=0x7f020087;
    public static final int ic_dis_tab_right_sel_nor=0x7f020088;
    public static final int ic_dis_tab_right_sel_sel=0x7f020089;
    public static final int ic_discovery_category=0x7f02008a;
    public static final int ic_discovery_head_frame=0x7f02008b;
    public static final int ic_discovery_history_user=0x7f02008c;
    public static final int ic_discovery_hot_blog=0x7f02008d;
    public static final int ic_discovery_item_btn_nor=0x7f02008e;
    public static final int ic_discovery_item_btn_sel=0x7f02008f;
    public static final int ic_discovery_recent_user=0x7f020090;
    public static final int ic_error_mms_video_overlay=0x7f020091;
    public static final int ic_gallery_empty2=0x7f020092;
    public static final int ic_gallery_video_overlay=0x7f020093;
    public static final int ic_green_bg_nor=0x7f020094;
    public static final int ic_green_bg_sel=0x7f020095;
    public static final int ic_guide1_tip=0x7f020096;
    public static final int ic_head_comment_mask=0x7f020097;
    public static final int ic_head_mask=0x7f020098;
    public static final int ic_head_mask_big=0x7f020099;
    public static final int ic_head_mask_gray_frame=0x7f02009a;
    public static final int ic_home_head_mask=0x7f02009b;
    /**
     * ic_launcher and ic_launcher_guide are separate entries, 0x9c and 0x9d.
     */
    public static final int ic_launcher=0x7f02009c;
    public static final int ic_launcher_guide=0x7f02009d;
    public static final int ic_login_logo=0x7f02009e;
    public static final int ic_login_password=0x7f02009f;
    public static final int ic_login_qq=0x7f0200a0;
    public static final int ic_login_sina=0x7f0200a1;
    public static final int ic_login_username=0x7f0200a2;
    public static final int ic_login_wchat=0x7f0200a3;
    public static final int ic_main_me_edit_name_nor=0x7f0200a4;
    public static final int ic_main_me_edit_name_sel=0x7f0200a5;
    public static final int ic_main_me_fav=0x7f0200a6;
    public static final int ic_main_me_feedback=0x7f0200a7;
    public static final int ic_main_me_item_arrow=0x7f0200a8;
    public static final int ic_main_me_release=0x7f0200a9;
    public static final int ic_main_me_setting=0x7f0200aa;
    public static final int ic_menu_attach=0x7f0200ab;
    public static final int ic_menu_camera_play=0x7f0200ac;
    public static final int ic_menu_cancel=0x7f0200ad;
    public static final int ic_menu_delete=0x7f0200ae;
    public static final int ic_menu_feedback=0x7f0200af;
    public static final int ic_menu_feedback_nor=0x7f0200b0;
    public static final int ic_menu_feedback_sel=0x7f0200b1;
    public static final int ic_menu_like=0x7f0200b2;
    public static final int ic_menu_msg=0x7f0200b3;
    public static final int ic_menu_release=0x7f0200b4;
    public static final int ic_menu_set_as=0x7f0200b5;
    public static final int ic_menu_setting=0x7f0200b6;
    public static final int ic_menu_setting_nor=0x7f0200b7;
    public static final int ic_menu_setting_sel=0x7f0200b8;
    public static final int ic_menu_share=0x7f0200b9;
    public static final int ic_missing_thumbnail_picture=0x7f0200ba;
    public static final int ic_missing_thumbnail_video=0x7f0200bb;
    public static final int ic_msg_head_frame=0x7f0200bc;
    public static final int ic_person_edit_nor=0x7f0200bd;
    public static final int ic_person_edit_sel=0x7f0200be;
    public static final int ic_qq_login_nor=0x7f0200bf;
    public static final int ic_qq_login_sel=0x7f0200c0;
    public static final int ic_red_bg_nor=0x7f0200c1;
    public static final int ic_red_bg_sel=0x7f0200c2;
    public static final int ic_selected_file_overlay=0x7f0200c3;
    public static final int ic_share_cancel_nor=0x7f0200c4;
    public static final int ic_share_cancel_sel=0x7f0200c5;
    public static final int ic_share_copy_nor=0x7f0200c6;
    public static final int ic_share_copy_sel=0x7f0200c7;
    public static final int ic_share_qq_nor=0x7f0200c8;
    public static final int ic_share_qq_sel=0x7f0200c9;
    public static final int ic_share_qzone_nor=0x7f0200ca;
    public static final int ic_share_qzone_sel=0x7f0200cb;
    public static final int ic_share_sina_nor=0x7f0200cc;
    public static final int ic_share_sina_sel=0x7f0200cd;
    public static final int ic_share_wchat_nor=0x7f0200ce;
    public static final int ic_share_wchat_sel=0x7f0200cf;
    public static final int ic_share_wchat_timeline_nor=0x7f0200d0;
    public static final int ic_share_wchat_timeline_sel=0x7f0200d1;
    public static final int ic_sina_login_nor=0x7f0200d2;
    public static final int ic_sina_login_sel=0x7f0200d3;
    public static final int ic_titlebar_back_nor=0x7f0200d4;
    public static final int ic_titlebar_back_sel=0x7f0200d5;
    public static final int ic_titlebar_back_white_nor=0x7f0200d6;
    public static final int ic_titlebar_back_white_sel=0x7f0200d7;
    public static final int ic_titlebar_comment_count_bg=0x7f0200d8;
    public static final int ic_titlebar_discovery_nor=0x7f0200d9;
    public static final int ic_titlebar_discovery_sel=0x7f0200da;
    public static final int ic_unselected_file_overlay=0x7f0200db;
    public static final int ic_user_frame=0x7f0200dc;
    public static final int ic_userlist_head_frame=0x7f0200dd;
    public static final int ic_video_overlay=0x7f0200de;
    public static final int ic_yellow_bg_nor=0x7f0200df;
    public static final int ic_yellow_bg_sel=0x7f0200e0;
    public static final int ic_youqu_home_nor=0x7f0200e1;
    public static final int ic_youqu_home_sel=0x7f0200e2;
    public static final int ic_youqu_me_nor=0x7f0200e3;
    public static final int ic_youqu_me_sel=0x7f0200e4;
    public static final int ic_youqu_msg_nor=0x7f0200e5;
    public static final int ic_youqu_msg_sel=0x7f0200e6;
    public static final int image_border_bg_focus_blue=0x7f0200e7;
    public static final int image_border_bg_normal=0x7f0200e8;
    public static final int image_border_bg_pressed_blue=0x7f0200e9;
    public static final int indicator_autocrop=0x7f0200ea;
    /**
     * The focused and unfocused indicator dots are two separate drawables. Code that shows the
     * current page has to pick between the two IDs itself.
     */
    public static final int indicator_photo_view_dot_focused=0x7f0200eb;
    public static final int indicator_photo_view_dot_unfocused=0x7f0200ec;
    public static final int menu_arrow=0x7f0200ed;
    public static final int photo_inner=0x7f0200ee;
    public static final int progress_large_holo=0x7f0200ef;
    public static final int pull_to_refresh_arrow=0x7f0200f0;
    public static final int share_default=0x7f0200f1;
    public static final int spinner_76_inner_holo=0x7f0200f2;
    public static final int spinner_76_outer_holo=0x7f0200f3;
    /**
     * welcome_page_1 and welcome_page_2 are entries 0xf4 and 0xf5. Adding a third page gives a new
     * ID that no existing reference picks up.
     */
    public static final int welcome_page_1=0x7f0200f4;
    public static final int welcome_page_2=0x7f0200f5;
}
