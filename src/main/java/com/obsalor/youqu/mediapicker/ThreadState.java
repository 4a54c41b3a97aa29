/*
 * The two states held by DecodeThreadInfo, which starts at ALLOW.
 */
package com.obsalor.youqu.mediapicker;

public enum ThreadState {
    CANCEL, ALLOW
}
