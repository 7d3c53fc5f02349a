/*
 * Carries the username and password for one login; each setter returns the same object, so a
 * request can be built in one chained expression.
 */
package com.bribeno.security.clc.client.common.domain;

/**
 * ClcAuthenticationRequest representing the credentials of an authentication login.
 */
public class ClcAuthenticationRequest {

    private String username;

    private String password;

    public String getUsername() {
        return username;
    }

    public ClcAuthenticationRequest setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ClcAuthenticationRequest setPassword(String password) {
        this.password = password;
        return this;
    }
}
