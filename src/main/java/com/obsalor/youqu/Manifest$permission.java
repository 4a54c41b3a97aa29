package com.obsalor.youqu;

public final class Manifest$permission {
    /**
     * Permission name kept as a constant so callers reference it instead of retyping it.
     */
    public static final String youqu="getui.permission.GetuiService.com.obsalor.youqu";
}
