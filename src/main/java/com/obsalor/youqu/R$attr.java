package com.obsalor.youqu;

/**
 * Attribute IDs, type 0x01. The R$styleable arrays are built from these exact values, so
 * renumbering an attribute changes them too.
 */
public final class R$attr {
    public static final int icons=0x7f010000;
    public static final int modes=0x7f010001;
    /**
     * orientation and keepEndSpace (0x7f010002 and 0x7f010003) make up
     * R$styleable.EvenlySpacedLayout. The six entries from startPadding to scrollOrientation make
     * up GridViewSpecial in the same order. icons and modes make up IconIndicator.
     */
    public static final int orientation=0x7f010002;
    public static final int keepEndSpace=0x7f010003;
    public static final int startPadding=0x7f010004;
    public static final int endPadding=0x7f010005;
    public static final int imageSpacing=0x7f010006;
    public static final int gridSize=0x7f010007;
    public static final int lineGrid=0x7f010008;
    public static final int scrollOrientation=0x7f010009;
}
