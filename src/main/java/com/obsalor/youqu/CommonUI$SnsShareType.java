package com.obsalor.youqu;

public class CommonUI$SnsShareType {
    /**
     * Codes run 0x100 to 0x104, that is 256 to 260. Each must stay unique.
     */
    public static final int TYPE_WCHAT          = 0x100;
    public static final int TYPE_WCHAT_TIMELINE = 0x101;
    public static final int TYPE_QQ             = 0x102;
    public static final int TYPE_QZONE          = 0x103;
    public static final int TYPE_SINA           = 0x104;
}
