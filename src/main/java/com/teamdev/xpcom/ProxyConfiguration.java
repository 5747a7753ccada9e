package com.teamdev.xpcom;

/**
 * Implementations keep a host and port per protocol, a SOCKS version, a bypass list, an autoconfig
 * URL and a type. When the share flag is set, one proxy setting serves every protocol.
 */
public interface ProxyConfiguration {
    /**
     * These are the values for getType and setType. 3 is not defined, so compare against the named
     * constants, not numeric ranges.
     */
    public static final int DIRECT = 0;
    public static final int MANUAL = 1;
    public static final int PAC    = 2;
    public static final int WPAD   = 4;

   /**
    * This method gets the URL of proxy autodiscovery file.
    *
    * @return proxy autodiscovery url.
    */
    public String getAutoconfigUrl();

   /**
    * This method sets the URL for proxy autodiscovery file.
    *
    * @param AutoconfigUrl to proxy autodiscovery file.
    */
    public void setAutoconfigUrl(String AutoconfigUrl);

   /**
    * This method gets the host of FTP-proxy.
    *
    * @return FTP-proxy host.
    */
    public String getFtpHost();

   /**
    * This method sets the host of FTP-proxy.
    *
    * @param FtpHost the host of FTP-proxy.
    */
    public void setFtpHost(String FtpHost);

   /**
    * This method gets port of FTP-proxy.
    *
    * @return FTP-proxy port.
    */
    public int getFtpPort();

   /**
    * This method sets the port of FTP-proxy.
    *
    * @param FtpPort the port of FTP-proxy.
    */
    public void setFtpPort(int FtpPort);

   /**
    * This method gets the host of Gopher-proxy.
    *
    * @return Gopher-proxy host.
    */
    public String getGopherHost();

   /**
    * This method sets the host of Gopher-proxy.
    *
    * @param GopherHost the host of Gopher-proxy.
    */
    public void setGopherHost(String GopherHost);

   /**
    * This method gets the port of Gopher-proxy.
    *
    * @return Gopher-proxy port.
    */
    public int getGopherPort();

   /**
    * This method sets the port of Gopher-proxy.
    *
    * @param GopherPort the port of Gopher-proxy.
    */
    public void setGopherPort(int GopherPort);

   /**
    * This method gets the host of HTTP-proxy.
    *
    * @return HTTP-proxy host.
    */
    public String getHttpHost();

   /**
    * This method sets the host of HTTP-proxy.
    *
    * @param HttpHost the host of HTTP-proxy.
    */
    public void setHttpHost(String HttpHost);

   /**
    * This method gets the port of HTTP-proxy.
    *
    * @return HTTP-proxy port.
    */
    public int getHttpPort();

   /**
    * This method sets the port of Http-proxy.
    *
    * @param HttpPort the port of Http-proxy.
    */
    public void setHttpPort(int HttpPort);

   /**
    * This method gets the URLs for which, proxy shouldn't be used.
    *
    * @return URLs  for which, proxy shouldn't be used.
    */
    public String getSkipProxyFor();

   /**
    * This method sets the URLs for which, proxy shouldn't be used.
    * For example:
    * <code>setSkipProxyFor("*.example.com;*.mozilla.org")</code>
    * or
    * <code>setSkipProxyFor("mozilla.org")</code>.
    *
    * @param skipProxyFor the URLs for which, proxy shouldn't be used.
    */
    public void setSkipProxyFor(String skipProxyFor);

   /**
    * This method gets the host of SOCKS-proxy.
    *
    * @return SOCKS-proxy host.
    */
    public String getSocksHost();

   /**
    * This method sets the host of SOCKS-proxy.
    *
    * @param SocksHost the host of SOCKS-proxy.
    */
    public void setSocksHost(String SocksHost);

   /**
    * This method gets the port of SOCKS-proxy.
    *
    * @return SOCKS-proxy port.
    */
    public int getSocksPort();

   /**
    * This method sets the port of SOCKS-proxy.
    *
    * @param SocksPort the port of SOCKS-proxy.
    */
    public void setSocksPort(int SocksPort);

   /**
    * This method gets the version of SOCKS-proxy.
    *
    * @return SOCKS-proxy version.
    */
    public int getSocksVersion();

   /**
    * This method sets the version of SOCKS-proxy.
    *
    * @param SocksVersion the version of SOCKS-proxy.
    */
    public void setSocksVersion(int SocksVersion);

   /**
    * This method gets the host of SSL-proxy.
    *
    * @return SSL-proxy host.
    */
    public String getSslHost();

   /**
    * This method sets the host of SSL-proxy.
    *
    * @param SslHost the host of SSL-proxy.
    */
    public void setSslHost(String SslHost);

   /**
    * This method gets the port of proxy.
    *
    * @return SSL-proxy port.
    */
    public int getSslPort();

   /**
    * This method sets the port of SSL-proxy.
    *
    * @param  SslPort the port of SSL-proxy.
    */
    public void setSslPort(int SslPort);

   /**
    * This method gets the type of proxy.
    * Type can be one of the following values:
    * <ul>
    * <li>DIRECT - direct access to the Internet.
    * <li>MANUAL - environment variables (HTTP_PROXY, etc.)
    * <li>PAC    - browser auto-configuration.
    * <li>WPAD   - defines proxy by network settings.
    * </ul>
    *
    * @return proxy autodiscovery type.
    */
    public int getType();

   /**
    * This method sets the type of proxy.
    * Possible values:
    * <ul>
    * <li>DIRECT - direct access to the Internet.
    * <li>MANUAL - environment variables (HTTP_PROXY, etc.).
    * <li>PAC    - browser auto-configuration.
    * <li>WPAD - defines proxy by network settings.
    * </ul>
    * Using this parameter you can choose either the proxy server should be
    * used.
    *
    * @param type of proxy.
    */
    public void setType(int type);

   /**
    * This parameter gets the share flag for Proxy.
    * Share defines if default proxy settings will be used for all services or not.
    * So if you need to use certain proxy settings for all protocol or only for HTTP, FTP, ...
    * you should use this parameter.
    *
    * @return true is selected.
    */
    public boolean getShareProxySettings();

   /**
    * This parameter sets the share flag for Proxy.
    * Share defines if default proxy settings will be used for all services or not.
    * So if you need to use certain proxy settings for all protocol or only for HTTP, FTP, ...
    * you should use this parameter.
    *
    * @param shareSettings Share flag value.
    */
    public void setShareProxySettings(boolean shareSettings);
}
