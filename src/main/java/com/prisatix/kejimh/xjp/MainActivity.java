/*
 * Hosts six bottom-bar tabs, each a child activity started through the ActivityGroup's local
 * activity manager, with its window placed in branchs_container, one at a time. onCreate wires the
 * tab views and the search button, starts background requests for the news ad list and the board
 * list when the network is up, and then opens tab ZERO. onClick sends tab taps to selectBranchType
 * and uses the shared Constant.homepage flags to ignore taps on the current tab; tabs ZERO and ONE
 * also refetch their ads. The fetches append to shared lists: Constant lists for ads and
 * allnewsList for boards. Empty, rejected or failed replies go to the main thread through handler1
 * and handler2, which show a toast, and Back opens an exit dialog.
 */
package com.prisatix.kejimh.xjp;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garraren.eneity.AllNews;
import com.garraren.eneity.ImageInfo;
import com.garraren.http.Connection;
import com.garraren.http.HttpUrlGetData;
import com.garraren.net.Http;
import com.garraren.pub.Constant;
import com.prisatix.kejimh_may.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so one onClick serves all six tab views and the search
 * button.
 */
public class MainActivity extends ActivityGroup implements View.OnClickListener {

	/**
	 * Tab indices passed to selectBranchType; ZERO is the home tab onCreate opens, and ONE is the
	 * tab that receives the board list.
	 */
	private static final int ZERO = 0;
	private static final int ONE = 1;
	private static final int TWO = 2;
	private static final int THREE = 3;
	private static final int FOUR = 4;
	private static final int FIVE = 5;
	
	/**
	 * Bottom-bar tab views; selectBranchType gives the selected one the bottombtn_y background and
	 * the other five bottombtn_w.
	 */
	LinearLayout linear00;
	LinearLayout linear01;
	LinearLayout linear02;
	LinearLayout linear03;
	LinearLayout linear04;
	LinearLayout linear05;

	// 添加Activity的“器”
	LinearLayout branchs_container;

	private Button centerBtn;

	private Button searchBtn;
	
