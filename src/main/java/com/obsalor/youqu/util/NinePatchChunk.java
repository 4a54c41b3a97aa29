/*
 * Parses a serialized nine-patch chunk, read in native byte order, into stretch divisions, colors
 * and padding. deserialize reads three one-byte counts, skips fixed fields, reads the padding,
 * then fills the x-div, y-div and color arrays in that order.
 */
package com.obsalor.youqu.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public final Rect padding = new Rect();

    NinePatchChunk() {
    }

    public static NinePatchChunk deserialize(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());

        // A first byte of 0 means the chunk is not serialized, so null is returned.
        if (buffer.get() == 0) {
            return null;
        }

        NinePatchChunk data = new NinePatchChunk();

        // Counts are signed bytes. A byte above 127 reads as negative and makes the array
        // allocation throw.
        data.xDivs = new int[buffer.get()];
        data.yDivs = new int[buffer.get()];
        data.colors = new int[buffer.get()];

        // Each div count must be even and nonzero: 2 gives one start and end pair, while 0 or 3
        // throws. The color count is not checked.
        checkDivCount(data.xDivs.length);
        checkDivCount(data.yDivs.length);

        // skip 8 bytes
        buffer.getInt();
        buffer.getInt();

        // The data stores padding as left, right, top, bottom.
        data.padding.left = buffer.getInt();
        data.padding.right = buffer.getInt();
        data.padding.top = buffer.getInt();
        data.padding.bottom = buffer.getInt();

        // skip 4 bytes
        buffer.getInt();

        readInts(data.xDivs, buffer);
        readInts(data.yDivs, buffer);
        readInts(data.colors, buffer);

        return data;
    }

    private static void checkDivCount(int length) {
        if (length == 0 || (length & 0x01) != 0) throw new RuntimeException("invalid nine-patch: " + length);
    }

    private static void readInts(int[] array, ByteBuffer buffer) {
        // Reads exactly as many ints as the array holds, so the arrays must be filled in the same
        // order as the byte layout.
        for (int i = 0, count = array.length; i < count; ++i) array[i] = buffer.getInt();
    }
}
