/*
 * Describes one HTTP request: base URL, headers, form parameters, body, method and timeout, plus a
 * list of fallback hosts. Candidate hosts come from one '#'-separated string and are walked by
 * index; the tasks read the current one, rewrite the URL through setCurrentURL and step on with
 * nextCandidate. getFinalURL builds the address actually used, preferring the current URL over the
 * base one and putting parameters in the query or, for a POST without a body, in a form body.
 */
package com.ok.unitycore.core.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HttpRequest {
	
	protected String m_URL;
	/**
	 * Header and parameter maps use exact string keys; setting the same name again replaces the
	 * value.
	 */
	protected HashMap<String, String> m_headers;
	protected HashMap<String, String> m_mapParams;
	protected byte[] m_httpBody;
	protected String m_httpMethod;
	protected int m_timeout;
    protected String m_candidateHost;
    protected ArrayList<String> m_candidateArray;
    protected int m_candidateIndex = 0;
    /**
     * Once set, takes the place of m_URL when the final URL is built.
     */
    protected String m_currentURL;
	
	public HttpRequest(String URL) {
	    m_URL = URL;
		m_headers = new HashMap<String, String>();
		m_mapParams = new HashMap<String, String>();
		m_httpMethod = "GET";
		m_timeout = 30;
	}
	
	public static HttpRequest create(String URL, String candidate) {
	    HttpRequest request = new HttpRequest(URL);
	    request.setCandidateURL(candidate);
	    return request;
	}
	
	/**
	 * Name and value are form-encoded as UTF-8 before storing, so "a b" is kept as "a+b"; a null
	 * name or value is ignored.
	 */
	public void addParam(String name, String value) {
		if (name == null || value == null)
			return;
		try {
			name = URLEncoder.encode(name, "UTF8");
			value = URLEncoder.encode(value, "UTF8");
			m_mapParams.put(name, value);
		} catch (UnsupportedEncodingException e) {
		}
	}
	
	/**
	 * Numeric overloads use the type's toString, so 1.5 is stored as "1.5".
	 */
	public void addParam(String name, int value) {
		if (name == null)
			return;
		addParam(name, Integer.toString(value));
	}
	
	public void addParam(String name, double value) {
		if (name == null)
			return;
		addParam(name, Double.toString(value));
	}
	
	public void addParam(String name, float value) {
		if (name == null)
			return;
		addParam(name, Float.toString(value));
	}
	
	public void addParam(String name, long value) {
		if (name == null)
			return;
		addParam(name, Long.toString(value));
	}

	public int getTimeout() {
		return m_timeout;
	}

	public void setTimeout(int timeout) {
		m_timeout = timeout;
	}

	public String getURL() {
		return m_URL;
	}

	/**
	 * Sets the current URL as well, replacing any candidate URL set earlier.
	 */
	public void setURL(String url) {
		m_URL = url;
		setCurrentURL(url);
	}

	/**
	 * The raw string is kept as given; the list keeps only non-empty pieces, so "a.com##b.com"
	 * gives [a.com, b.com], and the index returns to 0. A null argument throws.
	 */
	public void setCandidateURL(String url) {
	    m_candidateHost = url;
        String[] strs = url.split("#");
        m_candidateArray = new ArrayList<String>();
        for (int i = 0; i < strs.length; i++) {
            String host = strs[i];
            if (!host.isEmpty())
                m_candidateArray.add(host);
        }
        m_candidateIndex = 0;
    }
	
	public String getCandidateHost() {
	    return m_candidateHost;
	}
	
	/**
	 * Null when there is no list or the index is past its end, as with an empty candidate string.
	 */
	public String currentCandidate() {
	    String host = null;
	    if (null != m_candidateArray) {
            if (m_candidateIndex < m_candidateArray.size())
                host = m_candidateArray.get(m_candidateIndex);
        }
	    return host;
	}
	
	/**
	 * Moves forward only when another entry exists; at the last entry it returns null and the
	 * index stays, so currentCandidate keeps returning that last host. With [a, b] the first call
	 * returns b, later calls null.
	 */
	public String nextCandidate() {
	    String host = null;
        if (null != m_candidateArray) {
            if (m_candidateIndex < m_candidateArray.size() - 1)
                host = m_candidateArray.get(++m_candidateIndex);
        }
        return host;
	}
	
	public String getCurrentURL() {
	    return m_currentURL;
	}

    public void setCurrentURL(String url) {
        m_currentURL = url;
    }
    
    public String getFinalURL() {
        String url = m_currentURL;
        if (url == null) {
            url = m_URL;
        }
        boolean bAppend = true;
        String strParamContent = this.toParamsUrl();
        if (m_httpMethod.equals("POST")) {
            // A POST with params and no body turns the params into a form body with its
            // Content-Type and Content-Length, and the URL is left without them.
            if (m_httpBody == null && strParamContent.length() != 0) {
                setHttpHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                setHttpBody(strParamContent.getBytes());
                bAppend = false;
            }
        }
        
        // When there are no params this still adds a bare "?" if the URL has none; with an
        // existing '?' the params are joined to the query with a leading '&'.
        if (bAppend) {
            if (url.indexOf("?") != -1) {
                if (strParamContent.length() != 0 && !url.endsWith("?") && !url.endsWith("&"))
                    url += "&";
                url += strParamContent;
            } else {
                url += "?" + strParamContent;
            }
        }
        return url;
    }
	
    public String getHttpMethod() {
        return m_httpMethod;
    }
    
	public void setHttpMethod(String method) {
		m_httpMethod = method;
	}

	public void setHttpHeader(String name, String value) {
		if (name == null || value == null)
			return;
		m_headers.put(name, value);
	}
	
	public String getHttpHeader(String name) {
	    return m_headers.get(name);
	}
	
	public void setXmlHttpBody(byte[] binary) {
		this.setHttpHeader("Content-Type", "text/xml");
		this.setHttpBody(binary);
	}

	public void setJsonHttpBody(byte[] binary) {
        this.setHttpHeader("Content-Type", "application/json;charset=utf-8");
        this.setHttpBody(binary);
    }
	
	public void setPlainHttpBody(byte[] binary) {
	    this.setHttpHeader("Content-Type", "text/plain");
        this.setHttpBody(binary);
    }
	
	public byte[] getHttpBody() {
		return m_httpBody;
	}

	public void setHttpBody(byte[] binary) {
		m_httpBody = binary;
		// Content-Length follows the body length; a null array throws here.
		this.setHttpHeader("Content-Length", String.valueOf(binary.length));
	}

	/**
	 * Returns the live map, so changes made by the caller change the request.
	 */
	public HashMap<String, String> allHeaders() {
		return m_headers;
	}
	
	/**
	 * Joins key=value pairs with '&' in HashMap iteration order, which is not insertion order;
	 * with no params the result is "".
	 */
	protected String toParamsUrl() {
		String result = "";
		Iterator<String> it = m_mapParams.keySet().iterator();
		boolean first = true;
		while(it.hasNext()) {
			if (first)
				first = false;
			else
				result += "&";
			
			String key = it.next();
			String value = m_mapParams.get(key);
            result += key;
            result += "=";
            result += value;
		}
		return result;
	}
	
}
