/*
 * POST method whose request charset is fixed to UTF-8, used for multipart requests.
 */
package com.garraren.http;

import org.apache.commons.httpclient.methods.PostMethod;

public class PostUrlMethod extends PostMethod{
	  public PostUrlMethod(String url){
	    super(url);
	  }

	  @Override
	  public String getRequestCharSet() {
	    return "UTF-8";
	  }
}
