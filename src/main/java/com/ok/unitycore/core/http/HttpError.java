/*
 * Holds an HTTP failure as a numeric code, a description and the exception behind it. Codes are
 * negative constants; setException maps common network and TLS exceptions to them and copies the
 * exception's message, overwriting any code or description set before.
 */
package com.ok.unitycore.core.http;

public class HttpError {
	
    public static final int HttpOtherError = -1999;
    public static final int HttpBadUrl = -1000;
    public static final int HttpTimeout = -1001;
    public static final int HttpUnsupportURL = -1002;     /* -1002 */
    public static final int HttpCannotFindHost = -1003;     /* -1003 */
    public static final int HttpCannotConnectToHost = -1004;     /* -1004 */
    public static final int HttpNetworkConnectionLost  = -1005;     /* -1005 */
    public static final int HttpDNSLookupFailed  = -1006;     /* -1006 */
    public static final int HttpCannotParseResponse  = -1017; 
    public static final int HttpSecureConnectionFailed  = -1200;     /* -1200 */
    public static final int HttpServerCertificateUntrusted  = -1202;     /* -1202 */
    
    /**
     * SSLHandshakeException is a subclass of SSLException, so it must be tested first or it would
     * map to HttpSecureConnectionFailed. Any exception not listed, and null, yields
     * HttpOtherError.
     */
    protected static int getExceptionCode(Exception e) {
    	int code = HttpOtherError;
		if (e instanceof java.net.MalformedURLException) {
			code = HttpBadUrl;
        }
        else if (e instanceof java.net.ConnectException) {
        	//The host is there (you can ping it) but no one is listening for connections on that port.
        	code = HttpNetworkConnectionLost;
        }
        else if (e instanceof java.net.NoRouteToHostException) {
        	code = HttpCannotConnectToHost;
        }
        else if (e instanceof java.net.SocketTimeoutException) { 
            code = HttpTimeout;
        } 
		else if (e instanceof java.net.UnknownHostException) { 
		    code = HttpDNSLookupFailed;
		} 
        else if (e instanceof javax.net.ssl.SSLHandshakeException) {
        	code = HttpServerCertificateUntrusted;
        }
        else if (e instanceof javax.net.ssl.SSLException) {
        	code = HttpSecureConnectionFailed;
        }
		return code;
	}
    
    protected int m_code;
    protected String m_description;
    protected java.lang.Exception m_exception;
    
    public int getCode() {
		return m_code;
	}

	public void setCode(int code) {
		m_code = code;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public java.lang.Exception getException() {
		return m_exception;
	}

	/**
	 * e must not be null, since its message is read here.
	 */
	public void setException(java.lang.Exception e) {
		m_exception = e;
		m_code = getExceptionCode(e);
		m_description = e.getLocalizedMessage();
	}
}
