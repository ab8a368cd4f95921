// Stand-in for xUtils HttpRequest (its HttpMethod), written from this app's calls.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST, PUT, DELETE }
}
