/*
 * Builds server URLs and sends multipart POST requests with Commons HttpClient, returning the
 * response body as one string; it also downloads images and checks network state. Callers get the
 * single instance, may stage files with setFilePart, then call PostDataByUrl. That call sends the
 * string parts first and any staged files after them, then clears the staging. The staged files
 * are instance state, so they go out with the next post that carries parameters, whichever caller
 * makes it.
 */
package com.garraren.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.http.impl.client.DefaultHttpClient;

//http连接类
public class Connection {
	
	//服务器地址	
	  private static String SERVICESURL = "http://server.example/app/";
   //数据传输路径,post方式
    public static String CONNECTIONURL =SERVICESURL+"Json";
    /**
     * Base for image downloads; getBitmapByUrl appends the given path to it as is, with no
     * separator added.
     */
    public static String IMAGEFILEPATH = SERVICESURL+"recruit";
   
    private static DefaultHttpClient httpClient;
    private static InputStream inputstream;

	private static boolean isStop=false;
	private static Connection connection=null;
	
    /**
     * Files staged by setFilePart for the next post; null when nothing is staged.
     */
    private FilePart[] filepart=null;
    private int arrayIndex=0;
	private Connection() {
		
	}
	
	/**
	 * Lazily creates the one shared instance on first call; later calls return it.
	 */
	public static Connection getInstance(){
		if(connection==null)
			connection=new Connection();
		
		return connection;
	}
	
	/**
	 * 将列表参数转载到URL上
	 * @param methodName
	 * @param parameters
	 * @return
	 */
	public String httpURL(String methodName, List<String> parameters) {
		// Result is CONNECTIONURL, "/", methodName and then the getparameters string appended
		// directly. For example, methodName "m" with ["a=1"] ends in "/m", then the fixed key pair
		// and "&a=1".
		String url = CONNECTIONURL + "/" +methodName;
		 url += getparameters(parameters);
		return url;
	}
	
