/*
 * Reads and writes string, int and boolean values in one private preferences file named by
 * companyInfo, which every method here opens, so all keys share one namespace. Each write commits
 * synchronously. rememberCompanyInfo and clearUserInfo write the same eleven keys.
 */
package com.garraren.help;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	/**
	 * Preference file name that every method opens; changing it makes all values saved under the
	 * old name unreachable.
	 */
	public static String companyInfo = "Info";
	
	public static void saveToSP(Activity act, String title, String value) {
		SharedPreferences sp = act.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		sp.edit().putString(title, value).commit();
	}

	public static void saveToMP(Activity act, String title, int value) {
		SharedPreferences sp = act.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		sp.edit().putInt(title, value).commit();
	}

	/**
	 * Returns the stored string for key, or "" when the key is absent. A key saved as an int
	 * through saveToMP makes getString throw ClassCastException.
	 */
	public static String getFromSP(Context ctx, String key) {
		SharedPreferences se = ctx.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		String value;
		if (se == null)
			value = "";
		else {
			value = se.getString(key, "");
			if (value.equals("")) {
				value = "";
			}
		}
		return value;
	}

	/**
	 * Does not remove the key; it stores "", which getFromSP returns just as it does for a missing
	 * key.
	 */
	public static void delToSP(Activity act, String title) {
		SharedPreferences sp = act.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		sp.edit().putString(title, "").commit();
	}

	/** 记住登录信息，公司账号，公司名称，公司地址，公司人数，公司类型，公司性质，是否通过认证等相关信息 */
	public static void rememberCompanyInfo(Activity act, String accounts,
			String name, String addres, String scale, String trade,
			String nature, String isPass, boolean rememberFlag, boolean isAuto,
			String lat, String lon) {
		SharedPreferences sp = act.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		sp.edit().putString("accounts", accounts).putString("name", name)
				.putString("addres", addres).putString("scale", scale)
				.putString("trade", trade).putString("nature", nature)
				.putString("isPass", isPass).putBoolean("remember", rememberFlag)
				.putBoolean("isAuto", isAuto).putString("lat", lat)
				.putString("lon", lon).commit();
	}
	
	/**
	 * Resets rather than removes: strings become "", both flags become false, and lat and lon
	 * become "0" instead of "".
	 */
	public static void clearUserInfo(Activity act) {
		SharedPreferences sp = act.getSharedPreferences(companyInfo,
				Activity.MODE_PRIVATE);
		sp.edit().putString("accounts", "").putString("name", "")
				.putString("addres", "").putString("scale", "").putString("trade", "")
				.putString("nature", "").putString("isPass", "")
				.putBoolean("remember", false).putBoolean("isAuto", false)
				.putString("lat", "0").putString("lon", "0").commit();
	}
}
