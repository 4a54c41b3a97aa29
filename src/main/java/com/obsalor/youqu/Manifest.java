package com.obsalor.youqu;

/**
 * Holder for the nested permission class, which keeps the constant.
 */
public final class Manifest {

    public static final class permission {
        /**
         * Permission name kept as a constant so callers reference it instead of retyping it.
         */
        public static final String youqu="getui.permission.GetuiService.com.obsalor.youqu";
    }
}
