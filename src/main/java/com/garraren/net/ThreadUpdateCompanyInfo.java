/*
 * Posts the given form values and files to the server on its own thread and reports the outcome to
 * the handler. The message's what is 100 when the JSON reply has result 0, and 400 otherwise.
 */
package com.garraren.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garraren.pub.Constant;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class ThreadUpdateCompanyInfo extends Thread {
	HashMap<String, Object> param;
	Handler myHandler;
	HashMap<String, File> paramFile;

	public ThreadUpdateCompanyInfo(Handler handler,
			HashMap<String, Object> param, HashMap<String, File> paramFile) {
		this.param = param;
		this.paramFile = paramFile;
		this.myHandler = handler;
	}

	@Override
	public void run() {
		Message msg = myHandler.obtainMessage();

		try {
			String tmp = Constant.postFile(Constant.HOST+Constant.PUBPRODUCT, param,
					paramFile);
			Log.e("tmp===", "" + tmp);

			JSONObject json = new JSONObject(tmp);
			int result = json.getInt("result");
			if (result == 0) {
				msg.what = 100;
			} else {
				msg.what = 400;
			}
		} catch (Exception e) {
			// A failed post, a non-JSON reply or a missing "result" key all end here and report
			// 400.
			e.printStackTrace();
			msg.what = 400;
		}
		myHandler.sendMessage(msg);
		// This thread was built with no Runnable target, so this call does nothing.
		super.run();
	}

}
