package com.zalrifen.http_protocol;

/**
 * HTTP 响应：请求地址、协议、主机、端口、字符集、访问方式与内容
 */
public class HttpRespons {

	/**
	 * Package-private and filled only by HttpRequester; callers read them through the getters.
	 */
	String urlString;
	String protocol;
	String host;
	int port;
	String contentEncoding;
	String method;
	String content;

	public String getUrlString() {
		return urlString;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getContentEncoding() {
		return contentEncoding;
	}

	public String getMethod() {
		return method;
	}

	public String getContent() {
		return content;
	}
}
