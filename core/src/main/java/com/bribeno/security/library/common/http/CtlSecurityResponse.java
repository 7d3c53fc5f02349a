/*
 * Holds the status code and body text of one response and turns the body into objects with a
 * shared Jackson mapper, which CtlSecurityClientBuilder also uses to write request bodies.
 */
package com.bribeno.security.library.common.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

/**
 * The status and body of one HTTP response.
 */
public class CtlSecurityResponse {

    /** Skips the fields that a target type lacks. */
    static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final int statusCode;

    private final String responseAsString;

    CtlSecurityResponse(int statusCode, String responseAsString) {
        this.statusCode = statusCode;
        this.responseAsString = responseAsString;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseAsString() {
        return responseAsString;
    }

    /**
     * Nothing checks the status first, so an error body is parsed like any other. Malformed JSON
     * comes out as UncheckedIOException.
     */
    public <T> T getResponseObject(Class<T> type) {
        try {
            return MAPPER.readValue(responseAsString, type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
