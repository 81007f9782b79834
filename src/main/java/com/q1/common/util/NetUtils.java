/*
 * Extracts the host part of a URL string, returning an empty string when the URL cannot be parsed.
 */
package com.q1.common.util;

import java.net.MalformedURLException;
import java.net.URL;

public class NetUtils {

    public static String getHost(String url) {
        String host = "";
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

}
