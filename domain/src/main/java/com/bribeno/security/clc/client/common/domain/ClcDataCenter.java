/*
 * Holds the id and name of one data centre, with setters that return the same object for chaining.
 */
package com.bribeno.security.clc.client.common.domain;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * ClcDataCenter representing one data centre of an account.
 */
public class ClcDataCenter {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public ClcDataCenter setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ClcDataCenter setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * The example program prints each data centre this way: the class name and hash, then id and
     * name in brackets.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("id", id)
            .append("name", name)
            .toString();
    }
}
