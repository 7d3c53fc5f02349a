/*
 * Starts the server of ClcStub on a free port, points the local.clc.host property at it and builds
 * the Spring context from ClcClientCoreAppConfig. It then checks login and the data centre list
 * through the two client beans.
 */
package com.bribeno.security.clc.client.core.bean;

import static org.junit.Assert.*;

import com.bribeno.security.clc.client.common.domain.ClcAuthenticationRequest;
import com.bribeno.security.clc.client.common.domain.ClcAuthenticationResponse;
import com.bribeno.security.clc.client.common.exception.AuthenticationFailureException;
import com.bribeno.security.clc.client.core.config.ClcClientCoreAppConfig;
import com.bribeno.security.clc.stub.ClcStub;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Both clients, wired by Spring, against the CLC stand-in.
 */
public class ClcClientTest {

    private static AnnotationConfigApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server take any free port, which is read back from its bound address.
        int port = ClcStub.start(0).getAddress().getPort();
        // Set before the context is created, because the beans are built while the context starts.
        System.setProperty("local.clc.host", "http://localhost:" + port + "/v2/");
        context = new AnnotationConfigApplicationContext(ClcClientCoreAppConfig.class);
    }

    private static ClcAuthenticationResponse login(String password) {
        return context.getBean(AuthenticationClient.class)
            .authenticateV2Api(new ClcAuthenticationRequest().setUsername("demo").setPassword(password));
    }

    @Test
    public void logsIn() {
        ClcAuthenticationResponse first = login("secret");
        ClcAuthenticationResponse second = login("secret");
        // The expected value has no bearer token, so this passes only if equals leaves the token
        // out; the next two assertions rely on the same rule.
        assertEquals(new ClcAuthenticationResponse().setUserName("demo").setAccountAlias("DEMO")
            .setLocationAlias("VA1").setRoles(List.of("AccountAdmin", "ServerAdmin")), first);
        assertNotEquals(first.getBearerToken(), second.getBearerToken());
        assertEquals(first, second);
        // assertThrows returns the exception, so its message can be checked for the error text the
        // server sent.
        assertTrue(assertThrows(AuthenticationFailureException.class, () -> login("wrong"))
            .getMessage().contains("Invalid username or password."));
    }

    @Test
    public void listsDataCenters() {
        String token = login("secret").getBearerToken();
        DataCenterClient client = context.getBean(DataCenterClient.class);
        assertEquals(List.of("VA1 US East (Sterling)", "DE1 Germany (Frankfurt)"),
            client.getDataCenterList("DEMO", token).stream()
                .map(dataCenter -> dataCenter.getId() + " " + dataCenter.getName()).toList());
        // A valid token used with another account alias must also fail.
        assertThrows(AuthenticationFailureException.class, () -> client.getDataCenterList("OTHER", token));
    }
}
