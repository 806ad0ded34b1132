package com.sollenor.film.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

//微信客户端处理完成后回调此类，界面将返回你的应用界面。 你的应用应实现并暴露WXEntryActivity类
//将该类的路径在AndroidManifest.xml中的相同应用的包名路径下注册。
//请确保ActivityName为WXEntryActivity。 
public class WXEntryActivity extends AbsWXCallbackActivity {

	
}
