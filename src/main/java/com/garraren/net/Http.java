/*
 * Runs HTTP requests on a cached thread pool through one shared, pooled Apache HttpClient, and
 * delivers results through an Android Handler. request builds a GET or a form POST, and its worker
 * posts a start message, then a success or failure message. HttpHandler turns these into
 * HttpEventHandler callbacks on the thread that called request. JsonHttpEventHandler parses the
 * success text as JSON, and ProgressableJsonHttpEventHandler adds a progress dialog that opens at
 * start and closes at end. getText and getInputStream are blocking helpers on the same client.
 */
package com.garraren.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.garraren.pub.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Http {
	private static final String CHARSET = "UTF-8";
	private static final String USER_AGENT = "spacelove_android_client/1.0";
	
	private static final int DEFAULT_SOCKET_TIMEOUT = 30000;
	private static final int DEFAULT_MAX_CONNECTIONS = 10;
	private static final int DEFAULT_MAX_RETRIES = 3;
	
	private static final ThreadPoolExecutor executor;
	private static final HttpClient httpClient;
	
	static {
		// The pool allows 10 connections in total and 10 per route. 30000 ms is both the wait for
		// a pooled connection and the socket read timeout.
		final BasicHttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS));
        ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS);
        HttpConnectionParams.setSoTimeout(httpParams,DEFAULT_SOCKET_TIMEOUT);
        HttpConnectionParams.setTcpNoDelay(httpParams,true);
        HttpProtocolParams.setVersion(httpParams,HttpVersion.HTTP_1_1);

        HttpProtocolParams.setUserAgent(httpParams,USER_AGENT);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only plain http on port 80 is registered, so https URLs fail with this client.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        
        final ThreadSafeClientConnManager connMgr = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        httpClient = new DefaultHttpClient(connMgr, httpParams);
        ((AbstractHttpClient) httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(DEFAULT_MAX_RETRIES, false) {
            @Override
            public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
                if (super.retryRequest(exception, executionCount, context)) {
                	SystemClock.sleep(2000);
                    return true;
                }
                return false;
            }
        });

        // The cached pool creates threads as needed with no upper bound and reuses idle ones.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
	}
	
	public static void execInPool(Runnable runnable) {
		executor.execute(runnable);
	}
	
	public static HttpClient getHttpClient() {
		return httpClient;
	}
	
	/**
	 * Blocking GET that returns the body as a string. BasicResponseHandler throws for status 300
	 * and above, and that or any other exception gives null.
	 */
	public static String getText(String url) {
        HttpGet req = new HttpGet(url);
        String result = null;
        try {
            result = httpClient.execute(req, new BasicResponseHandler());
        } catch (Exception e) {
        }
        return result;
	}
	
	/**
	 * Encodes with the platform default charset and decodes those bytes as newCharset; a null
	 * string is returned as is.
	 */
	private static String changeCharSet(String str, String newCharset) throws UnsupportedEncodingException {
		if (str != null) {
			byte[] bs = str.getBytes();
			return new String(bs, newCharset);
		}
		return str;
	}
	
	/**
	 * Blocking GET that returns the raw body stream, or null on any failure. The caller owns the
	 * stream, and closing it returns the connection to the pool.
	 */
	public static InputStream getInputStream(String url) {
		HttpGet req = new HttpGet(url);
        InputStream is = null;
        try {
			HttpResponse resp = httpClient.execute(req);
			HttpEntity entity = resp.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
		}
		return is;
	}
	
	/**
	 * Callbacks with empty defaults, so subclasses override only what they need.
	 */
	public static class HttpEventHandler {
		public void onStart() {}
		public void onFail(Exception ex) {}
		public void onSuccess(String content) {}
		public void onEnd() {}
	}
	
	private static final int HTTP_EVENT_START = 1;
	private static final int HTTP_EVENT_FAIL = 2;
	private static final int HTTP_EVENT_SUCCESS = 3;
	/**
	 * Maps message codes to callbacks. Exceptions from onStart are swallowed, and on both failure
	 * and success onEnd runs before onFail or onSuccess.
	 */
	private static final class HttpHandler extends Handler {
	    private HttpEventHandler eventHandler;
	    public HttpHandler(HttpEventHandler eventHandler) {
	    	this.eventHandler = eventHandler;
	    }
	    @Override
	    public void handleMessage(Message msg) { 
	    	switch (msg.what) {
	    	case HTTP_EVENT_START:
	    		try {
	    			this.eventHandler.onStart();
				} catch (Exception ex) {
				}
	    		break;
	    	case HTTP_EVENT_FAIL:
	    		this.eventHandler.onEnd();
	    		this.eventHandler.onFail((Exception) msg.obj);
	    		break;
	    	case HTTP_EVENT_SUCCESS:
	    		this.eventHandler.onEnd();
	    		this.eventHandler.onSuccess((String) msg.obj);
	    		break;
	    	}
		} 
	}

	/**
	 * GET variant: null pairs make request build an HttpGet.
	 */
	public static void get(String url,HttpEventHandler handler) {
		request(url,null, handler);
	}
	
	/**
	 * The handler is created on the calling thread, so that thread needs a Looper, and every
	 * callback runs there; the network work runs on the pool.
	 */
	public static void request(final String url,final HashMap<String, Object> pairs,final HttpEventHandler eventHandler) {
		final Handler handler = new HttpHandler(eventHandler);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HTTP_EVENT_START);
				Message msg;
				try {
					String URL;
					// A URL not starting with "http" is treated as a path and prefixed with
					// Constant.HOST.
					if (!url.startsWith("http")) {
						URL = Constant.HOST + url;
						Log.d("http-request=url=", URL);
					} else {
						URL = url;
					}
					HttpUriRequest req;
					// Null pairs means GET. Any map, even an empty one, means a form-encoded UTF-8
					// POST, with each value turned into text by String.valueOf, so a null value is
					// sent as "null".
					if (pairs == null) {
						req = new HttpGet(URL);
					} else {
						HttpPost post = new HttpPost(URL);
						List<NameValuePair> pairList = new ArrayList<NameValuePair>();
						for (Map.Entry<String, Object> entry : pairs.entrySet()) {
							pairList.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
						}
						post.setEntity(new UrlEncodedFormEntity(pairList, CHARSET));
						req = post;
					}
					HttpResponse resp = httpClient.execute(req);
					StatusLine status = resp.getStatusLine();
					// Status 300 or above is a failure. The body is consumed so the pooled
					// connection is freed, and the exception message is the status line, e.g.
					// "HTTP/1.1 404 Not Found".
					if (status.getStatusCode() >= 300) {
						EntityUtils.consume(resp.getEntity());
						msg = handler.obtainMessage(HTTP_EVENT_FAIL, new Exception(status.toString()));
					} else {
						HttpEntity entity = null;
						// The body is buffered, then decoded as UTF-8. A response without an
						// entity succeeds with an empty string.
						HttpEntity temp = resp.getEntity();
						if (temp != null) {
							entity = new BufferedHttpEntity(temp);
						}
						msg = handler.obtainMessage(HTTP_EVENT_SUCCESS, entity == null ? "" : EntityUtils.toString(entity, CHARSET));
					}
				} catch (Exception ex) {
					// Any exception from the network, encoding or reading is delivered as the
					// failure.
					msg = handler.obtainMessage(HTTP_EVENT_FAIL, ex);
				}
				handler.sendMessage(msg);
			}
		});
	}

	public static class JsonHttpEventHandler extends HttpEventHandler {
		public void onSuccess(JSONObject obj) {}
		public void onSuccess(JSONArray obj) {}
		
		@Override
		public final void onSuccess(String content) {
			try {
				Object obj = new JSONTokener(content).nextValue();
				if (obj instanceof JSONObject) {
					onSuccess((JSONObject) obj);
				} else if (obj instanceof JSONArray) {
					onSuccess((JSONArray) obj);
				}
			} catch (JSONException ex) {
				Log.d("1Http=onSuccess=", content);
				this.onFail(ex);
			}
		}
	}
	
	public static class ProgressableJsonHttpEventHandler extends JsonHttpEventHandler {
		private Context ctx;
		private ProgressDialog dialog;
		private int progressRes;
		@SuppressWarnings("unused")
		private int failRes;
		@SuppressWarnings("unused")
		private int dialogTitleRes;
		public ProgressableJsonHttpEventHandler(Context ctx, int dialogTitleRes, int progressRes, int failRes) {
			this.ctx = ctx;
			this.progressRes = progressRes;
			this.failRes = failRes;
			this.dialogTitleRes = dialogTitleRes;
		}
		
		@Override
		public void onStart() {
			try {
				// Shows a cancelable dialog with no title and the progressRes text; any failure
				// here is only printed.
				this.dialog = ProgressDialog.show(ctx, null, ctx.getString(progressRes));
				this.dialog.setCancelable(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		public void onFail(Exception ex) {
			
		}
		
		@Override
		public void onEnd() {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				this.dialog = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
