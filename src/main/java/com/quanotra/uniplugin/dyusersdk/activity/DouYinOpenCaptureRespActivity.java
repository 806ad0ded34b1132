/*
 * Receives the Douyin app's reply to a request to open its capture screen and reports it to the
 * uni-app callback stored under "keystartcreate". As in DouYinLoginRespActivity, onCreate passes
 * the launching intent to an API object from DouYinOpenApiFactory. That object dispatches to
 * onResp or onErrorIntent, and each path invokes the stored callback if present and then finishes
 * the activity.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinOpenCaptureRespActivity extends Activity implements IApiEventHandler {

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
        // Only type 8 responses are reported; any other type just finishes the activity.
        if (baseResp.getType() == 8) {
            OpenRecord.Response response = (OpenRecord.Response) baseResp;
            //errorCode 操作状态，20000 为成功
            //state 请求时传入的state
            //errorMsg 错误信息
            VniDouyinModule.printObjectLogger("打开拍摄器响应", response);
            UniJSCallback cb = VniDouyinModule.getCall("keystartcreate");
            if(cb != null){
                JSONObject ret = new JSONObject();
                // Success is judged by errorCode alone rather than isSuccess(), so errorCode 20000
                // gives finished true and any other value gives false.
                final boolean isSuccess = response.errorCode == 20000;
                ret.put("finished", isSuccess);
                ret.put("source", VniDouyinModule.getSource("keystartcreate"));
                if(isSuccess){
                    // On success, code holds the errorCode value (20000), and errString is still
                    // passed along.
                    ret.put("code", response.errorCode);
                    ret.put("state", response.state);
                    ret.put("errString", response.errorMsg);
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
        UniJSCallback cb = VniDouyinModule.getCall("keystartcreate");
        if(cb != null){
            JSONObject ret = new JSONObject();
            ret.put("finished", false);
            ret.put("source", VniDouyinModule.getSource("keystartcreate"));
            // The fixed code 100 marks a failure from the intent path rather than a code sent back
            // by Douyin.
            ret.put("errCode", 100);
            ret.put("errString", "onErrorIntent");
            cb.invoke(ret);
        }
        finish();
    }
}
