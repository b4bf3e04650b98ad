package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng's WeChat callback activity (com.umeng.socialize.weixin.view), which cannot be
 * had here: a plain Activity. WeChat's answers are not handled.
 */
public class WXCallbackActivity extends Activity {
}
