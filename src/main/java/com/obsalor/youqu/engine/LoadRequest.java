/*
 * Holds the parameters of one image load: source URL, key, callback, either a target size or a
 * local file with a sample size, display options, a caller tag and a retry counter. Its fields are
 * public and mutable, so the loader and its workers read and update them directly.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class LoadRequest {
    public String url;
    public String key;
    public OnLoadedListener listener;
    public String localPath;
    public int sampleSize;
    public int width;
    public int height;
    public boolean rounded;
    public int scaleType;
    public Object tag;
    public int retries;
    /**
     * Creation time is package-private and comes from the caller; it is not read from a clock
     * here.
     */
    long createdAt;

    /**
     * Builds a request sized by width and height, with no local path yet, sample size 0, and
     * rounding chosen by the caller.
     */
    public LoadRequest(String url, String key, int imgWidth, int imgHeight, int scaleType, long time,
            OnLoadedListener listener, boolean rounded, Object obj) {
        super();
        this.url = url;
        this.key = key;
        this.listener = listener;
        this.localPath = null;
        this.sampleSize = 0;
        this.width = imgWidth;
        this.height = imgHeight;
        this.rounded = rounded;
        this.scaleType = scaleType;
        this.tag = obj;
        this.retries = 0;
        this.createdAt = time;
    }

    /**
     * Builds a request for a local file with a given sample size; width and height are 0 and
     * rounded is always true.
     */
    public LoadRequest(String url, String key, String localPath, int sampleSize, int scaleType, long time,
            OnLoadedListener listener, Object obj) {
        super();
        this.url = url;
        this.key = key;
        this.listener = listener;
        this.localPath = localPath;
        this.sampleSize = sampleSize;
        this.width = 0;
        this.height = 0;
        this.rounded = true;
        this.scaleType = scaleType;
        this.tag = obj;
        this.retries = 0;
        this.createdAt = time;
    }
    
}
