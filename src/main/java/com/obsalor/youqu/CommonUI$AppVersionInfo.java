package com.obsalor.youqu;

/**
 * Plain field holder with no behaviour. Callers fill and read every field.
 */
public class CommonUI$AppVersionInfo {
    public int  newestVersionCode;
    public long promptTime;
    public long checkTime;
    public String downloadUrl;
    public String des;
}
