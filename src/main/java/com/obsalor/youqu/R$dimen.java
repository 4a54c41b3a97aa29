package com.obsalor.youqu;

/**
 * Dimension IDs, type 0x08, covering entries 0x00 to 0x40 with no gaps. The int names a dimension
 * and is not a size. Get pixels through Resources.getDimension or getDimensionPixelSize so the
 * device density is applied.
 */
public final class R$dimen {
    public static final int login_item_height=0x7f080000;
    public static final int picker_flag_dis=0x7f080001;
    public static final int title_bar_height=0x7f080002;
    public static final int main_tab_bar_height=0x7f080003;
    public static final int pull_to_refresh_bar_height=0x7f080004;
    public static final int category_item_height=0x7f080005;
    public static final int category_item_padding=0x7f080006;
    public static final int category_item_margin=0x7f080007;
    public static final int blog_list_item_margin_left=0x7f080008;
    public static final int blog_list_item_margin_right=0x7f080009;
    public static final int blog_list_item_conent_margin_left_right=0x7f08000a;
    public static final int blog_list_item_head_width=0x7f08000b;
    public static final int blog_list_item_head_height=0x7f08000c;
    public static final int blog_list_item_thumb_height=0x7f08000d;
    public static final int blog_list_divider_height=0x7f08000e;
    public static final int blog_list_divider_correlation_height=0x7f08000f;
    /**
     * Declaration order differs from index order here. picker_padding_left is entry 0x15 but comes
     * before the comment-head sizes at 0x13 and 0x14. Treat each ID as an opaque value.
     */
    public static final int picker_padding_left=0x7f080015;
    public static final int picker_padding_right=0x7f080016;
    /**
     * The width and height of each head or thumb are separate entries. A view sized from one of
     * them does not follow when only the other is changed.
     */
    public static final int blog_detail_list_item_comment_head_width=0x7f080013;
    public static final int blog_detail_list_item_comment_head_height=0x7f080014;
    public static final int blog_detail_list_item_conent_margin_left_right=0x7f080010;
    public static final int blog_detail_list_item_article_thumb_width=0x7f080011;
    public static final int blog_detail_list_item_article_thumb_height=0x7f080012;
    public static final int picker_thumbnail_w=0x7f080017;
    public static final int picker_thumbnail_h=0x7f080018;
    public static final int crop_adjust_dot_width=0x7f080019;
    public static final int crop_adjust_dot_respond_radius=0x7f08001a;
    public static final int indicator_height=0x7f080020;
    public static final int indicator_left_margin=0x7f080021;
    public static final int viewpage_margin=0x7f080022;
    public static final int textSize_sign_and_register=0x7f080023;
    public static final int person_user_thumb_width=0x7f080024;
    public static final int person_user_thumb_height=0x7f080025;
    public static final int slide_menu_handle_length=0x7f080026;
    public static final int slide_menu_shadow_width=0x7f080027;
    public static final int slide_menu_head_width=0x7f080028;
    public static final int slide_menu_head_height=0x7f080029;
    public static final int slide_menu_item_height=0x7f08002a;
    public static final int blog_item_tag_size=0x7f08002c;
    public static final int blog_item_name_size=0x7f08002d;
    public static final int blog_item_title_size=0x7f08002b;
    public static final int blog_item_one_img_width=0x7f08002e;
    public static final int blog_item_one_img_height=0x7f08002f;
    public static final int blog_item_content_padding=0x7f080030;
    public static final int blog_item_content_2_image_padding=0x7f080031;
    public static final int blog_item_three_img_photo_space=0x7f080032;
    public static final int blog_item_2_img_photo_space=0x7f080033;
    public static final int blog_item_count_padding_left=0x7f080034;
    public static final int blog_detail_head_width=0x7f080035;
    public static final int blog_detail_head_height=0x7f080036;
    /**
     * Another place where order and index differ: the main_me and setting sizes are entries 0x1b
     * to 0x1f, listed after entries up to 0x36.
     */
    public static final int main_me_user_height=0x7f08001b;
    public static final int main_me_user_thumb_width=0x7f08001c;
    public static final int main_me_user_thumb_height=0x7f08001d;
    public static final int setting_item_height=0x7f08001f;
    public static final int main_me_item_height=0x7f08001e;
    public static final int msg_list_head_width=0x7f080037;
    public static final int msg_list_head_height=0x7f080038;
    public static final int blog_list_head_head_width=0x7f08003b;
    public static final int blog_list_head_head_height=0x7f08003c;
    public static final int user_list_head_width=0x7f08003d;
    public static final int user_list_head_height=0x7f08003e;
    /**
     * webview_video_default_height is the last index of this type (0x40), although it is not the
     * last line.
     */
    public static final int webview_video_default_height=0x7f080040;
    public static final int discovery_list_head_width=0x7f080039;
    public static final int discovery_list_head_height=0x7f08003a;
    public static final int discovery_list_divider_height=0x7f08003f;
}
