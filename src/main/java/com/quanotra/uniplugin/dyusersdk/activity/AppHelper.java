/*
 * Static helpers that turn uni-app JSON arguments into typed values for the Douyin Open SDK calls,
 * build the error objects sent to uni-app callbacks, and manage the share-return broadcast
 * receiver. The lookup helpers fall back to a caller-given default when the object is null, the
 * key is absent or conversion fails. initClient hands the appid to DouYinOpenApiFactory, which is
 * the factory the response activities create their API objects from. The receiver lives in one
 * static field, and registerReceiver and unRegisterReceiver both read and write it.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.quanotra.uniplugin.dyusersdk.DyHelper;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppHelper {

	// 当前已注册的分享广播接收器
	private static DyShareReceiver shareReceiver;

	/**
	 * 拼接字符串
	 */
	public static String join(List<String> list) {
		// A comma goes only between items, so ["a","b"] gives "a,b" and an empty list gives "".
		StringBuffer s = new StringBuffer();
		for (String str : list) {
			if (s.length() > 0) {
				s.append(",");
			}
			s.append(str);
		}

		return s.toString();
	}

	/**
	 * 判断是否是图片
	 */
	public static boolean isImage(String path) {
		// The match is on the suffix and is case-sensitive, so "x.png" counts as an image but
		// "x.PNG" does not.
		String[] images = {".png", ".jpg", ".jpeg", ".bmp", ".gif"};
		for (String img : images) {
			if (path.endsWith(img)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * json查找属性
	 * @param json 查询的json对象
	 * @param key 属性名
	 * @param def 缺省返回值
	 * @return String
	 */
	public static String getValue(JSONObject json, String key, String def) {
		if (json == null) return def;
		// A key mapped to JSON null is treated like a missing key and yields def.
		if (json.containsKey(key)) {
			String value = json.getString(key);
			if (value != null) return value;
		}

		return def;
	}
	/**
	 * Conversion goes through fastjson, so "12" gives 12. Any exception, such as one from a
	 * non-numeric string like "abc", is swallowed and def is returned.
	 */
	public static int getIntValue(JSONObject json, String key, int def) {
		try{
			if (json == null) return def;
			if (json.containsKey(key)) {
				String value = json.getString(key);
				if (value != null) return json.getIntValue(key);
			}
		}catch (Exception e){

		}
		return def;
	}
	public static double getDoubleValue(JSONObject json, String key, double def) {
		try{
			if (json == null) return def;
			if (json.containsKey(key)) {
				String value = json.getString(key);
				if (value != null) return json.getDoubleValue(key);
			}
		}catch (Exception e){

		}
		return def;
	}
	public static boolean getBoolean(JSONObject json, String key, boolean def) {
		try{
			if (json == null) return def;
			if (json.containsKey(key)) {
				// If the key maps to null, unboxing the returned Boolean throws, and the catch
				// returns def.
				return json.getBoolean(key);
			}
		}catch (Exception e){}
		return def;
	}
	/**
	 * 数组转为ArrayList
	 */
	public static ArrayList<String> array2List(String[] args) {
		return new ArrayList<String>(Arrays.asList(args));
	}
	public static DyHelper.LandPage getLandPage(JSONObject json, String key) {
		try{
			// valueOf needs the exact constant name. If the stored or default name is not one, the
			// exception is caught and edit is returned.
			String value = getValue(json, key, "clip");
			return DyHelper.LandPage.valueOf(value);
		}catch (Exception e){}
		return DyHelper.LandPage.edit;
	}
	public static DyHelper.MediaType getMediaType(JSONObject json, String key) {
		// Only "image", in any letter case, selects image media; every other value selects video.
		String value = getValue(json, key, "image");
		if(value.equalsIgnoreCase("image")){
			return DyHelper.MediaType.DouyinOpenSDKShareMediaTypeImage;
		}else{
			return DyHelper.MediaType.DouyinOpenSDKShareMediaTypeVideo;
		}
	}
	public static DyHelper.ShareType getShareType(JSONObject json, String key) {
		try{
			// valueOf is case-sensitive, and whenever it throws the result falls back to image.
			String value = getValue(json, key, "Image");
			return DyHelper.ShareType.valueOf(value);
		}catch (Exception e){}
		return DyHelper.ShareType.image;
	}
	/**
	 * json属性转为数组
	 */
	public static ArrayList<String> getList(JSONObject json, String key) {
		ArrayList<String> list = new ArrayList<String>();
		if (json == null) return list;
		if (json.containsKey(key)) {
			// The value is split on commas as-is, so "a, b" yields "a" and " b" with the space
			// kept.
			list.addAll(Arrays.asList(json.getString(key).split(",")));
		}

		return list;
	}
	/**
	 * Expects a nested object with the keys title, description, appid and appUrl. Returns null
	 * when json is null or the key is absent.
	 */
	public static MicroAppInfo getMicroApp(JSONObject json, String key) {
		if (json == null) return null;
		if (json.containsKey(key)){
			JSONObject app = json.getJSONObject(key);
			MicroAppInfo appinfo = new MicroAppInfo();
			appinfo.setAppTitle(app.getString("title"));
			appinfo.setDescription(app.getString("description"));
			appinfo.setAppId(app.getString("appid"));
			appinfo.setAppUrl(app.getString("appUrl"));
			return appinfo;
		}
		return null;
	}
	/**
	 * 删除分享后保存在本地的文件，并移除对应属性
	 */
	public static void delFile(JSONObject share){
		if(share.containsKey("final_save_at")){
			try{
				String localPath = share.getString("final_save_at");
				// The key is removed before deleting, so a second call for the same share object
				// does nothing. A failed delete is ignored.
				share.remove("final_save_at");
				File file = new File(localPath);
				file.delete();
			}catch (Exception e){
			}
		}
	}
	public static ArrayList<String> getHashTags(JSONObject json, String key) {
		String values = getValue(json, key, "");
		// Without this check, split would turn "" into [""]. Trailing commas are dropped by split,
		// so "a,b," gives two tags.
		if (values.length() == 0) return new ArrayList<String>();
		return array2List(values.split(","));
	}

	public static boolean isPublishPage(JSONObject extensions){
		return getLandPage(extensions, "startpage") == DyHelper.LandPage.publish;
	}
	/**
	 * 初始化插件参数
	 * @param arg 传递参数，包括appid
	 * @param callback uniapp方法回调
	 */
	public static boolean initClient(JSONObject arg, UniJSCallback callback) {
		// With no appid, the callback receives code 500 and the method returns false without
		// touching the factory.
		if (arg == null || !arg.containsKey("appid")) {
			if (callback != null) callback.invoke(makeError(500, "appid不能为空"));
			return false;
		}

		String appid = arg.getString("appid");
		// After this call, the caller's object no longer carries appid.
		arg.remove("appid");
		DouYinOpenApiFactory.init(new DouYinOpenConfig(appid));
		return true;
	}

	/**
	 * 注册分享返回监听广播
	 */
	public static void registerReceiver(Activity mContext){
		if (mContext != null) {
			// Unregistering first keeps an earlier receiver from staying registered once the field
			// points to the new one.
			unRegisterReceiver(mContext);
			shareReceiver = new DyShareReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(DyShareReceiver.ACTION_STAY_IN_TT);
			mContext.registerReceiver(shareReceiver, filter);
		}
	}
	public static void unRegisterReceiver(Activity mContext){
		if (mContext != null && shareReceiver != null) {
			try {
				// Android throws IllegalArgumentException for a receiver not registered with this
				// context. The exception is ignored, and the field is still cleared.
				mContext.unregisterReceiver(shareReceiver);
			} catch (IllegalArgumentException e) {
			}
			shareReceiver = null;
		}
	}
	/**
	 * 构造返回error错误结构
	 */
	public static JSONObject makeError(int code, String msg) {
		// Uses the same finished, errCode and errString keys as the failure results built by the
		// response activities.
		JSONObject json = new JSONObject();
		json.put("finished", false);
		json.put("errCode", code);
		json.put("errString", msg);
		return json;
	}

}
