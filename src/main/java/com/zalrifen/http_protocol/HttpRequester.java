package com.zalrifen.http_protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求：阻塞式 GET，返回 HttpRespons
 */
public class HttpRequester {

	/**
	 * Blocks until the whole body is read. For an error status (400 or above), getInputStream
	 * throws an IOException instead of returning the body.
	 */
	public HttpRespons sendGet(String urlString) throws IOException {
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			HttpRespons hr = new HttpRespons();
			hr.urlString = urlString;
			hr.protocol = url.getProtocol();
			hr.host = url.getHost();
			// getPort gives -1 when the URL names no explicit port.
			hr.port = url.getPort();
			hr.contentEncoding = conn.getContentEncoding();
			hr.method = conn.getRequestMethod();
			// The body is always decoded as UTF-8, whatever charset the server declared.
			hr.content = out.toString("UTF-8");
			return hr;
		} finally {
			// Runs on success and on failure alike, so the connection is released either way.
			conn.disconnect();
		}
	}
}
