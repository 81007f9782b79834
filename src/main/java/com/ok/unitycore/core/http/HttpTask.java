/*
 * Base for one HTTP job: it holds the request, the response or error the job produces, and the
 * handler and JavaHttp wrapper the session uses to run it. start hands the task to the shared
 * HttpSession, and the worker thread calls perform. Subclasses report results through the
 * didProgress, didTaskFinish and didCancel callbacks.
 */
package com.ok.unitycore.core.http;

import java.io.Serializable;

public abstract class HttpTask implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected String m_tag;
	protected boolean m_usingCandidate = false; 
	/**
	 * Stays -1 until pushTask assigns the session id.
	 */
	protected int m_taskId = -1;
	protected boolean m_isForJni = false;
	/**
	 * Set to true when the worker picks this task as the queue head.
	 */
	protected boolean m_isPerform = false; 
	protected HttpRequest m_request;
	protected HttpResponse m_response;
	protected HttpError m_error;
	protected HttpSessionHandler m_handler;
	protected JavaHttp m_javaHttp;

	public HttpTask()
	{
		m_javaHttp = new JavaHttp( this );
	}
	
	public void setTag( String tag )
	{
		m_tag = tag;
	}

	/**
	 * Returns false when either tag is null, so two untagged tasks never match.
	 */
	public boolean isCurrentTag( String tag )
	{
		if( tag != null && m_tag != null )
		{
			return m_tag.equals( tag );
		}
		return false;
	}

	/**
	 * executeTask assigns the id synchronously under the session lock, so the value returned here
	 * is already the queued task's id.
	 */
	public int start( HttpRequest request )
	{
		m_request = request;
		HttpSession.getInstance().executeTask( this );
		
		return m_taskId;
	}

	public void cancel( )
	{
		HttpSession.getInstance().cancelTask( this );
	}

	protected void setIsPerform( boolean isPerform )
	{
		m_isPerform = isPerform;
	}

	protected boolean getIsPerfrom()
	{
		return m_isPerform;
	}

	public HttpRequest getRequest()
	{
		return m_request;
	}

	public HttpResponse getResponse()
	{
		return m_response;
	}

	public void setResponse( HttpResponse response )
	{
		m_response = response;
	}

	public HttpError getError()
	{
		return m_error;
	}

	public void setError( HttpError error )
	{
		m_error = error;
	}

	/**
	 * Keeps the exception and uses its localized message as the description. Both record methods
	 * replace any earlier error rather than adding to it.
	 */
	public void recordHttpError( Exception e )
	{
		HttpError error = new HttpError();
		error.setException( e );
		error.setDescription( e.getLocalizedMessage() );

		setError( error );
	}

	public void recordHttpError( int code, String msg )
	{
		HttpError error = new HttpError();
		error.setCode( code );
		error.setDescription( msg );

		setError( error );
	}
	
	public int getTaskId()
	{
		return m_taskId;
	}
	
	public void setTaskId( int taskId )
	{
		m_taskId = taskId;
	}

	public void setIsForJni( boolean value )
	{
		m_isForJni = value;
	}

	public boolean isForJni()
	{
		return m_isForJni;
	}

	protected HttpSessionHandler getHandler()
	{
		return m_handler;
	}

	protected void setHandler( HttpSessionHandler handler )
	{
		m_handler = handler;
	}

	protected JavaHttp getJavaHttp()
	{
		return m_javaHttp;
	}

	public boolean isUsingCandidate() 
	{
		return m_usingCandidate;
	}
	
	public abstract void perform();
	
	// Callbacks
	public abstract void didProgress( long curBytes, long totalBytes );
	public abstract void didTaskFinish();
	public abstract void didCancel();
}
