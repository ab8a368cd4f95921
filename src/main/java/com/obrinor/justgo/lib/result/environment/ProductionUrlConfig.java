/*
 * Production server settings: a new default request config, the PRODUCTION environment tag, and
 * two fixed base urls on one host that differ only by port.
 */
package com.obrinor.justgo.lib.result.environment;

import com.obrinor.weconexrequestsdk.BaseRequest;

public class ProductionUrlConfig implements UrlConfig {
	@Override
	public BaseRequest getRequestConfig() {
		BaseRequest request = new BaseRequest();
        return request;
    }

	@Override
	public Environment2 getEnvironment() {
		return Environment2.PRODUCTION; //服务器环境
	}

	@Override
	public String getServerUrl() {
		return "http://203.0.113.1:3159";
	}

	@Override
	public String getSecondaryUrl() {
		return "http://203.0.113.1:8888";
	}
}
