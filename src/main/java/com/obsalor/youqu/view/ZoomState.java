package com.obsalor.youqu.view;

/**
 * What a ZoomImageView is doing with the current touch or animation.
 */
public enum ZoomState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
