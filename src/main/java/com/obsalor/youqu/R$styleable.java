package com.obsalor.youqu;

/**
 * Styleable arrays have no type byte of their own. Each array lists R$attr IDs, and each _name
 * constant is a position in that array, not an attribute ID. Pass the array to
 * obtainStyledAttributes and read the TypedArray at the _name index.
 */
public final class R$styleable {
    /**
     * EvenlySpacedLayout = {orientation 0x7f010002, keepEndSpace 0x7f010003}. The returned
     * TypedArray has orientation at index 0 and keepEndSpace at index 1.
     */
    public static final int[] EvenlySpacedLayout={0x7f010002, 0x7f010003};
    /**
     * This is an index, 0, not an attribute ID. Passing R$attr.orientation (0x7f010002) as an
     * index would be far outside the two-element array.
     */
    public static final int EvenlySpacedLayout_orientation=0;
    /** Whether to include margins at the end of the layout, or just space between
	views. For a vertical layout, this means enabling or disabling the margins
	at the top and bottom. 
     */
    public static final int EvenlySpacedLayout_keepEndSpace=1;
    /**
     * Six attribute IDs, 0x7f010004 to 0x7f010009, in the same order as R$attr from startPadding
     * to scrollOrientation. The indexes below run from 0 to 5 to match.
     */
    public static final int[] GridViewSpecial={0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009};
    /** The minimum amount of space to leave at the beginning of the column, in
	pixels 
     */
    public static final int GridViewSpecial_startPadding=0;
    /** The minimum amount of space to leave at the end of the column, in pixels 
     */
    public static final int GridViewSpecial_endPadding=1;
    /** The minimum amount of space between items inside the grid. 
     */
    public static final int GridViewSpecial_imageSpacing=2;
    /** The lowest desired size of a grid element. 
     */
    public static final int GridViewSpecial_gridSize=3;
    /**
     * Index 4, which refers to attribute 0x7f010008 (lineGrid). scrollOrientation at index 5 is
     * read only where lineGrid is true, as its own comment says.
     */
    public static final int GridViewSpecial_lineGrid=4;
    /** If lineGrid="true" specifies in which direction to line-grid. This
	corresponds to the scroll orientation.
     */
    public static final int GridViewSpecial_scrollOrientation=5;
    /**
     * IconIndicator = {icons 0x7f010000, modes 0x7f010001}, read at indexes 0 and 1.
     */
    public static final int[] IconIndicator={0x7f010000, 0x7f010001};
    public static final int IconIndicator_icons=0;
    public static final int IconIndicator_modes=1;
    /**
     * IconListPreference shares the icons attribute with IconIndicator. Index 0 reads icons in
     * both arrays only because icons comes first in each.
     */
    public static final int[] IconListPreference={0x7f010000};
    public static final int IconListPreference_icons=0;
}
