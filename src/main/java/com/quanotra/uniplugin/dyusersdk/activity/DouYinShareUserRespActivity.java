/*
 * Receives the Douyin app's reply to a share-to-contact request and reports it to the uni-app
 * callback stored under "keyshareuser". onCreate passes the launching intent to an API object from
 * DouYinOpenApiFactory, which dispatches to onResp or onErrorIntent. A type 6 response counts as
 * successful only when errorCode is 20000. The stored source's fileids entry is moved to the top
 * level of the result.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinShareUserRespActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 第三方应用发送请求消息到抖音后，抖音处理完后的响应消息，第三方应用需要处理
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 6 responses are reported; any other type just finishes the activity.
        if (baseResp.getType() == 6) {
            ShareToContact.Response response = (ShareToContact.Response) baseResp;
            //errorCode 操作状态，20000 为成功
            //state 请求时传入的state
            //errorMsg 错误信息
            VniDouyinModule.printObjectLogger("分享给用户响应", response);
            UniJSCallback cb = VniDouyinModule.getCall("keyshareuser");
            if(cb != null){
                JSONObject ret = new JSONObject();
                // Success is judged by errorCode alone: 20000 gives finished true, and any other
                // value gives false.
                final boolean isSuccess = 20000 == response.errorCode;
                ret.put("finished", isSuccess);
                JSONObject source = VniDouyinModule.getSource("keyshareuser");
                ret.put("source", source);
                // The entry moves from source to the top level, so a source of {fileids:[1,2],
                // x:...} yields ret.fileids = [1,2] and a ret.source without fileids.
                JSONArray fileids = source.getJSONArray("fileids");
                source.remove("fileids");//不需要的内容直接删除
                ret.put("fileids", fileids);//放到内容顶级
                if(isSuccess){
                    ret.put("code", response.errorCode);
                    // This response type exposes its state through the mState field.
                    ret.put("state", response.mState);
                }else{
                    ret.put("errCode", response.errorCode);
                    ret.put("errString", response.errorMsg);
                }
                cb.invoke(ret);
            }
        }
        finish();
    }

    /**
     * 当发送请求给抖音不成功时，失败的回调消息
     */
    @Override
    public void onErrorIntent(Intent intent) {
        UniJSCallback cb = VniDouyinModule.getCall("keyshareuser");
        if(cb != null){
            JSONObject ret = new JSONObject();
            ret.put("finished", false);
            ret.put("source", VniDouyinModule.getSource("keyshareuser"));
            // The fixed code 100 marks a failure from the intent path rather than a code sent back
            // by Douyin.
            ret.put("errCode", 100);
            ret.put("errString", "onErrorIntent");
            cb.invoke(ret);
        }
        finish();
    }
}
