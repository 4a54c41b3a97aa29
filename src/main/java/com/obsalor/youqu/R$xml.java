package com.obsalor.youqu;

/**
 * XML resource IDs, type 0x05. appwidget_info and gallery_preferences are entries 0 and 1. Parse
 * them through Resources as XML rather than treating the ints as data.
 */
public final class R$xml {
    public static final int appwidget_info=0x7f050000;
    public static final int gallery_preferences=0x7f050001;
}
