package com.obsalor.youqu;

/**
 * Array resource IDs, type 0x06. An int here only names the array; read the contents through
 * Resources at run time.
 */
public final class R$array {
    public static final int categorys=0x7f060000;
    public static final int pref_gallery_size_choices=0x7f060001;
    public static final int pref_gallery_size_values=0x7f060002;
    /**
     * Entry indexes do not follow the order of declaration. The interval and transition arrays are
     * entries 5 to 8, and the sort arrays below are entries 3 and 4. Never work out one ID from
     * the position of another in this file.
     */
    public static final int pref_gallery_slideshow_interval_choices=0x7f060005;
    public static final int pref_gallery_slideshow_interval_values=0x7f060006;
    public static final int pref_gallery_slideshow_transition_choices=0x7f060007;
    public static final int pref_gallery_slideshow_transition_values=0x7f060008;
    public static final int pref_gallery_sort_choices=0x7f060003;
    public static final int pref_gallery_sort_values=0x7f060004;
    /** 调试选项 
     */
    public static final int debug_item=0x7f060009;
}
