/*
 * Static state shared across screens: the server base URL and upload path, the two banner lists
 * that BannerAdapter copies, the last chosen tab and one not-shown flag per tab, plus a multipart
 * upload helper. All fields are mutable statics, so a change made anywhere, such as a test
 * pointing HOST elsewhere, holds for the rest of the process.
 */
package com.garraren.pub;

import com.garraren.eneity.ImageInfo;
import com.garraren.http.PostUrlMethod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * 公共常量：广告列表、标签状态和服务器地址
 * 
 */
public class Constant {

	// 服务器地址，与 Connection 的服务器相同；相对地址都接在它后面
	public static String HOST = "http://server.example/app/";
	// 发布产品（上传）的路径
	public static String PUBPRODUCT = "Json/product/pubProduct.aspx";

	// 首页广告 (type=index) 和新闻页广告 (type=news)
	public static ArrayList<ImageInfo> imageInfoList = new ArrayList<ImageInfo>();
	public static ArrayList<ImageInfo> newimageInfoList = new ArrayList<ImageInfo>();

	// 最近选中的标签 (0 到 3)
	public static int searchNum = 0;

	// 只有正在显示的标签为 false；启动时显示首页
	public static boolean homepage0 = false;
	public static boolean homepage1 = true;
	public static boolean homepage2 = true;
	public static boolean homepage3 = true;
	public static boolean homepage4 = true;
	public static boolean homepage5 = true;

	/**
	 * multipart 方式上传：参数为字符串部分，文件按其键名为文件部分，返回应答内容
	 */
	public static String postFile(String url, HashMap<String, Object> params,
			HashMap<String, File> files) throws IOException {
		List<Part> parts = new ArrayList<Part>();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Every value goes through String.valueOf, so an Integer 12 is sent as the text 12
				// and a null value as the text null.
				parts.add(new StringPart(entry.getKey(), String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				parts.add(new FilePart(entry.getKey(), entry.getValue()));
			}
		}
		// String fields always come before file parts in the body, and each file part is named by
		// its map key; order within each group follows the HashMap.
		PostUrlMethod post = new PostUrlMethod(url);
		post.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[parts.size()]),
				post.getParams()));
		try {
			new HttpClient().executeMethod(post);
			return post.getResponseBodyAsString();
		} finally {
			// Runs even when executeMethod throws, so the IOException reaches the caller and the
			// connection is still released.
			post.releaseConnection();
		}
	}
}
