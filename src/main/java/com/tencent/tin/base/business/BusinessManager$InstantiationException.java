package com.tencent.tin.base.business;

/**
 * Unchecked exception that keeps a message and the underlying cause.
 */
final class BusinessManager$InstantiationException extends RuntimeException {
    public BusinessManager$InstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
