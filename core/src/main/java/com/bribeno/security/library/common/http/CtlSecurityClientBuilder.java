/*
 * Builds and sends HTTP requests through one HttpClient whose proxy is the JVM's default
 * ProxySelector. postWithProxy and getWithProxy each start a Request with its method and URL, and
 * callers then add headers and an optional body. execute writes the body as JSON with the mapper
 * of CtlSecurityResponse, sends the request synchronously and wraps the status and body text.
 */
package com.bribeno.security.library.common.http;

import java.io.IOException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;

/**
 * Starts HTTP requests that go through the proxy the JVM is set to use, or straight out where
 * none is set.
 */
public class CtlSecurityClientBuilder {

    /**
     * Built once per builder and shared by every Request it creates.
     */
    private final HttpClient httpClient = HttpClient.newBuilder().proxy(ProxySelector.getDefault()).build();

    public Request postWithProxy(String url) {
        return new Request("POST", url);
    }

    public Request getWithProxy(String url) {
        return new Request("GET", url);
    }

    /**
     * One request, its body sent as JSON; execute returns the response whatever its status.
     */
    public class Request {

        private final String method;

        private final HttpRequest.Builder builder;

        /**
         * Stays null unless body is called, and execute then sends no body at all.
         */
        private Object body;

        Request(String method, String url) {
            this.method = method;
            builder = HttpRequest.newBuilder(URI.create(url));
        }

        /**
         * The object is only serialized in execute, so a value Jackson cannot write fails there:
         * its JsonProcessingException is an IOException and comes out as IllegalStateException.
         */
        public Request body(Object body) {
            this.body = body;
            return addHeader("Content-Type", "application/json");
        }

        public Request addHeader(String name, String value) {
            // HttpRequest.Builder.header adds rather than replaces, so calling body twice sends
            // Content-Type twice.
            builder.header(name, value);
            return this;
        }

        public CtlSecurityResponse execute() {
            try {
                var publisher = body == null ? BodyPublishers.noBody()
                    : BodyPublishers.ofString(CtlSecurityResponse.MAPPER.writeValueAsString(body));
                // Method and publisher are set only here, so each call rebuilds the request from
                // the same builder; send blocks until the whole body is read as a string.
                var response = httpClient.send(builder.method(method, publisher).build(), BodyHandlers.ofString());
                return new CtlSecurityResponse(response.statusCode(), response.body());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that InterruptedException cleared before rethrowing
                // unchecked.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
