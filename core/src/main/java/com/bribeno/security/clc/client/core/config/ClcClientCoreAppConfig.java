package com.bribeno.security.clc.client.core.config;

import com.bribeno.security.library.config.SecurityLibraryCommonAppConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;

/**
 * Main Clc Spring configuration file.
 *
 */
@Configuration
@ComponentScan(basePackages ={"com.bribeno.security.clc.client"})
@PropertySource("classpath:properties/clc.client.properties")
@Import({SecurityLibraryCommonAppConfig.class})
public class ClcClientCoreAppConfig {
}
