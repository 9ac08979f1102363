/*
 * Stores a payment server's host, port, path and version, and builds address strings from them.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * 支付服务器地址信息
 */
public class PayWebServer {

	private String mServer;
	private int mPort;
	private String mPath;
	private int version;

	public PayWebServer(String server, int port, String path, int version) {
		mServer = server;
		mPort = port;
		mPath = path;
		this.version = version;
	}

	public void setServer(String server) {
		mServer = server;
	}

	public String getServer() {
		return mServer;
	}

	public void setPort(int port) {
		this.mPort = port;
	}

	public int getPort() {
		return mPort;
	}

	public void setPath(String path) {
		this.mPath = path;
	}

	public String getPath() {
		return mPath;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public String getUrlString() {
		// Joins the parts with a colon only between server and port. For example, server "host",
		// port 8080 and path "/pay" give "host:8080/pay". The path must therefore start with "/",
		// and any scheme has to be part of mServer.
		String url = mServer + ":" + mPort + mPath;
		return url;
	}

	/**
	 * Same as getUrlString but uses the given path instead of the stored mPath.
	 */
	public String getUrlStringWithPath(String path) {
		return mServer + ":" + mPort + path;
	}
}
