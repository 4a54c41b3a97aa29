package com.obsalor.youqu.engine;

import java.util.HashMap;

public abstract interface HttpCommand$OnRunGetListener
{
    /**
     * A non-null return replaces the network call and is reported as code -2.
     */
    public abstract Object onRunGet(HashMap<String, Object> params);
}
