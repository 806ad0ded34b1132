/*
 * Receives the Douyin app's reply to a login authorization request and passes the result to the
 * uni-app callback stored under "ssoLogin". onCreate creates an API object from
 * DouYinOpenApiFactory and hands it the launching intent. handleIntent then calls onResp with the
 * parsed response, or onErrorIntent on failure. Both paths build a JSON result with finished and
 * the stored source, invoke the callback if one exists, and finish the activity.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.Arrays;

public class DouYinLoginRespActivity extends Activity implements IApiEventHandler {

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
        // Responses of other types are not reported, but the activity still finishes below.
        if (baseResp.getType() == 2) { // 授权
            Authorization.Response response = (Authorization.Response) baseResp;
            //errorMsg 错误信息
            //code 用户授权成功后能获取code授权码
            //state 回传请求时的state，用来验证请求和回调的对应关系
            //grantedPermissions 用户最终授权成功的权限
            VniDouyinModule.printObjectLogger("用户授权登录响应", response);
            UniJSCallback cb = VniDouyinModule.getCall("ssoLogin");
            if(cb != null){
                JSONObject ret = new JSONObject();
                // finished mirrors isSuccess(). Success adds code, state and permissions; failure
                // adds errCode and errString.
                ret.put("finished", response.isSuccess());
                ret.put("source", VniDouyinModule.getSource("ssoLogin"));
                if(response.isSuccess()){
                    ret.put("code", response.authCode);
                    ret.put("state", response.state);
                    // Granted permissions arrive as one comma-separated string, so "a,b" becomes
                    // the list ["a","b"].
                    ret.put("permissions", Arrays.asList(response.grantedPermissions.split(",")));
                }else{
                    ret.put("errCode", response.errorCode);
                    ret.put("errString", response.errorMsg);
                }
                cb.invoke(ret);
            }
        }
        // Runs for every response type, so the activity closes even when nothing was reported.
        finish();
    }

    /**
     * 当发送请求给抖音不成功时，失败的回调消息
     */
    @Override
    public void onErrorIntent(Intent intent) {
        UniJSCallback cb = VniDouyinModule.getCall("ssoLogin");
        if(cb != null){
            JSONObject ret = new JSONObject();
            ret.put("finished", false);
            ret.put("source", VniDouyinModule.getSource("ssoLogin"));
            // The fixed code 100 marks a failure from the intent path rather than a code sent back
            // by Douyin.
            ret.put("errCode", 100);
            ret.put("errString", "onErrorIntent");
            cb.invoke(ret);
        }
        finish();
    }
}
