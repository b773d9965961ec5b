/*
 * Wraps named server endpoints: each method builds the endpoint URL and posts the given name=value
 * list through the shared Connection, returning the response text.
 */
package com.garraren.http;

import java.util.List;

/**
 * http数据类
 */
public class HttpUrlGetData {
	public static Connection connection = Connection.getInstance();
	public static HttpUrlGetData httpUrlGetData = null;
	
	private String url = null;//服务器数据地址

	public static HttpUrlGetData getInstance() {
		if (httpUrlGetData == null)
			httpUrlGetData = new HttpUrlGetData();
		return httpUrlGetData;
	}
	
	//获取新闻
	public String allNews(List<String> list){
		url = connection.httpURL("info/getNewsBoard.aspx");
		return connection.PostDataByUrl(url,list);
	}
	
	//获取相关新闻内容（list 中给出 newsId=...）
	public String relateNews(List<String> list){
		// Each list entry must contain "=" so PostDataByUrl can split it.
		url = connection.httpURL("info/getNewsContent.aspx");
		return connection.PostDataByUrl(url,list);
	}
	

}
