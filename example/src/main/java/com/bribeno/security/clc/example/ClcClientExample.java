/*
 * Builds the Spring context from ClcClientCoreAppConfig and logs in with the first two program
 * arguments as username and password. It prints the login response, then fetches and prints the
 * data centres of the returned account alias, using the returned bearer token.
 */
package com.bribeno.security.clc.example;

import com.bribeno.security.clc.client.common.domain.ClcAuthenticationRequest;
import com.bribeno.security.clc.client.core.bean.AuthenticationClient;
import com.bribeno.security.clc.client.core.bean.DataCenterClient;
import com.bribeno.security.clc.client.core.config.ClcClientCoreAppConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Logs in to CLC with the user and password given and lists the account's data centres.
 */
public final class ClcClientExample {

    public static void main(String[] args) {
        // try-with-resources closes the context even when a call below throws.
        try (var context = new AnnotationConfigApplicationContext(ClcClientCoreAppConfig.class)) {
            // Fewer than two arguments throw ArrayIndexOutOfBoundsException here, before any
            // request is sent.
            var login = context.getBean(AuthenticationClient.class)
                .authenticateV2Api(new ClcAuthenticationRequest().setUsername(args[0]).setPassword(args[1]));
            System.out.println(login);
            context.getBean(DataCenterClient.class)
                .getDataCenterList(login.getAccountAlias(), login.getBearerToken())
                .forEach(System.out::println);
        }
    }
}
