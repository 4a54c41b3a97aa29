package com.obsalor.youqu;

/**
 * String IDs, type 0x09, entries 0x00 to 0xc1. The int is not text. Use getString or a method that
 * takes a resource ID; turning the int itself into a string shows digits.
 */
public final class R$string {
    public static final int app_name=0x7f090000;
    /**
     * The sdcard strings are distinct entries with close names. str_sdcard_not_use and
     * str_sdcard_unmount differ here, and further down str_sdcard_not_space (0x2d) and
     * str_sdcard_no_space (0x2e) also differ. Pick by exact name.
     */
    public static final int str_sdcard_not_use=0x7f090001;
    public static final int str_sdcard_unmount=0x7f090002;
    public static final int str_download=0x7f090003;
    public static final int str_failed=0x7f090004;
    public static final int str_me=0x7f090005;
    public static final int str_more=0x7f090006;
    public static final int str_loading=0x7f090007;
    public static final int str_save=0x7f090008;
    public static final int str_cancel=0x7f090009;
    public static final int str_please_waiting=0x7f09000a;
    public static final int str_pull_to_refresh_down=0x7f09000b;
    public static final int str_pull_to_refresh_up=0x7f09000c;
    public static final int str_pull_to_refresh_doing=0x7f09000d;
    public static final int str_err_network=0x7f09000e;
    public static final int str_settings=0x7f09000f;
    public static final int str_feedback=0x7f090010;
    public static final int str_ok=0x7f090011;
    public static final int str_next=0x7f090012;
    public static final int str_source=0x7f090013;
    public static final int str_phone_number=0x7f090014;
    public static final int str_email=0x7f090015;
    public static final int str_prompt=0x7f090016;
    public static final int str_correct=0x7f090017;
    public static final int str_account_wrong=0x7f090018;
    public static final int str_avatar=0x7f090019;
    public static final int str_mood=0x7f09001a;
    public static final int str_submit=0x7f09001b;
    public static final int str_succeed=0x7f09001c;
    public static final int str_opt_succeed=0x7f09001d;
    public static final int str_opt_failed=0x7f09001e;
    public static final int str_man=0x7f09001f;
    public static final int str_woman=0x7f090020;
    public static final int str_person_info=0x7f090021;
    public static final int str_about=0x7f090022;
    public static final int str_recommend=0x7f090023;
    public static final int str_push=0x7f090024;
    public static final int str_check_version=0x7f090025;
    public static final int str_clear_cache=0x7f090026;
    public static final int str_clear=0x7f090027;
    public static final int str_logout=0x7f090028;
    /**
     * str_change_seerver must be referenced exactly as spelled.
     */
    public static final int str_change_seerver=0x7f090029;
    public static final int str_input_ip=0x7f09002a;
    /**
     * data_format_0 is an ordinary string entry. Whatever formatting it holds comes from its
     * resource text, not from this ID.
     */
    public static final int data_format_0=0x7f09002b;
    public static final int str_save_to_phone=0x7f09002c;
    public static final int str_sdcard_not_space=0x7f09002d;
    public static final int str_sdcard_no_space=0x7f09002e;
    public static final int str_saved_photo=0x7f09002f;
    public static final int str_wait_downloading=0x7f090030;
    public static final int str_send=0x7f090031;
    public static final int str_feedback_succeed=0x7f090032;
    public static final int str_no_des=0x7f090033;
    public static final int str_wchat=0x7f090034;
    public static final int str_wchat_timeline=0x7f090035;
    public static final int str_qq=0x7f090036;
    public static final int str_qzone=0x7f090037;
    public static final int str_sina=0x7f090038;
    public static final int str_copy=0x7f090039;
    public static final int str_no_app=0x7f09003a;
    public static final int capture_photo=0x7f09003b;
    public static final int select_photo=0x7f09003c;
    public static final int str_choose_from_local=0x7f09003d;
    public static final int str_take_from_camera=0x7f09003e;
    public static final int str_release=0x7f09003f;
    public static final int str_now=0x7f090040;
    public static final int input_comment=0x7f090041;
    public static final int str_comment_limit=0x7f090042;
    public static final int str_update_prompt=0x7f090043;
    public static final int str_settings_update_now=0x7f090044;
    public static final int str_settings_update_later=0x7f090045;
    public static final int str_settings_update_info_2=0x7f090046;
    public static final int str_weixin_version_old=0x7f090047;
    public static final int str_weixin_not_install=0x7f090048;
    /**
     * str_no_conntent and str_no_content are not interchangeable. Only the first exists here.
     */
    public static final int str_no_conntent=0x7f090049;
    public static final int str_share_qq_not_installed=0x7f09004a;
    public static final int str_share_succeed=0x7f09004b;
    public static final int str_share_failed=0x7f09004c;
    public static final int str_sina_weibo_not_install=0x7f09004d;
    public static final int str_sina_weibo_version_old=0x7f09004e;
    public static final int str_sina_weibo_register_fail=0x7f09004f;
    public static final int str_recommend_app_title=0x7f090050;
    public static final int str_recommend_app_summary=0x7f090051;
    public static final int str_version=0x7f090052;
    public static final int str_share_cancel=0x7f090053;
    public static final int str_login=0x7f090054;
    public static final int str_register=0x7f090055;
    public static final int str_login_qq=0x7f090056;
    public static final int str_login_wchat=0x7f090057;
    public static final int str_login_sina=0x7f090058;
    public static final int str_login_youqu=0x7f090059;
    public static final int str_login_username_title=0x7f09005a;
    public static final int str_login_psw_title=0x7f09005b;
    public static final int str_login_psw_confirm_title=0x7f09005c;
    public static final int str_login_screenname_title=0x7f09005d;
    public static final int str_login_username_hint=0x7f09005e;
    public static final int str_login_password_hint=0x7f09005f;
    public static final int str_register_password_hint=0x7f090060;
    public static final int str_register_password_check_hint=0x7f090061;
    public static final int str_register_screenname_hint=0x7f090062;
    public static final int str_login_forget_psw=0x7f090063;
    /**
     * str_login_invaild_username and str_login_invaild_psw use this spelling, and so do
     * err_phone_number_invaild and err_email_invaild.
     */
    public static final int str_login_invaild_username=0x7f090064;
    public static final int str_login_invaild_psw=0x7f090065;
    public static final int str_login_inconsistent_psw=0x7f090066;
    public static final int str_login_no_nick_hint=0x7f090067;
    public static final int str_register_username_confirm=0x7f090068;
    public static final int str_login_retrieve_pwd=0x7f090069;
    public static final int err_phone_number_invaild=0x7f09006a;
    public static final int err_email_invaild=0x7f09006b;
    public static final int str_login_reset_pwd_succeed=0x7f09006c;
    public static final int str_logout_tip=0x7f09006d;
    public static final int str_logout_comment=0x7f09006e;
    public static final int str_main_radio_home=0x7f09006f;
    public static final int str_main_radio_msg=0x7f090070;
    public static final int str_main_radio_my_msg=0x7f090071;
    public static final int str_release_hint=0x7f090072;
    public static final int str_release_succeed=0x7f090073;
    public static final int str_push_count=0x7f090074;
    public static final int str_blog_list_is_empty=0x7f090075;
    public static final int str_blog_owner=0x7f090076;
    public static final int str_msg_list_is_empty=0x7f090077;
    public static final int str_blog_detail_title_more_article=0x7f090078;
    public static final int str_blog_detail_title_more_comment=0x7f090079;
    public static final int str_main_me_fav=0x7f09007a;
    public static final int str_main_me_release=0x7f09007b;
    public static final int str_main_me_attention=0x7f09007c;
    public static final int str_discovery=0x7f09007d;
    public static final int str_discovery_more=0x7f09007e;
    public static final int str_discovery_history_user=0x7f09007f;
    public static final int str_discovery_recent_user=0x7f090080;
    public static final int str_discovery_title=0x7f090081;
    /**
     * The gallery and camera strings from wallpaper to the end come after the app's own str_
     * entries. Each is still an independent ID in the same 0x09 type.
     */
    public static final int wallpaper=0x7f090082;
    public static final int savingImage=0x7f090083;
    public static final int multiface_crop_help=0x7f090084;
    public static final int image_gallery_NoImageView_text=0x7f090085;
    public static final int slide_show=0x7f090086;
    public static final int view=0x7f090087;
    public static final int not_enough_space=0x7f090088;
    public static final int gallery_camera_bucket_name=0x7f090089;
    public static final int gallery_camera_videos_bucket_name=0x7f09008a;
    public static final int gallery_camera_media_bucket_name=0x7f09008b;
    public static final int all_images=0x7f09008c;
    public static final int all_videos=0x7f09008d;
    public static final int camerasettings=0x7f09008e;
    public static final int pref_gallery_category=0x7f09008f;
    public static final int pref_gallery_size_title=0x7f090090;
    public static final int pref_gallery_size_summary=0x7f090091;
    public static final int pref_gallery_size_dialogtitle=0x7f090092;
    /**
     * The default_value_pref_* entries are string resources. The choices and values they go with
     * are R$array entries. For example, gallery size uses string 0x7f090093 with arrays 0x7f060001
     * and 0x7f060002.
     */
    public static final int default_value_pref_gallery_size=0x7f090093;
    public static final int pref_gallery_sort_title=0x7f090094;
    public static final int pref_gallery_sort_summary=0x7f090095;
    public static final int pref_gallery_sort_dialogtitle=0x7f090096;
    public static final int default_value_pref_gallery_sort=0x7f090097;
    public static final int pref_gallery_confirm_delete_title=0x7f090098;
    public static final int pref_gallery_confirm_delete_summary=0x7f090099;
    public static final int pref_slideshow_category=0x7f09009a;
    public static final int pref_gallery_slideshow_interval_title=0x7f09009b;
    public static final int pref_gallery_slideshow_interval_summary=0x7f09009c;
    public static final int pref_gallery_slideshow_interval_dialogtitle=0x7f09009d;
    public static final int default_value_pref_gallery_slideshow_interval=0x7f09009e;
    public static final int pref_gallery_slideshow_transition_title=0x7f09009f;
    public static final int pref_gallery_slideshow_transition_summary=0x7f0900a0;
    public static final int pref_gallery_slideshow_transition_dialogtitle=0x7f0900a1;
    public static final int default_value_pref_gallery_slideshow_transition=0x7f0900a2;
    public static final int pref_gallery_slideshow_repeat_title=0x7f0900a3;
    public static final int pref_gallery_slideshow_repeat_summary=0x7f0900a4;
    public static final int pref_gallery_slideshow_shuffle_title=0x7f0900a5;
    public static final int pref_gallery_slideshow_shuffle_summary=0x7f0900a6;
    public static final int multiselect_share=0x7f0900a7;
    public static final int multiselect_delete=0x7f0900a8;
    public static final int multiselect_cancel=0x7f0900a9;
    public static final int loading_video=0x7f0900aa;
    public static final int resume_playing_title=0x7f0900ab;
    public static final int resume_playing_message=0x7f0900ac;
    public static final int resume_playing_resume=0x7f0900ad;
    public static final int resume_playing_restart=0x7f0900ae;
    public static final int camera_toss=0x7f0900af;
    public static final int camera_share=0x7f0900b0;
    public static final int camera_set=0x7f0900b1;
    public static final int camera_play=0x7f0900b2;
    public static final int camera_attach=0x7f0900b3;
    public static final int camera_cancel=0x7f0900b4;
    public static final int camera_crop=0x7f0900b5;
    public static final int sendVideo=0x7f0900b6;
    public static final int sendImage=0x7f0900b7;
    public static final int no_way_to_share_image=0x7f0900b8;
    public static final int no_way_to_share_video=0x7f0900b9;
    public static final int no_way_to_share=0x7f0900ba;
    public static final int setImage=0x7f0900bb;
    public static final int wait_scanning=0x7f0900bc;
    public static final int file_error=0x7f0900bd;
    public static final int folder_camera=0x7f0900be;
    public static final int preparing_sd=0x7f0900bf;
    public static final int insert_sdcard=0x7f0900c0;
    public static final int runningFaceDetection=0x7f0900c1;
}
