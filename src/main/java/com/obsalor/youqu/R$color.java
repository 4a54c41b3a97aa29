package com.obsalor.youqu;

/**
 * Color IDs, type 0x07. The int is a resource reference, not an ARGB color; passing 0x7f070001
 * straight to a paint call would draw a meaningless color. Resolve it through Resources first.
 */
public final class R$color {
    public static final int bg_title_bar=0x7f070000;
    public static final int main_color=0x7f070001;
    public static final int main_bg=0x7f070002;
    public static final int textColor_main_tab_radio_nor=0x7f070003;
    public static final int textColor_category_item_nor=0x7f070004;
    public static final int textColor_login=0x7f070005;
    public static final int textColor_login_hint=0x7f070006;
    public static final int textColor_title_bar_right_white_bg=0x7f070007;
    public static final int textColor_title_bar_title_white_bg=0x7f070008;
    public static final int bg_slide_menu_item=0x7f070009;
    public static final int bg_blog_item=0x7f07000a;
    /**
     * textColor_blog_item_title and textColor_blog_item_title_readed are separate entries.
     * Switching a title between the two states means switching IDs.
     */
    public static final int textColor_blog_item_title=0x7f07000b;
    public static final int textColor_blog_item_title_readed=0x7f07000c;
    public static final int textColor_blog_item_name=0x7f07000d;
    public static final int textColor_blog_item_cate=0x7f07000e;
    public static final int textColor_blog_item_divider=0x7f07000f;
}
