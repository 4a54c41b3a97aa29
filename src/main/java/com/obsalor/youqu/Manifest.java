package com.obsalor.youqu;

/**
 * Holder with no members; the constant lives in Manifest$permission.
 */
public final class Manifest {
}
