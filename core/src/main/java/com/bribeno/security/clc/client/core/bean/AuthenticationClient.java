/*
 * Logs in by posting the request through the shared client builder's proxy-aware POST to the host
 * configured for the current environment. Any status of 400 or higher throws
 * AuthenticationFailureException carrying the raw response body; otherwise the body is mapped into
 * an authentication response.
 */
package com.bribeno.security.clc.client.core.bean;

import com.bribeno.security.clc.client.common.domain.ClcAuthenticationRequest;
import com.bribeno.security.clc.client.common.domain.ClcAuthenticationResponse;
import com.bribeno.security.clc.client.common.exception.AuthenticationFailureException;
import com.bribeno.security.library.common.http.CtlSecurityClientBuilder;
import com.bribeno.security.library.common.http.CtlSecurityResponse;

import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Client call to make request to CLC AUTHENTICATION
 *
 */
@Service
public class AuthenticationClient {

	private static final String AUTHENTICATION_LOGIN = "authentication/login";
	
	/**
	 * The placeholder is nested: ENV_SERVER, defaulting to local, picks the property prefix, so
	 * with no ENV_SERVER set this reads local.clc.host.
	 */
	@Value("${${ENV_SERVER:local}.clc.host}")
	private String hostUrl;
	
	@Autowired
	private CtlSecurityClientBuilder clientBuilder;
	
	/**
	 * This method will authenticate the credentials the customer entered to access
	 * the cloud.
	 * 
	 * @param clcAuthenticationRequest - CLC authentication request
	 * @return Response of authentication request
	 */
	public ClcAuthenticationResponse authenticateV2Api(ClcAuthenticationRequest clcAuthenticationRequest) {
		
		// No separator is added between host and path, so the configured host needs its own
		// trailing slash.
		CtlSecurityResponse response = clientBuilder.postWithProxy(hostUrl + AUTHENTICATION_LOGIN)
																					 .body(clcAuthenticationRequest)
																					 .execute();
		
		checkForFailure(response);
		
		return response.getResponseObject(ClcAuthenticationResponse.class);
	}
	
	private void checkForFailure(CtlSecurityResponse response) {
		
		// Client and server errors both count as failure here, while 3xx statuses fall through to
		// body mapping.
		if (response.getStatusCode() >= Response.Status.BAD_REQUEST.getStatusCode()) {
			
			String responseContent = response.getResponseAsString();
			
			throw new AuthenticationFailureException(responseContent);
		}
	}
}
