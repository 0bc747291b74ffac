/*
 * Sends one blocking HTTP request with the Apache client and returns the response body as a
 * string, or null when the request fails. Each call builds its own client with a 10 s connection
 * timeout and adds a no-cache header. The client's connection manager is shut down in finally.
 * Because the network I/O runs on the calling thread, calling this from the Android main thread
 * raises NetworkOnMainThreadException.
 */
package com.norretix.settled_districts.System;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
    /**
     * Static, so it is shared by every instance. Reset at the start of each call, so a failed call
     * returns null, never an earlier call's response.
     */
    static String lastResponse;
    public String sendRequest(String url,int requestType, List<NameValuePair> params)
    {
        HttpResponse response = null;
        String result = null;
        DefaultHttpClient httpclient = null;
        lastResponse = null;
        try
        {
            // requestType 2 sends a form-encoded POST and 1 sends a GET with the params in the
            // query. Any other value sends nothing.
            if(requestType==2)            // http post
            {
                HttpPost httppostReq = new HttpPost(url);
                HttpParams httpParameters = new BasicHttpParams();
                // Only connecting is bounded, to 10 000 ms; no socket read timeout is set here.
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                httpclient = new DefaultHttpClient(httpParameters);    // client to connect with host
                httppostReq.addHeader("Cache-Control", "no-cache");
                if (params!=null)
                    httppostReq.setEntity(new UrlEncodedFormEntity(params));
                response = httpclient.execute(httppostReq);
            }
            else if(requestType==1)                  // http get
            {
                String addParams = "";
                if (params!=null)
                {
                    // Names and values are form-encoded as UTF-8 and joined with &, so a=1 and
                    // b="x y" give "a=1&b=x+y", which is appended after "?".
                    addParams = URLEncodedUtils.format(params, "utf-8");
                    url += "?"+addParams;
                }
                HttpGet httpgetReq = new HttpGet(url);
                HttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                httpclient = new DefaultHttpClient(httpParameters);
                httpgetReq.addHeader("Cache-Control", "no-cache");
                response = httpclient.execute(httpgetReq);
            }
            // With any requestType other than 1 or 2, response is still null here, so this line
            // throws NullPointerException, which none of the catches below handle.
            result = EntityUtils.toString(response.getEntity());
        }
        catch (UnsupportedEncodingException e) {
            // Each caught failure is only printed; result stays null and that null is returned.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpclient != null)
                httpclient.getConnectionManager().shutdown();
        }
        lastResponse = result;
        return result;
    }

}
