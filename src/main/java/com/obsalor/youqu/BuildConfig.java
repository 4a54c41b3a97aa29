package com.obsalor.youqu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
