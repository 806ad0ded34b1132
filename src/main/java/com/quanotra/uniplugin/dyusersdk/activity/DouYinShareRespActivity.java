/*
 * Receives the Douyin app's reply to a share request and reports it to the uni-app callback stored
 * under "keyshare". onCreate passes the launching intent to an API object from
 * DouYinOpenApiFactory, which dispatches to onResp or onErrorIntent. For type 4 responses, the
 * locally saved file recorded in the stored source is deleted before reporting. DyShareReceiver
 * reports to the same "keyshare" callback when the user stays in Douyin.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinShareRespActivity extends Activity implements IApiEventHandler {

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
        // Prints every incoming response to standard output, before the type check.
        System.out.println("Debug"+baseResp);
        if (baseResp.getType() == 4) {
            Share.Response response = (Share.Response) baseResp;
            //errorCode 操作状态
            //state 请求时传入的state
            //errorMsg 错误信息
            VniDouyinModule.printObjectLogger("抖音分享响应数据", response);
            UniJSCallback cb = VniDouyinModule.getCall("keyshare");
            JSONObject source = VniDouyinModule.getSource("keyshare");
            //删除占用本地手机空间的文件
            AppHelper.delFile(source);
            if (cb != null) {
                JSONObject ret = new JSONObject();
                // finished follows isSuccess(). Failure reports subErrorCode in addition to
                // errCode and errString.
                ret.put("finished", response.isSuccess());
                ret.put("source", source);
                if(response.isSuccess()){
                    // On success, code carries the response's errorCode.
                    ret.put("code", response.errorCode);
                    ret.put("state", response.state);
                }else{
                    ret.put("errCode", response.errorCode);
                    ret.put("subErrorCode", response.subErrorCode);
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
        // The intent-failure path does not delete the saved file.
        UniJSCallback cb = VniDouyinModule.getCall("keyshare");
        if(cb != null){
            JSONObject ret = new JSONObject();
            ret.put("finished", false);
            ret.put("source", VniDouyinModule.getSource("keyshare"));
            ret.put("errCode", 100);
            ret.put("errString", "onErrorIntent");
            cb.invoke(ret);
        }
        finish();
    }
}
