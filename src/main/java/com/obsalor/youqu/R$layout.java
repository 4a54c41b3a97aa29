package com.obsalor.youqu;

/**
 * Layout IDs, type 0x03, entries 0x00 to 0x46 in the order listed. Pass them to setContentView or
 * LayoutInflater.inflate. A view ID with the same name, such as empty, progress, guide or
 * indicator, will not inflate anything.
 */
public final class R$layout {
    public static final int about=0x7f030000;
    public static final int add_comment_bar=0x7f030001;
    public static final int alert_dialog_text_entry=0x7f030002;
    public static final int blog_detail=0x7f030003;
    public static final int blog_detail_foot=0x7f030004;
    public static final int blog_detail_head_webview=0x7f030005;
    public static final int blog_detail_list_item_article=0x7f030006;
    public static final int blog_detail_list_item_comment=0x7f030007;
    public static final int blog_detail_list_item_title=0x7f030008;
    public static final int blog_list_item_cate=0x7f030009;
    public static final int blog_list_item_count=0x7f03000a;
    public static final int blog_list_item_one_img=0x7f03000b;
    public static final int blog_list_item_text=0x7f03000c;
    public static final int blog_list_item_three_img=0x7f03000d;
    public static final int blog_list_item_two_img=0x7f03000e;
    public static final int blog_list_item_video=0x7f03000f;
    /**
     * blog_list_user_head and the blog_list_item_* layouts are separate layouts. A view ID found
     * in one is not guaranteed to exist in another.
     */
    public static final int blog_list_user_head=0x7f030010;
    public static final int blog_tag=0x7f030011;
    public static final int blog_tag_list=0x7f030012;
    public static final int crop_image=0x7f030013;
    public static final int custom_gallery_title=0x7f030014;
    public static final int custom_theme_toast=0x7f030015;
    public static final int delete_image=0x7f030016;
    public static final int discovery_blog_item=0x7f030017;
    public static final int discovery_button_item=0x7f030018;
    public static final int discovery_cate_list_item=0x7f030019;
    public static final int discovery_list=0x7f03001a;
    public static final int discovery_title_item=0x7f03001b;
    public static final int discovery_user_list_item=0x7f03001c;
    public static final int empty=0x7f03001d;
    public static final int feedback=0x7f03001e;
    public static final int gallery_picker=0x7f03001f;
    public static final int gallery_picker_item=0x7f030020;
    public static final int gallerypicker_no_images=0x7f030021;
    /**
     * getui_notification is a layout. The getui_notification_* entries in R$id are the view IDs
     * looked up inside it.
     */
    public static final int getui_notification=0x7f030022;
    public static final int guide=0x7f030023;
    public static final int guide_1=0x7f030024;
    public static final int home=0x7f030025;
    public static final int image_gallery=0x7f030026;
    public static final int increment_popup_dialog=0x7f030027;
    public static final int indicator=0x7f030028;
    public static final int list_more=0x7f030029;
    public static final int login=0x7f03002a;
    public static final int login_home=0x7f03002b;
    public static final int main_me=0x7f03002c;
    public static final int movie_view=0x7f03002d;
    public static final int msg_list=0x7f03002e;
    public static final int msg_list_item=0x7f03002f;
    public static final int notification_inc=0x7f030030;
    public static final int person_info=0x7f030031;
    public static final int photo_frame=0x7f030032;
    public static final int photo_gallery_item=0x7f030033;
    public static final int photo_gallery_view=0x7f030034;
    public static final int picker_folder_item=0x7f030035;
    public static final int progress=0x7f030036;
    public static final int pull_to_refresh=0x7f030037;
    public static final int pull_to_refresh_list=0x7f030038;
    public static final int register=0x7f030039;
    public static final int retrieve_pwd=0x7f03003a;
    public static final int settings=0x7f03003b;
    public static final int share_bar=0x7f03003c;
    public static final int slide_menu=0x7f03003d;
    /**
     * title_bar and the title_bar_* variants are distinct layouts, one per combination of title
     * bar buttons. Switching variants means switching IDs.
     */
    public static final int title_bar=0x7f03003e;
    public static final int title_bar_back=0x7f03003f;
    public static final int title_bar_comment_count=0x7f030040;
    public static final int title_bar_discovery=0x7f030041;
    public static final int title_bar_head=0x7f030042;
    public static final int title_bar_next=0x7f030043;
    public static final int user_list=0x7f030044;
    public static final int user_list_item=0x7f030045;
    public static final int view_image=0x7f030046;
}
