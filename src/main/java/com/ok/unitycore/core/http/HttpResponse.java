/*
 * Holds a response's status code, status text and headers, filled in through setters by the code
 * that reads the reply.
 */
package com.ok.unitycore.core.http;

import java.util.HashMap;

public class HttpResponse {

	protected int m_statusCode;
	protected String m_description;
	/**
	 * Lookups are case-sensitive, so getHttpHeader("Content-Range") finds a header only if it was
	 * added with that exact spelling.
	 */
	protected HashMap<String, String> m_allHeaders;

	public HttpResponse() {
		m_allHeaders = new HashMap<String, String>();
	}

	public int getStatusCode() {
		return m_statusCode;
	}

	public void setStatusCode(int code) {
		m_statusCode = code;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String desc) {
		m_description = desc;
	}

	public String getHttpHeader(String name) {
		return m_allHeaders.get(name);
	}

	public void addHttpHader(String name, String value) {
		m_allHeaders.put(name, value);
	}

	public HashMap<String, String> allHeaders() {
		return m_allHeaders;
	}
}
