/*
 * Holds the result of an authentication login as a mutable bean whose setters return the same
 * instance, so a response can be filled in one chained expression. Equality and hashing use four
 * fields and leave out bearerToken.
 */
package com.bribeno.security.clc.client.common.domain;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * ClcAuthenticationResponse representing the response of an authentication login.
 */
public class ClcAuthenticationResponse {

    private String userName;

    private String accountAlias;

    private String locationAlias;

    private String bearerToken;

    /**
     * Stored and returned as the same list reference, so later changes to the caller's list show
     * up here and affect equals and hashCode.
     */
    private List<String> roles;

    public String getUserName() {
        return userName;
    }

    /**
     * Returning this lets callers chain setters, e.g. new
     * ClcAuthenticationResponse().setUserName(u).setRoles(r).
     */
    public ClcAuthenticationResponse setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public ClcAuthenticationResponse setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
        return this;
    }

    public String getLocationAlias() {
        return locationAlias;
    }

    public ClcAuthenticationResponse setLocationAlias(String locationAlias) {
        this.locationAlias = locationAlias;
        return this;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public ClcAuthenticationResponse setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
        return this;
    }

    public List<String> getRoles() {
        return roles;
    }

    public ClcAuthenticationResponse setRoles(List<String> roles) {
        this.roles = roles;
        return this;
    }

    @Override
    public boolean equals(Object other) {

        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        // Comparing exact runtime classes means a subclass instance is never equal to a plain
        // instance, even with matching fields.
        if (other.getClass() != getClass()) {
            return false;
        }

        ClcAuthenticationResponse rhs = (ClcAuthenticationResponse) other;
        // Two responses that differ only in bearerToken compare equal; null fields are equal only
        // to null, and roles must match element by element in order.
        return new EqualsBuilder()
            .append(this.userName, rhs.userName)
            .append(this.accountAlias, rhs.accountAlias)
            .append(this.locationAlias, rhs.locationAlias)
            .append(this.roles, rhs.roles)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hash codes.
        return new HashCodeBuilder()
            .append(userName)
            .append(accountAlias)
            .append(locationAlias)
            .append(roles)
            .toHashCode();
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this output includes bearerToken.
        return new ToStringBuilder(this)
            .append("userName", userName)
            .append("accountAlias", accountAlias)
            .append("locationAlias", locationAlias)
            .append("bearerToken", bearerToken)
            .append("roles", roles)
            .toString();
    }
}
