package com.obsalor.youqu;

/**
 * Animation resource IDs. Each ID follows the platform layout 0x7fTTEEEE: 0x7f is the app package,
 * TT is the resource type and EEEE is the entry index. Here TT is 0x04, so
 * footer_appear=0x7f040000 is anim entry 0. These are compile-time constants, so Java copies the
 * numbers into every class that reads them; callers must be rebuilt whenever these values change.
 */
public final class R$anim {
    public static final int footer_appear=0x7f040000;
    public static final int footer_disappear=0x7f040001;
    public static final int photo_gallery_fade_in=0x7f040002;
    public static final int photo_gallery_fade_out=0x7f040003;
    public static final int photo_gallery_fade_out2=0x7f040004;
    public static final int share_bar_bg_fadein=0x7f040005;
    public static final int share_bar_bg_fadeout=0x7f040006;
    public static final int share_bar_hide_anim=0x7f040007;
    public static final int share_bar_show_anim=0x7f040008;
    /**
     * slide_in and slide_out are separate entries with separate IDs, and so are their _vertical
     * forms. Pairing an in animation with an out animation is left to the caller.
     */
    public static final int slide_in=0x7f040009;
    public static final int slide_in_vertical=0x7f04000a;
    public static final int slide_out=0x7f04000b;
    public static final int slide_out_vertical=0x7f04000c;
    public static final int transition_in=0x7f04000d;
    public static final int transition_out=0x7f04000e;
}
