/*
 * One queued download: the source URL, the target file path, a flag handed to DownloadFileThread,
 * and the listener that receives results.
 */
package com.obsalor.youqu.engine;

public class DownloadTask {
    public String url;
    public String path;
    DownloadMgr.OnDownloadListener listener;
    boolean forceDownload;

    public DownloadTask(String url, String path, boolean forceDownload, DownloadMgr.OnDownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
        this.forceDownload = forceDownload;
    }
}
