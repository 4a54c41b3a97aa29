package com.obsalor.youqu;

/**
 * Photo row. loadState starts at 0, and fileData and loadTag stay null until a caller sets them.
 */
public class CommonUI$ItemPhoto extends CommonUI$Item {
    public String  url;
    public String  existedFile;
    public String  existedFileType;
    public String  cachedFile;
    public String  gsonData;

    public int     displayWidth;
    public int     displayHeight;
    public boolean local;
    public int     fileSize;

    public Object  fileData    = null;

    public int     loadState   = 0;

    public Object  loadTag     = null;

    public CommonUI$ItemPhoto(int t) {
        super(t);
    }
}
