/*
 * Runs one HTTP request and collects the whole response body in memory, then hands the bytes,
 * response and error either to a native function keyed by task id or to a Java callback. perform()
 * starts the request, writes the body for POST, reads the reply in 8 KB chunks into a buffer, and
 * on an unknown-host failure with a candidate host rewrites the URL and runs again. Otherwise it
 * disconnects and posts a finish message through the task's handler. didTaskFinish, didCancel and
 * readData all lock on the task, so a cancel drops the callback without racing delivery.
 */
package com.ok.unitycore.core.http;

import com.ok.unitycore.core.OKSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;

public class HttpDataTask extends HttpTask {
    
	public static interface Callback {
		void didComlection(HttpDataTask task, byte[] binary, HttpResponse response, HttpError error);
	}
	public static interface LogCallback {
		void didLogRecv(HttpRequest request, HttpResponse response, HttpError error);
	}

    //static
    private static final long serialVersionUID = 1L;
    /**
     * Shared by every data task: one log listener gets request, response and error for each
     * finished task, whichever completion mode it uses.
     */
    private static LogCallback m_logCallback;

	protected Callback m_callback;
	protected ByteArrayOutputStream m_data;
	protected boolean m_isTaskSuccess = false;
	protected int m_nResultCode = -1;

	/**
	 * Tasks made here report completion through the native method by task id instead of the Java
	 * callback.
	 */
	public static HttpDataTask createForJni() {
	    HttpDataTask task = new HttpDataTask();
	    task.setIsForJni(true);
	    return task;
	}

	public void setCallback(Callback callback) {
		m_callback = callback;
	}
	
	public static void setLogCallback(LogCallback callback) {
	    m_logCallback = callback;
	}

	public void perform() {
	    // Cleared at the start of each pass so only a failure in this pass can trigger a candidate
	    // retry.
	    m_usingCandidate = false;
		JavaHttp http = getJavaHttp();
		// The body runs at most once, since both the failure path and the success path break; the
		// loop acts as a guarded block.
		while (http.startRequest()) {
			byte[] postdata = m_request.getHttpBody();
			// The body is sent only for POST; for other methods a body, if set, is logged but
			// never written.
			if (null != postdata && m_request.getHttpMethod().equals("POST")) {
				http.writeData(m_request.getHttpBody());
			}
			OKSDK.log("perform: %s", null != postdata ? new String(postdata) : "");
			if (!http.queryResponse()) {
				// Only an unknown-host failure with a non-empty current candidate switches hosts;
				// any other error goes to the normal end.
				if (m_error.getException() instanceof UnknownHostException) {
				    String lastCandidate = m_request.currentCandidate();
				    if (lastCandidate != null && !lastCandidate.isEmpty())
				        m_usingCandidate = true;
				}
				break;
			}
			byte[] tmp = new byte[8192];
			int bytesR = 0;
			// Reads until readData returns zero or less, appending each chunk to m_data.
			while ((bytesR = http.readData(tmp)) > 0) {
				readData(tmp, bytesR);
			}
			break;
		}
		if (!m_usingCandidate)
		    performEnd();
		else
		    performCandidate();
	}

	@Override
	public void didProgress(long writedBytes, long totalBytes) {
	}

	@Override
	public void didTaskFinish() {
		synchronized (this) {
			byte[] binary = null;
			try {
				// m_data stays null when no bytes arrived, so callbacks get a null array for an
				// empty body.
				if (m_data != null) {
					binary = m_data.toByteArray();
					m_data.close();
				}
			} catch (IOException e) {
			}
			
			if (m_logCallback != null)
                m_logCallback.didLogRecv(m_request, m_response, m_error);
			
			// JNI tasks report only to the native method; the Java callback is not used for them.
			if (m_isForJni) {
                didNativeComlection(m_taskId, binary, m_response, m_error);
            }
            else {
    			if (m_callback != null) {
    				m_callback.didComlection(this, binary, m_response, m_error);
    			}
            }
		}
	}

	@Override
	public void didCancel() {
		synchronized (this) {
			m_callback = null;
			// Clearing the JNI flag too means a later finish reaches neither the native side nor a
			// callback.
			m_isForJni = false;
		}
	}

	public void readData(byte[] tmp, int readBytes) {
		synchronized (this) {
			if (m_data == null) {
				m_data = new ByteArrayOutputStream();
			}
			m_data.write(tmp, 0, readBytes);
		}
	}
	
	protected void performCandidate() {
	    String host = m_request.currentCandidate();
	    String url = m_request.getURL();
	    String prefix = "http://";
	    if (url.indexOf("https://") == 0)
	        prefix = "https://";
	    // First '/' after the scheme; when there is none the new URL is just scheme plus host.
	    int nPos = url.indexOf("/", prefix.length());
	    prefix += host;
	    if (-1 != nPos)
	        prefix += url.substring(nPos);
	    m_request.setCurrentURL(prefix);
	    m_error = null;
	    m_request.nextCandidate();
	    perform();
	}
	
	protected void performEnd() {
	    JavaHttp http = getJavaHttp();
        http.disconnect();
        getHandler().sendFinishMsg(HttpDataTask.this);	    
	}

	protected static native void didNativeComlection(int taskId, byte [] binary, HttpResponse response, HttpError error);
}
