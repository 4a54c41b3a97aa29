/*
 * Carries only its message; there is no cause or other state to inspect.
 */
package com.obsalor.youqu.engine;

/**
 * Thrown when a request needs the access token but none is held yet.
 */
public class TokenException extends Exception {

	public TokenException(String message) {
		super(message);
	}
}
