/*
 * Wraps a caught OutOfMemoryError in a checked exception, keeping the error as its cause.
 */
package com.obsalor.youqu.engine;

/**
 * Checked form of OutOfMemoryError, thrown by the bitmap helpers in Utils so callers can keep the old image.
 */
public class OutOfMemoryException extends Exception {

	public OutOfMemoryException(Throwable cause) {
		super(cause);
	}
}
