/*
 * Inherits all its behaviour from WXCallbackActivity and adds no members.
 */
package com.pridelio.saas.core;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
