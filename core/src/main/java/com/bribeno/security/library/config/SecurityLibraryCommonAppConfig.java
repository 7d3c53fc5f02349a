package com.bribeno.security.library.config;

import com.bribeno.security.library.common.http.CtlSecurityClientBuilder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration of the common security library: provides the HTTP client builder.
 */
@Configuration
public class SecurityLibraryCommonAppConfig {

    @Bean
    public CtlSecurityClientBuilder ctlSecurityClientBuilder() {
        return new CtlSecurityClientBuilder();
    }
}
