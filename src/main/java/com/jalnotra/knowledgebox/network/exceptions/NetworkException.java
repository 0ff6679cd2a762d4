/*
 * IOException subtype carrying only a message, so any IOException handler also catches it.
 */
package com.jalnotra.knowledgebox.network.exceptions;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
