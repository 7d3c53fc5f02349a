/*
 * Fetches the data centers for one account alias with a proxy-aware GET that sends the caller's
 * token as a Bearer Authorization header. Any status of 400 or higher throws
 * AuthenticationFailureException with the body; otherwise the JSON array is returned as a list.
 */
package com.bribeno.security.clc.client.core.bean;

import com.bribeno.security.clc.client.common.domain.ClcDataCenter;
import com.bribeno.security.clc.client.common.exception.AuthenticationFailureException;
import com.bribeno.security.library.common.http.CtlSecurityClientBuilder;
import com.bribeno.security.library.common.http.CtlSecurityResponse;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DataCenterClient {

    private static final String DATACENTERS = "datacenters/";
    private static final String AUTHORIZATION = "Authorization";

    @Value("${${ENV_SERVER:local}.clc.host}")
    private String hostUrl;

    @Autowired
    private CtlSecurityClientBuilder clientBuilder;

    public List<ClcDataCenter> getDataCenterList(String accountAlias, String bearerToken) {
        // The alias is appended after the datacenters/ segment, so with a slash-terminated host,
        // alias ABC gives host + datacenters/ABC, and an empty alias yields the bare collection
        // path.
        CtlSecurityResponse response = clientBuilder.getWithProxy(hostUrl + DATACENTERS + accountAlias)
                .addHeader(AUTHORIZATION, "Bearer " + bearerToken)
                .execute();
        checkForFailure(response);
        ClcDataCenter[] dataCenters = response.getResponseObject(ClcDataCenter[].class);

        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove elements.
        return Arrays.asList(dataCenters);
    }

    private void checkForFailure(CtlSecurityResponse response) {
        if (response.getStatusCode() >= Response.Status.BAD_REQUEST.getStatusCode()) {
            String responseContent = response.getResponseAsString();
            throw new AuthenticationFailureException(responseContent);
        }
    }
}
