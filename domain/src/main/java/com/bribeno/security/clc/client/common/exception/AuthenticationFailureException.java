package com.bribeno.security.clc.client.common.exception;

/**
 * Thrown when CLC answers with an error status; the message is the response body.
 */
public class AuthenticationFailureException extends RuntimeException {

    public AuthenticationFailureException(String message) {
        super(message);
    }
}
