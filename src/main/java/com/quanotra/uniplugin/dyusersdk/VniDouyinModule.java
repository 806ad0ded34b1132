/*
 * Exposes login, share, share-to-user and open-capture-page calls to the uni-app host. Each call
 * checks the appid through AppHelper.initClient, stores its callback and options in static maps
 * under a fixed key, and passes the request to the Douyin SDK. The response activities later fetch
 * them by that same key with getCall and getSource, so a second call under one key replaces the
 * first call's entries. The static getContext and getAuthority read through the module constructed
 * last, so a module with its mUniSDKInstance must exist first. When the SDK reports a request
 * unsent, answerUnsent replies at once with a 400 error.
 */
package com.quanotra.uniplugin.dyusersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.quanotra.uniplugin.dyusersdk.activity.AppHelper;
import com.quanotra.uniplugin.dyusersdk.util.HttpHelper;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * uni-app 宿主加载的插件入口：登录、分享、分享给好友、打开拍摄页。
 * 每个调用的回调和参数按键保存，抖音的响应页面按同一键取回。
 */
public class VniDouyinModule extends UniModule {
    private static final String TAG = "VniDouyinModule";

    // 最近由宿主创建的模块，它的实例给出宿主的 Context
    private static VniDouyinModule current;
    /**
     * Callbacks keyed by "ssoLogin", "keyshare", "keyshareuser" or "keystartcreate"; a later call
     * under the same key overwrites the entry.
     */
    private static final Map<String, UniJSCallback> calls = new HashMap<>();
    /**
     * Options each call was given, under the same keys, so answers can echo them as source and
     * share's response page can read final_save_at.
     */
    private static final Map<String, JSONObject> sources = new HashMap<>();

    public VniDouyinModule() {
        // Every new instance replaces current, so the static helpers use the host instance created
        // most recently.
        current = this;
    }

    public static Context getContext() {
        return current.mUniSDKInstance.getContext();
    }

    /**
     * 与 AndroidManifest.xml 中 DyFileProvider 的 authorities 一致
     */
    public static String getAuthority() {
        // A host package a.b gives the authority "a.b.dyfileprovider".
        return getContext().getPackageName() + ".dyfileprovider";
    }

    public static UniJSCallback getCall(String key) {
        return calls.get(key);
    }

    public static JSONObject getSource(String key) {
        return sources.get(key);
    }

    public static void printObjectLogger(String title, Object obj) {
        try {
            // If fastjson cannot serialise the object, the catch logs its toString instead, so a
            // serialisation failure does not reach the caller.
            Log.d(TAG, title + ": " + JSON.toJSONString(obj));
        } catch (Throwable e) {
            Log.d(TAG, title + ": " + obj);
        }
    }

    /**
     * 初始化并保存回调和参数；appid 缺失时已回调错误，返回 null
     */
    private Activity begin(String key, JSONObject options, UniJSCallback callback) {
        // When initClient fails it has already invoked the callback, so null tells the caller to
        // stop without answering again.
        if (!AppHelper.initClient(options, callback)) return null;
        // Stored before the request goes out, so the response activity started by Douyin can find
        // them.
        calls.put(key, callback);
        sources.put(key, options);
        // The cast expects the host's context to be an Activity, which the SDK calls below take.
        return (Activity) mUniSDKInstance.getContext();
    }

    private static void answerUnsent(boolean sent, UniJSCallback callback) {
        // Only a false send result produces an answer here; after a true result the stored
        // callback waits for Douyin's response activity.
        if (!sent && callback != null) callback.invoke(AppHelper.makeError(400, "请求未能发送到抖音"));
    }

    @UniJSMethod
    public void ssoLogin(JSONObject options, UniJSCallback callback) {
        Activity activity = begin("ssoLogin", options, callback);
        if (activity == null) return;
        // Scope and state default to empty; LoginTest shows scope "mobile" going out as
        // "user_info,mobile".
        answerUnsent(DyHelper.login(activity, options, AppHelper.getValue(options, "scope", ""),
                AppHelper.getValue(options, "state", ""), AppHelper.getList(options, "optionalScope0"),
                AppHelper.getList(options, "optionalScope1")), callback);
    }

    @UniJSMethod
    public void share(JSONObject options, UniJSCallback callback) {
        Activity activity = begin("keyshare", options, callback);
        if (activity == null) return;
        // Registered before sending; ShareTest shows a stay-in-Douyin broadcast answering the
        // stored callback with finished true.
        AppHelper.registerReceiver(activity);
        // getList splits the comma-separated option without trimming, as RulesTest shows with "a,
        // b".
        ArrayList<String> paths = AppHelper.getList(options, "paths");
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // Only entries starting with http are downloaded; local paths and content URIs go on
            // unchanged.
            if (!path.startsWith("http")) continue;
            // 网络文件先下载到本地，分享结束后由响应页面删除
            String[] fileOrError = HttpHelper.downloadSync(activity, path, HttpHelper.fileName(path));
            // The first failed download answers with 400 and the share is not sent.
            if (fileOrError[0] == null) {
                if (callback != null) callback.invoke(AppHelper.makeError(400, String.valueOf(fileOrError[1])));
                return;
            }
            // Each download overwrites this key, so with several URLs only the last file is
            // recorded for removal.
            options.put("final_save_at", fileOrError[0]);
            // The local path replaces the URL only in this list; the options' paths still hold the
            // URL, which later answers echo as source.
            paths.set(i, fileOrError[0]);
        }
        // The null argument is the Photo list DyHelper.share also accepts; ShareTest passes videos
        // there with null paths.
        answerUnsent(DyHelper.share(activity, AppHelper.getMediaType(options, "mediaType"), options,
                AppHelper.getHashTags(options, "hashtags"), AppHelper.getValue(options, "state", ""),
                AppHelper.getMicroApp(options, "microapp"), null, paths), callback);
    }

    @UniJSMethod
    public void shareToUser(JSONObject options, UniJSCallback callback) {
        Activity activity = begin("keyshareuser", options, callback);
        if (activity == null) return;
        // getJSONObject gives null when link is absent, as in the video and image cases ShareTest
        // sends.
        answerUnsent(DyHelper.share2user(activity, options, AppHelper.getShareType(options, "shareType"),
                AppHelper.getValue(options, "state", ""), AppHelper.getValue(options, "path", ""),
                options.getJSONObject("link")), callback);
    }

    @UniJSMethod
    public void startCreate(JSONObject options, UniJSCallback callback) {
        Activity activity = begin("keystartcreate", options, callback);
        if (activity == null) return;
        OpenRecord.Request request = new OpenRecord.Request();
        request.state = AppHelper.getValue(options, "state", "");
        request.extras = DyHelper.getExtraInfoData(options);
        // Douyin starts this activity with its answer; Host.answer in the tests starts exactly the
        // class named in the caller_local_entry extra.
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinOpenCaptureRespActivity";
        printObjectLogger("打开拍摄器", request);
        // openRecord's boolean send result goes through answerUnsent like the other calls.
        answerUnsent(DouYinOpenApiFactory.create(activity).openRecord(request), callback);
    }
}
