/*
 * Splits an http or https URL string into host, port and host-with-port, and can swap the host
 * part inside the stored URL.
 */
package com.ok.unitycore.core.http;

public class HttpURL
{

	public HttpURL()
	{
		m_url = "";
		m_host = "";
		m_hostWithPort = "";
		m_port = "";
	}

	public void parse( String url )
	{
		m_url = url;
		
		int ret = -1;
		int pos = 0;
		
		// URL like "https://host:port/long/path?query=key" 
		for( pos=0; pos<2; ++pos )
		{
			// Schemes are tried in order, so pos ends at 0 for https, 1 for http and 2 when
			// neither matches. Only pos 0 sets m_isHttps.
			String scheme = new String[]{ "https://", "http://" }[pos];
			ret = m_url.startsWith( scheme ) ? scheme.length() : -1;
			if( ret != -1 )
			{
				break;
			}
		}
		m_isHttps = pos == 0;
		
		if( ret == -1 )
		{
			m_hostWithPort = "";
			m_host = "";
			m_port = "";
			return;
		}
		
		pos = m_url.indexOf( "/", ret );
		if( -1 == pos )
		{
			pos = m_url.length();
		}
		m_hostWithPort = m_url.substring( ret, pos );
		
		ret = m_hostWithPort.indexOf( ":" );
		if( -1 != ret )
		{
			m_host = m_hostWithPort.substring( 0, ret );
			m_port = m_hostWithPort.substring( ret+1 );
		}
		else
		{
			m_host = m_hostWithPort;
			m_port = "";
		}
	}

	public String getUrl()
	{
		return m_url;
	}

	public String getHost() 
	{
		return m_host;
	}

	public String getPort() 
	{
		return m_port;
	}

	public String getHostWithPort()
	{
		return m_hostWithPort;
	}

	public boolean getIsIP()
	{
		return m_isIP;
	}

	public boolean getIsHttps()
	{
		return m_isHttps;
	}

	public void replaceHostWithPort( String hostWithPort )
	{
		int ret = hostWithPort.indexOf( ":" );
		if( -1 != ret )
		{
			m_host = hostWithPort.substring( 0, ret );
			m_port = hostWithPort.substring( ret+1 );
		}
		else
		{
			m_host = hostWithPort;
			m_port = "";
		}

		// The old host-with-port text is kept so that every occurrence of it in m_url can be
		// replaced by the rebuilt one. An empty port leaves no trailing colon.
		String host = m_hostWithPort;
		if( m_port.length() != 0 )
		{
			m_hostWithPort = m_host + ":" + m_port;
		}
		else
		{
			m_hostWithPort = m_host;
		}

		m_url = m_url.replace( host, m_hostWithPort );
	}

	protected String m_url;
	protected String m_host;
	protected String m_hostWithPort;
	protected String m_port;
	protected boolean m_isIP;
	protected boolean m_isHttps;
}
