/*
 * Contract for a server environment: request defaults, an environment tag, and primary and
 * secondary base urls.
 */
package com.obrinor.justgo.lib.result.environment;

import com.obrinor.weconexrequestsdk.BaseRequest;

public interface UrlConfig
{
	BaseRequest getRequestConfig();

	Environment2 getEnvironment();

	String getServerUrl();

    String getSecondaryUrl();

	enum Environment2
	{
		PRODUCTION, TEST, DEVELOPMENT
	}
}
