/*
 * Checked exception that carries only a message and no cause.
 */
package com.jalnotra.knowledgebox.network.exceptions;

public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
