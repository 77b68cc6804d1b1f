// Stand-in for libGDX's GdxRuntimeException: an unchecked error with its cause.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
