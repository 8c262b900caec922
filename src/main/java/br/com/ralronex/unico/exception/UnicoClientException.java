/*
 * Unchecked exception for client failures, built from a message, a cause, or both.
 */
package br.com.ralronex.unico.exception;

public class UnicoClientException extends RuntimeException {

    public UnicoClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnicoClientException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes the cause's toString().
     */
    public UnicoClientException(Throwable cause) {
        super(cause);
    }

}
