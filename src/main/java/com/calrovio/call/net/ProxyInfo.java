package com.calrovio.call.net;

/**
 * The proxy of the active network: host, port and whether requests go through it.
 */
public final class ProxyInfo {
	private final String host;
	private final int port;
	private final boolean enabled;

	ProxyInfo(String host, int port, boolean enabled) {
		this.host = host;
		this.port = port;
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getHost() {
		return host;
	}

	public final int getPort() {
		return port;
	}
}
