/*
 * Checked exception that carries only a message, for a path that is not a usable image.
 */
package com.tencent.tin.proxy.photo_selector;

/**
 * Thrown when a path does not name a usable local image.
 */
public class InvalidImageException extends Exception {
    public InvalidImageException(String message) {
        super(message);
    }
}
