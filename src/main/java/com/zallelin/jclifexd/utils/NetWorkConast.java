/*
 * Holds the string keys used as request parameter names and maps numeric server result codes to
 * localized messages. getResult is the only logic: it reads string resources from the given
 * Context and switches on the code, and every code it does not list falls back to the
 * unknown_error string.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zallelin.jclifexd.R;

public class NetWorkConast {
	/**
	 * Also used as a case label in getResult, so changing its value changes which code that case
	 * matches.
	 */
	public static final int SUCCESS = 1;
	//===========================================================
	/**
	 * 参数常量
	 */
	public static final String zallelinLifeKey = "YOUR_APP_KEY";
	public static final String zallelinLifeSecret = "YOUR_APP_SECRET";

	/**
	 * Other code uses the string values, not the constant names, as keys, so editing a value
	 * changes every key built from it.
	 */
	public static final String key_appkey = "appkey";
	public static final String key_timestamp = "timestamp";
	public static final String key_secret = "secret";
	public static final String key_sign = "sign";
	public static final String KEY_osType = "osType";
	public static final String KEY_devicetype = "deviceType";
	public static final String KEY_stature = "stature";
	public static final String KEY_weight = "weight";
	public static final String KEY_birthday = "birthday";
	public static final String KEY_gender = "gender";
	public static final String KEY_exType = "exType";
	public static final String detailSportData="detailSportData";
	public static final String dynamicHeartRateData="dynamicHeartRateData";
	public static final String staticHeartRateData="staticHeartRateData";
	public static final String heartRateData="heartRateData";
	public static final String hrvData="hrvData";

	public static final String KEY_LOGDate="day";
	public static final String KEY_LOGContent="content";
	public static final String ecgData="ecgData";
	public final static String KEY_oauthName = "oauthName";
	public static final String detailSleepData="detailSleepData";
	public final static String KEY_openID = "openID";
	public static final String KEY_token="token";
	public final static String KEY_Feedback_Name = "name";
	public final static String KEY_Feedback_Topic = "topic";
	/**
	 * KEY_Content and KEY_LOGContent share the value content, and KEY_nickName and KEY_NickName
	 * share nickname, so either constant of a pair yields the same key.
	 */
	public final static String KEY_Content = "content";
	public final static String KEY_PHONE = "phone";
	public static final String KEY_userpwd = "userpwd";
	public static final String KEY_OldPwd = "oldpwd";
	public final static String KEY_email = "email";
	public static final String KEY_uid="uid";
	public static final String KEY_nickName = "nickname";
	/**
	 * Four distinct language tags; ZH_EN and ZC_EN add an en_ prefix to the two base tags.
	 */
	public static final String ZH_CN = "zh";
	public static final String ZC_CN = "zc";
	public static final String ZH_EN = "en_zh";
	public static final String ZC_EN = "en_zc";
	public static final String gps="gps";
	public static final String sportTypeData="sportTypeData";
	public static final String totalSportData="totalSportData";
	public final static String KEY_smsCode = "smsCode";
	public static final String KEY_type="type";
	public static final String KEY_reqType="reqType";
	public static final String KEY_userEmail="userEmail";
	public static final String KEY_NickName="nickname";


	public static final String KEY_DEVICE_VERSION = "version";
	public static final String KEY_AppName="appName";
	public static final String KEY_AppVersion="appVersion";
	public static final String KEY_FimwareVersion="fwVersion";


	/**
	 * 将服务器返回码转换为提示文字
	 */
	public static String getResult(int result, Context context) {
		// Every branch, default included, assigns a resource string, so the initial empty value is
		// never what gets returned.
		String value = "";
		Resources resources = context.getResources();
		// Codes not listed here, as well as 1119, SUCCESS and 2, map to the unknown_error string;
		// for example getResult(1500, ctx) returns the token_expired text and getResult(9999, ctx)
		// the unknown_error text.
		switch (result) {

			case 1119:
				value = resources.getString(R.string.unknown_error);
				break;
			case 1368:
				value = resources.getString(R.string.wrong_verification_code);
				break;
			// SUCCESS and 2 fall through to one shared branch; because SUCCESS is a compile-time
			// constant, adding another case 1 would not compile as a duplicate label.
			case NetWorkConast.SUCCESS:
			case 2:
				value = resources.getString(R.string.unknown_error);
				break;
			case 1016:
				value = resources.getString(R.string.email_exists);
				break;
			case 1224:
				value = resources.getString(R.string.phone_format_wrong);
				break;
			case 1221:
				value = resources.getString(R.string.email_format_wrong);
				break;
			case 1012:
				value = resources.getString(R.string.user_does_not_exist);
				break;
			case 1013:
				value = resources.getString(R.string.account_or_psd_wrong);
				break;
			case 1015:
				value = resources.getString(R.string.phone_exists);
				break;
			case 1500:
				value = resources.getString(R.string.token_expired);
				break;

			// Codes 1366, 1367, 1368 and 1369 each pick a different verification-code message.
			case 1366:
				value = resources.getString(R.string.verification_code_timewrong);
				break;
			case 1367:
				value = resources.getString(R.string.verification_code_limit);
				break;
			case 1369:
				value = resources.getString(R.string.Authentication_code_expired);
				break;
			default:
				value = resources.getString(R.string.unknown_error);
				break;
		}

		return value;
	}

}
