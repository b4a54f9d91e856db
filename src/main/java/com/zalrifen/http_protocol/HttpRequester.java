package com.zalrifen.http_protocol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求：阻塞式 GET，返回 HttpRespons
 */
public class HttpRequester {

	private String defaultContentEncoding = "UTF-8";

	public HttpRespons sendGet(String urlString) throws IOException {
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		try {
			String encoding = conn.getContentEncoding();
			if (encoding == null) {
				encoding = defaultContentEncoding;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), encoding));
			StringBuffer content = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				if (content.length() > 0) {
					content.append("\r\n");
				}
				content.append(line);
			}
			reader.close();
			HttpRespons hr = new HttpRespons();
			hr.urlString = urlString;
			hr.protocol = url.getProtocol();
			hr.host = url.getHost();
			hr.port = url.getPort();
			hr.contentEncoding = encoding;
			hr.method = conn.getRequestMethod();
			hr.content = content.toString();
			return hr;
		} finally {
			conn.disconnect();
		}
	}
}
