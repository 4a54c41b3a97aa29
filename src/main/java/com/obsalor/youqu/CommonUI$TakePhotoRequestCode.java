package com.obsalor.youqu;

/**
 * Enumerations of POTO_REQUEST_CODE ,all are from 5001 to 5003
 */
public class CommonUI$TakePhotoRequestCode {
    /**
     * Keep these codes apart from the CommonUI request codes 30 to 34.
     */
    public static final int TAKE_PHOTO_FOR_AVATAR = 5001;
    public static final int TAKE_CAPTURE_FOR_AVATAR  = 5002;
    public static final int CROP_CAPTURE_FOR_AVATAR  = 5003;
}