	/**
	 * Board list that gainNews fills from the pool task and selectBranchType copies for tab ONE;
	 * both touch it only while holding its lock, and it is only ever appended to.
	 */
	public ArrayList<AllNews> allnewsList = new ArrayList<AllNews>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.main);
		
		// 广告
		if (Connection.isNetworkAvailable(this)) {
			// Cleared before OneImage appends to it, so a new run does not stack on entries from
			// an earlier one; the index ads are not fetched here.
			Constant.newimageInfoList.clear();
			OneImage();
			gainNews();
		} else {
			Toast.makeText(this, "请打开网络", Toast.LENGTH_SHORT).show();
		}
		
		// Looked up after the fetches start, which do not use them, but before selectBranchType
		// below, which needs all six tab views and the container assigned.
		linear00 = (LinearLayout) findViewById(R.id.linear00);
		linear01 = (LinearLayout) findViewById(R.id.linear01);
		linear02 = (LinearLayout) findViewById(R.id.linear02);
		linear03 = (LinearLayout) findViewById(R.id.linear03);
		linear04 = (LinearLayout) findViewById(R.id.linear04);
		linear05 = (LinearLayout) findViewById(R.id.linear05);

		linear00.setOnClickListener(this);
		linear01.setOnClickListener(this);
		linear02.setOnClickListener(this);
		linear03.setOnClickListener(this);
		linear04.setOnClickListener(this);
		linear05.setOnClickListener(this);
		
		searchBtn = (Button) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);

		branchs_container = (LinearLayout) findViewById(R.id.branchs_container);

		// 默认为首页
		selectBranchType(ZERO);
	}
	
	ProgressDialog progressDialog;
	
	/**
	 * 图片
	 */
	public void OneImage() {
		// The request and parsing are handed to Http.execInPool; every outcome other than success
		// comes back as a handler2 message.
		Http.execInPool(new Runnable() {
			@Override
			public void run() {
				String url = HttpUrlGetData.connection.httpURL("guanggao/getguanggaolist.aspx?type=news");
				String httpResult = HttpUrlGetData.connection.PostDataByUrl(url,null);
				Log.e("httpResult===", "" + httpResult);
				// An empty reply gives 1004. Otherwise result 0 with elements adds one ImageInfo
				// per element, zero elements gives 1002, and any other result gives 1003.
				if (!"".equals(httpResult)) {
					// A parse error or missing key ends the work silently with no message, and
					// items already added stay; if the third of five elements lacks gg_url, the
					// first two remain.
					try {
						JSONObject jsonObject = new JSONObject(httpResult);
						int result = jsonObject.getInt("result");
						if (result == 0) {
							JSONArray array = jsonObject.getJSONArray("elements");
							int arrayCount = array.length();
							if (arrayCount > 0) {
								for (int i = 0; i < arrayCount; i++) {
									JSONObject json = array.getJSONObject(i);
									ImageInfo imageInfo = new ImageInfo();
									imageInfo.setGg_id(json.getString("gg_id"));
									imageInfo.setGg_img(json.getString("gg_img"));
									imageInfo.setGg_s_img(json.getString("gg_s_img"));
									imageInfo.setGg_tip(json.getString("gg_tip"));
									imageInfo.setGg_url(json.getString("gg_url"));
									// Appends to the shared Constant.newimageInfoList; onCreate
									// and the linear01 tap clear it before each run.
									Constant.newimageInfoList.add(imageInfo);
								}
								System.out.println(">>>>>>>>>>>>>"+Constant.newimageInfoList.size());
							} else {
								handler2.sendEmptyMessage(1002);
							}
						} else {
							handler2.sendEmptyMessage(1003);
						}
					} catch (Exception e) {
					}
				} else {
					handler2.sendEmptyMessage(1004);
				}
			}
		});
	}
	
	/**
	 * 图片
	 */
	public void ZeroImage() {
		Http.execInPool(new Runnable() {
			@Override
			public void run() {
				// Same flow as OneImage but for type=index, filling Constant.imageInfoList and
				// reporting through handler1.
				String url = HttpUrlGetData.connection.httpURL("guanggao/getguanggaolist.aspx?type=index");
				String httpResult = HttpUrlGetData.connection.PostDataByUrl(url,null);
				Log.e("httpResult===", "" + httpResult);
				if (!"".equals(httpResult)) {
					try {
						JSONObject jsonObject = new JSONObject(httpResult);
						int result = jsonObject.getInt("result");
						if (result == 0) {
							JSONArray array = jsonObject.getJSONArray("elements");
							int arrayCount = array.length();
							if (arrayCount > 0) {
								for (int i = 0; i < arrayCount; i++) {
									JSONObject json = array.getJSONObject(i);
									ImageInfo imageInfo = new ImageInfo();
									imageInfo.setGg_id(json.getString("gg_id"));
									imageInfo.setGg_img(json.getString("gg_img"));
									imageInfo.setGg_s_img(json.getString("gg_s_img"));
									imageInfo.setGg_tip(json.getString("gg_tip"));
									imageInfo.setGg_url(json.getString("gg_url"));
									Constant.imageInfoList.add(imageInfo);
								}
							} else {
								handler1.sendEmptyMessage(1002);
							}
						} else {
							handler1.sendEmptyMessage(1003);
						}
					} catch (Exception e) {
					}
				} else {
					handler1.sendEmptyMessage(1004);
				}
			}
		});
	}
	
	/**
	 * 获取所有版块
	 */
	public void gainNews() {
		Http.execInPool(new Runnable() {
			@Override
			public void run() {
				// Same result and elements checks as the ad fetches; each element yields an
				// AllNews with boardId and boardName, and failures go to handler1 with the same
				// codes.
				String url = HttpUrlGetData.connection.httpURL("info/getNewsBoard.aspx");
				String httpResult = HttpUrlGetData.connection.PostDataByUrl(url,null);
				Log.e("httpResult===", "" + httpResult);
				if (!"".equals(httpResult)) {
					try {
						JSONObject jsonObject = new JSONObject(httpResult);
						int result = jsonObject.getInt("result");
						if (result == 0) {
							JSONArray array = jsonObject.getJSONArray("elements");
							int arrayCount = array.length();
							if (arrayCount > 0) {
								// This runs on a worker thread while selectBranchType copies the
								// same list on the main thread, so both hold the list's lock and
								// the news tab gets either no boards or all of them.
								synchronized (allnewsList) {
									for (int i = 0; i < arrayCount; i++) {
										JSONObject json = array.getJSONObject(i);
										AllNews allNews = new AllNews();
										allNews.setBoardId(json.getString("boardId"));
										allNews.setBoardName(json.getString("boardName"));
										allnewsList.add(allNews);
									}
								}
							} else {
								handler1.sendEmptyMessage(1002);
							}
						} else {
							handler1.sendEmptyMessage(1003);
						}
					} catch (Exception e) {
					}
				} else {
					handler1.sendEmptyMessage(1004);
				}
			}
		});
	}

	// 选择该显示的label
	public void selectBranchType(int whichType) {
		// Set by the matched case; callers here pass only ZERO through FIVE.
		Intent intent = null;
		switch (whichType) {
		// 首页
		case ZERO:
			// searchNum is set only for tabs 0 to 3; FOUR and FIVE keep whatever value one of
			// those last set.
			Constant.searchNum = 0;
			
			linear00.setBackgroundResource(R.drawable.bottombtn_y);
			linear01.setBackgroundResource(R.drawable.bottombtn_w);
			linear02.setBackgroundResource(R.drawable.bottombtn_w);
			linear03.setBackgroundResource(R.drawable.bottombtn_w);
			linear04.setBackgroundResource(R.drawable.bottombtn_w);
			linear05.setBackgroundResource(R.drawable.bottombtn_w);
			
			intent = new Intent(MainActivity.this, ZeroActivity.class);
			break;
		// 新闻
		case ONE:
			Constant.searchNum = 1;
			
			linear00.setBackgroundResource(R.drawable.bottombtn_w);
			linear01.setBackgroundResource(R.drawable.bottombtn_y);
			linear02.setBackgroundResource(R.drawable.bottombtn_w);
			linear03.setBackgroundResource(R.drawable.bottombtn_w);
			linear04.setBackgroundResource(R.drawable.bottombtn_w);
			linear05.setBackgroundResource(R.drawable.bottombtn_w);
			
			intent = new Intent(MainActivity.this, OneActivity.class);
			// 传给OneActivity
			Bundle bundle = new Bundle();
			// The copy is what goes into the extras, so boards that gainNews adds after this tab
			// opens reach it only when the tab is selected again.
			synchronized (allnewsList) {
				bundle.putSerializable("allnewsList", new ArrayList<AllNews>(allnewsList));
			}
			intent.putExtras(bundle);
			break;
		case TWO:
			Constant.searchNum = 2;
			
			linear00.setBackgroundResource(R.drawable.bottombtn_w);
			linear01.setBackgroundResource(R.drawable.bottombtn_w);
			linear02.setBackgroundResource(R.drawable.bottombtn_y);
			linear03.setBackgroundResource(R.drawable.bottombtn_w);
			linear04.setBackgroundResource(R.drawable.bottombtn_w);
			linear05.setBackgroundResource(R.drawable.bottombtn_w);
			
			intent = new Intent(MainActivity.this, TwoActivity.class);
			break;
		case THREE:
			Constant.searchNum = 3;
			
			linear00.setBackgroundResource(R.drawable.bottombtn_w);
			linear01.setBackgroundResource(R.drawable.bottombtn_w);
			linear02.setBackgroundResource(R.drawable.bottombtn_w);
			linear03.setBackgroundResource(R.drawable.bottombtn_y);
			linear04.setBackgroundResource(R.drawable.bottombtn_w);
			linear05.setBackgroundResource(R.drawable.bottombtn_w);
			
			intent = new Intent(MainActivity.this, ThreeActivity.class);
			break;
		case FOUR:
			linear00.setBackgroundResource(R.drawable.bottombtn_w);
			linear01.setBackgroundResource(R.drawable.bottombtn_w);
			linear02.setBackgroundResource(R.drawable.bottombtn_w);
			linear03.setBackgroundResource(R.drawable.bottombtn_w);
			linear04.setBackgroundResource(R.drawable.bottombtn_y);
			linear05.setBackgroundResource(R.drawable.bottombtn_w);
			
			intent = new Intent(MainActivity.this, FourActivity.class);
			break;
		case FIVE:
			linear00.setBackgroundResource(R.drawable.bottombtn_w);
			linear01.setBackgroundResource(R.drawable.bottombtn_w);
			linear02.setBackgroundResource(R.drawable.bottombtn_w);
			linear03.setBackgroundResource(R.drawable.bottombtn_w);
			linear04.setBackgroundResource(R.drawable.bottombtn_w);
			linear05.setBackgroundResource(R.drawable.bottombtn_y);
			
			intent = new Intent(MainActivity.this, FiveActivity.class);
			break;
		default:
			break;
		}
		// Clearing first keeps the container at a single child: the window of the tab just
		// started.
		branchs_container.removeAllViews();
		// All tabs share the id subActivity, so starting one replaces the previous; CLEAR_TOP
		// makes the manager restart a tab reopened with the same component rather than reuse it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window subActivity = getLocalActivityManager().startActivity(
				"subActivity", intent);
		// The hosted activity's decor view fills the container at full width and height.
		branchs_container.addView(subActivity.getDecorView(),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		// Each tab case runs only while its Constant.homepage flag is true. It then clears that
		// flag and sets the other five, so a second tap on the current tab is ignored until
		// another tab is chosen.
		switch (v.getId()) {
		case R.id.linear00:
			if (Constant.homepage0) {
				selectBranchType(ZERO);
				Constant.homepage0 = false;
				Constant.homepage1 = true;
				Constant.homepage2 = true;
				Constant.homepage3 = true;
				Constant.homepage4 = true;
				Constant.homepage5 = true;
				// 广告
				if (Connection.isNetworkAvailable(this)) {
					// Tab ZERO is already started by this point; its ad list is cleared and
					// refilled afterwards by ZeroImage in the background.
					Constant.imageInfoList.clear();
					ZeroImage();
				} else {
					Toast.makeText(this, "请打开网络", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.linear01:
			if (Constant.homepage1) {
				selectBranchType(ONE);
				Constant.homepage0 = true;
				Constant.homepage1 = false;
				Constant.homepage2 = true;
				Constant.homepage3 = true;
				Constant.homepage4 = true;
				Constant.homepage5 = true;
				// 广告
				if (Connection.isNetworkAvailable(this)) {
					// Same order for tab ONE, with the news ads and OneImage.
					Constant.newimageInfoList.clear();
					OneImage();
				} else {
					Toast.makeText(this, "请打开网络", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.linear02:
			if (Constant.homepage2) {
				selectBranchType(TWO);
				Constant.homepage0 = true;
				Constant.homepage1 = true;
				Constant.homepage2 = false;
				Constant.homepage3 = true;
				Constant.homepage4 = true;
				Constant.homepage5 = true;
			}
			break;
		case R.id.linear03:
			if (Constant.homepage3) {
				selectBranchType(THREE);
				Constant.homepage0 = true;
				Constant.homepage1 = true;
				Constant.homepage2 = true;
				Constant.homepage3 = false;
				Constant.homepage4 = true;
				Constant.homepage5 = true;
			}
			break;
		case R.id.linear04:
			if (Constant.homepage4) {
				selectBranchType(FOUR);
				Constant.homepage0 = true;
				Constant.homepage1 = true;
				Constant.homepage2 = true;
				Constant.homepage3 = true;
				Constant.homepage4 = false;
				Constant.homepage5 = true;
			}
			break;
		case R.id.linear05:
			if (Constant.homepage5) {
				selectBranchType(FIVE);
				Constant.homepage0 = true;
				Constant.homepage1 = true;
				Constant.homepage2 = true;
				Constant.homepage3 = true;
				Constant.homepage4 = true;
				Constant.homepage5 = false;
			}
			break;
		// Search opens as a normal activity, not hosted in the container, so the current tab stays
		// in place.
		case R.id.searchBtn:
			Intent intent = new Intent(MainActivity.this,SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is taken here on release and never reaches the framework, so the confirm dialog is
		// the only way back works.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			// 11 is the id onCreateDialog builds the exit dialog for; showDialog creates it on
			// first use and reuses it afterwards.
			showDialog(11);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Any other id returns null.
		if (id == 11) {
			AlertDialog.Builder alertDialogback = new AlertDialog.Builder(this)
					.setMessage("是否退出程序?").setTitle("科技门户")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 退出程序
							android.os.Process.killProcess(android.os.Process.myPid());
							MainActivity.this.finish();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = alertDialogback.create();
		}
		return dialog;

	}
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there and can show toasts. OneImage posts 1002 for no ads, 1003 for a non-zero result
	 * and 1004 for an empty reply.
	 */
	Handler handler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// progressDialog may be null; it is cancelled only when set.
			if (progressDialog!=null) {
				progressDialog.cancel();
			}
			switch (msg.what) {
			case 1002:
				Toast.makeText(MainActivity.this, "无相关内容", Toast.LENGTH_SHORT).show();
				break;
			case 1003:
				Toast.makeText(MainActivity.this, "内容获取失败", Toast.LENGTH_SHORT).show();
				break;
			case 1004:
				Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Same handling as handler2, serving ZeroImage and gainNews.
	 */
	Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDialog!=null) {
				progressDialog.cancel();
			}
			switch (msg.what) {
			case 1002:
				Toast.makeText(MainActivity.this, "无相关内容", Toast.LENGTH_SHORT).show();
				break;
			case 1003:
				Toast.makeText(MainActivity.this, "内容获取失败", Toast.LENGTH_SHORT).show();
				break;
			case 1004:
				Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
}
