/*
 * Wraps one HttpURLConnection for a task. startRequest configures it from the task's request,
 * writeData and readData open the output and input streams on first use, queryResponse copies
 * status and headers into a new HttpResponse, and disconnect closes everything once. Failures go
 * into the owning task's error instead of being thrown, and methods return false or 0 so the
 * caller can stop. The monitor guards the connection and streams, because a cancelling thread can
 * call disconnect while the worker is mid-request.
 */
package com.ok.unitycore.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class JavaHttp
{
	protected HttpTask  m_task;
	protected HttpURLConnection m_httpConnection;
	protected OutputStream m_writer;
	protected InputStream m_reader;
	protected boolean m_isDisconnect;
	/**
	 * Zero leaves chunked streaming off; any other value is passed to setChunkedStreamingMode.
	 */
	protected int m_chunkedSize;
	
	/**
	 * Every check is passed to the platform default verifier, so its result is that verifier's
	 * answer.
	 */
	private static final HostnameVerifier NullHostnameVerifier = new HostnameVerifier()
	{
		public boolean verify( String hostname, SSLSession session )
		{
			return HttpsURLConnection.getDefaultHostnameVerifier().verify( hostname, session );
		}
	};
	
	public JavaHttp( HttpTask task )
	{
		m_task = task;
		m_isDisconnect = false;
		m_chunkedSize = 0;
	}

	/**
	 * Returns the first X509 manager from the default factory initialised with the system key
	 * store. Security exceptions are rethrown as CertificateException so they can propagate out of
	 * the check methods.
	 */
	private static X509TrustManager defaultTrustManager() throws CertificateException
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			tmf.init( (KeyStore)null );
			for( TrustManager tm : tmf.getTrustManagers() )
			{
				if( tm instanceof X509TrustManager )
					return (X509TrustManager)tm;
			}
		}
		catch( GeneralSecurityException e )
		{
			throw new CertificateException( e );
		}
		throw new CertificateException( "No default X509TrustManager" );
	}

	/**
	 * Builds a TLS context whose single trust manager looks up the platform default on every
	 * check, then makes that context's factory the process-wide default. It runs for every HTTPS
	 * request and replaces the previous default each time; failures are only printed.
	 */
	private static void trustAllHosts()
	{
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager()
		{

			public X509Certificate[] getAcceptedIssuers()
			{
				return null;
			}

			public void checkClientTrusted( X509Certificate[] chain, String authType ) throws CertificateException
			{
				defaultTrustManager().checkClientTrusted( chain, authType );
			}

			public void checkServerTrusted( X509Certificate[] chain, String authType ) throws CertificateException
			{
				defaultTrustManager().checkServerTrusted( chain, authType );
			}
		} };

		try
		{
			SSLContext sc = SSLContext.getInstance( "TLS" );
			sc.init( null, trustAllCerts, new SecureRandom() );
			HttpsURLConnection.setDefaultSSLSocketFactory( sc.getSocketFactory() );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private static boolean isIp( URL url )
	{
		boolean result = false;
		URL targetUrl = url;
		String addr = targetUrl.getHost();
		Pattern p = Pattern.compile( "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}" );
		Matcher matcher = p.matcher( addr );
		result = matcher.matches();

		return result;
	}

	public void setChunkedSize( int size )
	{
		m_chunkedSize = size;
	}

	public boolean startRequest()
	{
		HttpRequest request = m_task.getRequest();
		if( null == request )
		{
			m_task.recordHttpError( -1, "Request is null" );
			return false;
		}

		try
		{
			String finalURL = request.getFinalURL();
			URL url = new URL( finalURL );
			URLConnection connection = url.openConnection();

			if( url.getProtocol().toLowerCase().equals( "https" ) )
			{
				trustAllHosts();
				HttpsURLConnection https = (HttpsURLConnection)connection;
				// The connection takes the default factory just installed, so the delegating trust
				// manager applies to it.
				https.setSSLSocketFactory( HttpsURLConnection.getDefaultSSLSocketFactory() );
				https.setHostnameVerifier( NullHostnameVerifier );
			}

			// The connection is published under the monitor so that a concurrent disconnect sees
			// it. Chunked mode has to be set before any stream is opened, which is why it is set
			// here.
			synchronized ( this )
			{
				m_httpConnection = (HttpURLConnection)connection;
				if( m_chunkedSize != 0 )
				{
					m_httpConnection.setChunkedStreamingMode( m_chunkedSize );
				}
			}

			m_httpConnection.setRequestMethod( request.getHttpMethod() );
			// getTimeout is in seconds, so 30 becomes 30000 ms. Only the connect phase is limited,
			// since no read timeout is set.
			m_httpConnection.setConnectTimeout( request.getTimeout() * 1000 );
			// Output is enabled only for POST, so other methods send no body.
			if( request.getHttpMethod().equals( "POST" ) )
			{
				m_httpConnection.setDoOutput( true );
			}
			m_httpConnection.setDoInput( true );

			setRequestHeader( request );

			return true;

		}
		catch( MalformedURLException e )
		{
			m_task.recordHttpError( e );
		}
		catch( IOException e )
		{
			m_task.recordHttpError( e );
		}

		return false;
	}

	protected void setRequestHeader( HttpRequest request )
	{
		// Headers are applied after the method and timeout. setRequestProperty replaces any
		// earlier value for the same key.
		HashMap<String, String> head = request.allHeaders();
		if( head != null )
		{
			Iterator<String> iterator = head.keySet().iterator();
			while( iterator.hasNext() )
			{
				String key = iterator.next();
				String val = head.get( key );
				m_httpConnection.setRequestProperty( key, val );
			}
		}
	}

	public boolean queryResponse()
	{
		try
		{
			// getResponseCode sends any pending request and reads the status line, so connect and
			// server errors surface here.
			int code = m_httpConnection.getResponseCode();
			HttpResponse response = new HttpResponse();
			response.setStatusCode( code );

			String msg = m_httpConnection.getResponseMessage();
			response.setDescription( msg );

			// Header keys are read from index 1 until the first null key, skipping index 0, which
			// holds the status line. Each value is fetched by name, so a repeated header name
			// yields the same value each time.
			int iLoop = 1;
			while( true )
			{
				String key = m_httpConnection.getHeaderFieldKey( iLoop );
				if( key == null )
					break;

				String val = m_httpConnection.getHeaderField( key );
				response.addHttpHader( key, val );

				iLoop++;
			}

			m_task.setResponse( response );

			return true;

		}
		catch( UnknownHostException e )
		{
			m_task.recordHttpError( e );
		}
		catch( IOException e )
		{
			m_task.recordHttpError( e );
		}

		return false;
	}

	public boolean writeData( byte[] data )
	{
		return writeData( data, data.length );
	}

	public boolean writeData( byte[] data, int size )
	{
		try
		{
			synchronized ( this )
			{
				// The first write opens the output stream, connecting if needed, and later writes
				// reuse it.
				if( m_writer == null )
				{
					m_writer = m_httpConnection.getOutputStream();
				}
			}

			// Each buffer is flushed right away rather than held in the stream.
			m_writer.write( data, 0, size );
			m_writer.flush();

			return true;

		}
		catch( IOException e )
		{
			// A failed write records the error and tears down the connection. Because of
			// disconnect's flag, the cleanup call at the end of perform then does nothing.
			m_task.recordHttpError( e );
			disconnect();
		}

		return false;
	}

	public void endWriteData()
	{
		synchronized ( this )
		{
			if( m_writer != null )
			{
				try
				{
					m_writer.close();
				}
				catch( IOException e )
				{
				}
			}
		}
	}

	public void endReadData()
	{
		synchronized ( this )
		{
			if( m_reader != null )
			{
				try
				{
					m_reader.close();
				}
				catch( IOException e )
				{
				}
			}
		}
	}

	/**
	 * Returns the stream's byte count, -1 at end of data, or 0 after an IOException, which
	 * disconnects without recording an error. A 0 can therefore mean an empty read or a failure.
	 */
	public int readData( byte[] buffer )
	{
		int len = 0;

		try
		{
			synchronized ( this )
			{
				if( m_reader == null )
				{
					m_reader = m_httpConnection.getInputStream();
				}
			}

			len = m_reader.read( buffer );

		}
		catch( IOException e )
		{
			disconnect();
		}

		return len;
	}
	
	public int readData( byte[] buffer, int size )
	{
		int len = 0;

		try
		{
			synchronized ( this )
			{
				if( m_reader == null )
				{
					m_reader = m_httpConnection.getInputStream();
				}
			}

			len = m_reader.read( buffer, 0, size );

		}
		catch( IOException e )
		{
			disconnect();
		}

		return len;
	}

	public void disconnect()
	{
		synchronized ( this )
		{
			// Runs once per wrapper: the flag is set even when no connection exists yet, so any
			// later call returns at once. Stream close failures are ignored so that the connection
			// itself still gets disconnected.
			if( m_httpConnection != null && !m_isDisconnect )
			{
				try
				{
					if( m_reader != null )
					{
						m_reader.close();
					}

					if( m_writer != null )
					{
						m_writer.close();
					}

				}
				catch( IOException e )
				{
				}

				m_httpConnection.disconnect();
			}
			m_isDisconnect = true;
		}
	}
}
