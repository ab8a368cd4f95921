/*
 * Singleton facade that forwards every UrlConfig call to a swappable delegate, which starts as the
 * production settings. Construction and each setConfig call push the delegate's secondary url into
 * the request SDK's base url, and setConfig also has OneStopManager refresh its server url.
 */
package com.obrinor.justgo.lib.result.environment;

import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.BaseRequest;

public class ServerConfig extends Object implements UrlConfig
{
	private static ServerConfig INSTANCE = new ServerConfig();
	/**
	 * This field is initialized before the constructor body runs, so the constructor's
	 * getSecondaryUrl call already sees the production delegate.
	 */
	private              UrlConfig config   = new ProductionUrlConfig();

	private ServerConfig()
	{
        super();
		AppConfig.INSTANCE.setBaseUrl(getSecondaryUrl());
	}

	public static ServerConfig getInstance() {
		return INSTANCE;
	}

	@Override
	public BaseRequest getRequestConfig()
	{
		return config.getRequestConfig();
	}

	@Override
	public Environment2 getEnvironment()
	{
		return config.getEnvironment();
	}

	@Override
	public String getServerUrl()
	{
		return config.getServerUrl();
	}

	@Override
	public String getSecondaryUrl() {
		return config.getSecondaryUrl();
	}

	public ServerConfig setConfig(UrlConfig config)
	{
		this.config = config;
		AppConfig.INSTANCE.setBaseUrl(getSecondaryUrl());
		OneStopManager.getInstance().refreshServerUrl();
		return this;
	}

	public ServerConfig setCustomHeader(String key)
	{
		AppConfig.INSTANCE.setToken(key);
		return this;
	}
}