	/**
	 * 拼接方法地址
	 * @param methodName
	 * @return
	 */
	public String httpURL(String methodName) {
		String url = CONNECTIONURL + "/" +methodName;
		return url;
	}
	/**
	 * 获取参数串
	 * @param parameters 列表参数
	 * @return
	 */
	public String getparameters(List<String> parameters){
	 	// Always starts with the fixed key pair, and each list entry, expected already in
	 	// name=value form, is appended after "&". For ["a=1","b=2"] the result is the key pair
	 	// followed by "&a=1&b=2"; a null or empty list gives the key pair alone.
	 	String param="key=YOUR_API_KEY";
		  if (parameters != null && parameters.size() > 0) { // 如果参数不为空，将参数添加在URL上  
		   for (String str : parameters) {    
		      param += "&" + str;  
		     }  
		     return param; 
		  }
		return param;
	}
	/**
	 * post 方式数据读取
	 * @param urlStr
	 * @param parameters
	 * @return
	 */
	public String PostDataByUrl(String urlStr,List<String> parameters){
		  String rt = null;  
          
		  Log.i("connection", urlStr);
		  HttpClient httpClient = new HttpClient();
		  // Sets a connect timeout of 20000 ms; this is the only timeout set here.
		  httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
		   PostUrlMethod post = new PostUrlMethod(urlStr);
           Part[] parts=null;
           
           // Three cases: parameters with nothing staged give string parts only, and parameters
           // with a non-empty staged array give string parts then file parts. Anything else,
           // including null parameters, sends one fixed "name" part.
           if(parameters!=null&&this.filepart==null){
		    	
		    	parts = new Part[parameters.size()];
		    	for (int i = 0; i < parameters.size(); i++) {
				
                   // Each entry is split at its first "=", so "a=b=c" gives name "a" and value
                   // "b=c". An entry with no "=" makes indexOf return -1, and substring then
                   // throws.
                   StringPart stringPart= new StringPart(parameters.get(i).substring(0,parameters.get(i).indexOf("=")), parameters.get(i).substring(parameters.get(i).indexOf("=")+1));
                   System.out.println(parameters.get(i).substring(parameters.get(i).indexOf("=")+1));
                   stringPart.setCharSet("UTF-8");
                   parts[i]=stringPart;
                   System.out.println("stringPart:" + i + "  " + stringPart.toString());
               
	              }
           }
           else if(parameters!=null&&this.filepart!=null&&this.filepart.length>0)
           {
        	   // The array holds all string parts first, then every staged file. With 2 parameters
        	   // and 3 files it has 5 slots, and the files fill slots 2 to 4.
        	   parts= new Part[parameters.size()+this.filepart.length];
        	  for (int i = 0; i < parameters.size(); i++) {	
        	  StringPart stringPart= new StringPart(parameters.get(i).substring(0,parameters.get(i).indexOf("=")), parameters.get(i).substring(parameters.get(i).indexOf("=")+1));
               System.out.println(parameters.get(i).substring(parameters.get(i).indexOf("=")+1));
               stringPart.setCharSet("UTF-8");
               parts[i]=stringPart;
               arrayIndex=i;
               System.out.println("stringPart:" + i + "  " + stringPart.toString());
        	  }
        	  
               // 文件部分排在所有字符串参数之后
               for (int i = 0; i < this.filepart.length; i++) {
				 parts[parameters.size()+i]=this.filepart[i];
				
			}
               // 文件只随这一次 post 上传
               this.filepart=null;
               
           }
           else
           {
        	    parts = new Part[1];
        	    StringPart stringPart=new StringPart("name", "onefor");
        	    
                stringPart.setCharSet("UTF-8");
                parts[0]=stringPart;
           }
       
		  post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));

          // The length is computed from the built multipart entity and sent explicitly as
          // Content-Length.
          long length = post.getRequestEntity().getContentLength();
          post.setRequestHeader("Content-Length", length + "");

			// Send failures are only printed. The code still tries to read a body, and
			// getpostResult turns a failed read into "0".
			try {
				httpClient.executeMethod(post);
			} catch (HttpException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
                          
           
          try {
			rt = getpostResult(post.getResponseBodyAsStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
          // Releases the connection after the body has been read fully into a string.
          post.releaseConnection();
         
          return rt;
		
	}
	
	/**
	 * 添加文件到文件数组
	 * @param pathList
	 */
	 public void setFilePart(List<String> pathList)
	 {
		 // Replaces any earlier staged array, and each path becomes a part named "upfile". A path
		 // whose file does not exist leaves its slot null. An empty list stages a zero-length
		 // array, which sends PostDataByUrl into its single fixed part case.
		 filepart=new FilePart[pathList.size()];
			for (int i = 0; i < pathList.size(); i++) {
				try {
					filepart[i]=new FilePart("upfile",getFileByPath(pathList.get(i)));
					filepart[i].setCharSet("UTF-8");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			   }
	 }
	 
	//由路径获取文件
		private File getFileByPath(String path){
		
			return new File(path);
		}
	/**
	 * post 方式 InputStream 获取数据返回
	 * @param responseBodyAsStream
	 * @return String数据格式
	 */
	private String getpostResult(InputStream responseBodyAsStream) {
		// Reads the body as UTF-8 line by line; readLine drops line breaks, so a body "a\nb" comes
		// back as "ab". Any exception, including one from a null stream, returns "0" instead.
		String s="0";
		 try {  

		        BufferedReader rd = new BufferedReader(new InputStreamReader(  
		        		responseBodyAsStream,"UTF-8"));  
		        String line = "";  
		        StringBuffer stringBuffer= new StringBuffer();
		        while ((line = rd.readLine()) != null) {  
		              stringBuffer.append(line);  
		        }
		        rd.close();
		      return (stringBuffer.toString());  
		    }  
		    catch (Exception e) {  
		    	return s;   
		    }  
	}

	public synchronized static void cancel() throws IOException {
		if (httpClient != null) {  
	            isStop=true;
	            httpClient.getConnectionManager().shutdown();  
	            httpClient = null;  
	      } 
		if (inputstream != null) {  
			inputstream.close();
		} 
    } 
	
	
	/**
	 * 判断连接类型 
	 * @param context
	 */
	public static String isNetType(Context context){
		// Returns null for a null context or no active network, the type name for Wi-Fi, and the
		// network's extra info for any other type.
		String nettype=null;
		if(context==null)
			return null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager.getActiveNetworkInfo();
		if (mobNetInfo != null) { 
			 if(mobNetInfo.getType()==ConnectivityManager.TYPE_WIFI){
				  nettype= mobNetInfo.getTypeName();
			 }else{
				 nettype=mobNetInfo.getExtraInfo();
			 }
			}
	     return nettype;
	}
	
	/**
	 * 判断移动网络或 Wi-Fi 是否已连接
	 */
	public static boolean isNetworkAvailable(Activity mActivity) {
		// True if either the mobile or the Wi-Fi network reports CONNECTED; other network types
		// are not checked.
		boolean netWork_flag = false;
		ConnectivityManager manager = (ConnectivityManager) mActivity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprsInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (gprsInfo != null && State.CONNECTED == gprsInfo.getState()) {
			netWork_flag = true;
		}
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && State.CONNECTED == wifiInfo.getState()) {
			netWork_flag = true;
		}
		
		System.out.println("netWork_flag:"+netWork_flag);
		return netWork_flag;
	}
	
	
	/**
	 * get bitmap by file url  下载图片
	 * @param fileUrl
	 * @return
	 */
	public Bitmap getBitmapByUrl(String fileUrl) { 
	  // Downloads IMAGEFILEPATH plus fileUrl and decodes it. Returns null when the URL is
	  // malformed, the request fails or the data is not a decodable image. The stream and
	  // connection are closed in finally on every path.
	  URL url = null; 
	  HttpURLConnection conn = null; 
	  InputStream is = null;  
	  Bitmap mBitmap = null; 
	  try { 
	    url = new URL(IMAGEFILEPATH+fileUrl); 
	    conn = (HttpURLConnection)url.openConnection();  
	    is = conn.getInputStream(); 
	    mBitmap = BitmapFactory.decodeStream(is); 
	  } catch (MalformedURLException e) { 
	    e.printStackTrace(); 
	  } catch (IOException e) { 
	    e.printStackTrace(); 
	    mBitmap = null; 
	  } finally {
	    try {
	      if (is != null) is.close();
	    } catch (IOException e) {
	    }
	    if (conn != null) conn.disconnect();
	  }
	  return mBitmap; 
	}



}
