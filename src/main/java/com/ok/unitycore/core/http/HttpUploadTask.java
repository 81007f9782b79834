/*
 * Uploads one local file as a multipart form POST and reports progress and completion either to a
 * Java delegate or to native callbacks keyed by task id. On the worker thread, perform builds the
 * multipart header and footer, opens the connection in chunked mode, streams header, file and
 * footer, and reads the response. It always disconnects and posts a finish message, even after a
 * failure. The handler then calls didProgress or didTaskFinish on its own thread, and didCancel
 * clears both destinations so later messages reach nobody.
 */
package com.ok.unitycore.core.http;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

public class HttpUploadTask extends HttpTask
{
	private static final long serialVersionUID = 1L;

	public static interface Delegate
	{
		void didComlection( HttpUploadTask task, HttpResponse response, HttpError error );
		void didProgress( HttpUploadTask task, long curBytes, long totalBytes );
	}
	
	protected static native void didNativeComlection( int taskId, HttpResponse response, HttpError error );
	protected static native void didNativeProgress( int taskId, long curBytes, long totalBytes );

	/**
	 * File size in bytes and how many of them have been written. Their ratio drives the percentage
	 * in caculProcess.
	 */
	protected long m_totalBytes;
	protected long m_readBytes;
	protected long m_contentLength;
	protected byte[] m_beginPart, m_endPart;
	protected Delegate m_delegate;
	/**
	 * Last whole percentage reported, used to hold back progress messages until the value changes.
	 */
	protected int m_curProcess;
	protected String m_filePath;
	
	/**
	 * Marks the task for JNI so that callbacks go to the native methods instead of a delegate.
	 */
	public static HttpUploadTask createForJni( String filePath )
	{
		HttpUploadTask task = new HttpUploadTask();
		task.setFilePath( filePath );
		task.setIsForJni( true );
		return task;
	}

	public HttpUploadTask()
	{
		m_totalBytes = 0;
		m_readBytes = 0;
		m_curProcess = 0;
		m_filePath = "";
	}

	public void setDelegate( Delegate delegate )
	{
		m_delegate = delegate;
	}

	public void perform()
	{
		JavaHttp javaHttp = getJavaHttp();
		javaHttp.setChunkedSize( 8192 );
		if( init() )
		{
			if( javaHttp.startRequest() )
			{
				if( upload( m_filePath, javaHttp ) )
				{
					javaHttp.queryResponse();
				}
			}
		}

		javaHttp.disconnect();
		// Posted whatever happened, so the receiver has to check the error for a failure. That
		// error comes from init, startRequest, upload or queryResponse.
		getHandler().sendFinishMsg( this );
	}

	public String getFilePath()
	{
		return m_filePath;
	}

	public void setFilePath( String path )
	{
		m_filePath = path;
	}

	protected boolean init()
	{
		HttpRequest request = getRequest();
		if( null == request )
		{
			recordHttpError( -1, "Request is null" );
			return false;
		}

		if( null == m_filePath )
		{
			recordHttpError( -1, "File path is null" );
			return false;
		}
		
		File file = new File( m_filePath );
		if( false == file.exists() )
		{
			recordHttpError( -1, "File not exists" );
			return false;
		}

		// The part's filename is the text after the last slash, or the whole path when there is
		// none.
		String filename = m_filePath;
		int pos = filename.lastIndexOf( "/" );
		if( -1 != pos )
		{
			filename = m_filePath.substring( pos + 1 );
		}
		
		m_readBytes = 0;
		m_totalBytes = file.length();

		// A random UUID after the dashes keeps the boundary unlikely to appear in the file bytes.
		String boundary = "---------" + UUID.randomUUID().toString();
		request.setHttpHeader( "Content-Type", "multipart/form-data; boundary=" + boundary );
		request.setHttpMethod( "POST" );

		String builder = "";

	    builder += "--" + boundary + "\r\n";
	    builder += "Content-Disposition: form-data;name=\"file\"";
	    builder += ";filename=" + "\"" + filename + "\"" + "\r\n";
	    builder += "Content-Type:application/octet-stream\r\n\r\n";
	 
	    m_beginPart = builder.getBytes();

		builder = "";
		builder += "\r\n--" + boundary + "--\r\n";
		m_endPart = builder.getBytes();

		// The declared length is header plus footer plus file size. For a 100-byte header, a
		// 50-byte footer and a 1000-byte file it is 1150.
		m_contentLength = m_beginPart.length + m_endPart.length + m_totalBytes; 
		
		request.setHttpHeader( "Content-Length", String.valueOf( m_contentLength ) );

		return true;
	}
	
	protected boolean upload( String filePath, JavaHttp http )
	{
		try
		{
			if( http.writeData( m_beginPart ) )
			{
				// Open file
				DataInputStream inputStream = new DataInputStream( new FileInputStream( filePath ) );
				byte[] buffer = new byte[8196];
				int len;
				/* fread from file to buffer */
				while ( ( len = inputStream.read( buffer ) ) != -1 )
				{
					if( http.writeData( buffer, len ) )
					{
						m_readBytes += len;
						caculProcess();
					}
					else
					{
						break;
					}
				}
				
				inputStream.close();

				if( http.writeData( m_endPart ) == false )
					return false;

				// Chunked transfer
				http.endWriteData();
				return true;
			}
		}
		catch ( FileNotFoundException e )
		{
			recordHttpError( e );
		}
		catch ( IOException e )
		{
			recordHttpError( e );
		}
		
		return false;
	}

	protected void caculProcess()
	{
		synchronized ( this )
		{
			// Integer percent of the file written: 2500 of 10000 bytes gives 25. A message is sent
			// only when that number changes, so an upload produces at most about a hundred
			// progress messages.
			int curProcess = (int)( ( (double)m_readBytes / (double)m_totalBytes * 100.0f ) );
			if( curProcess != m_curProcess )
			{
				m_curProcess = curProcess;
				getHandler().sendProgressMsg( this, m_readBytes, m_totalBytes );
			}
		}
	}

	@Override
	public void didProgress( long curBytes, long totalBytes )
	{
		synchronized ( this )
		{
			if( m_isForJni )
			{
				didNativeProgress( m_taskId, curBytes, totalBytes );
			}
			else if( m_delegate != null )
			{
				m_delegate.didProgress( this, curBytes, totalBytes );
			}
		}
	}

	@Override
	public void didTaskFinish()
	{
		synchronized ( this )
		{
			if( m_isForJni )
			{
				didNativeComlection( m_taskId, m_response, m_error );
			}
			else if( m_delegate != null )
			{
				m_delegate.didComlection( this, m_response, m_error );
			}
		}
	}

	@Override
	public void didCancel() 
	{
		synchronized ( this )
		{
			// Cancel only detaches the receivers, and perform may still run to the end. Its finish
			// message then finds neither a delegate nor the JNI flag. Sharing the monitor with the
			// callbacks lets any callback already running finish first.
			m_delegate = null;
			m_isForJni = false;
		}
	}
}
