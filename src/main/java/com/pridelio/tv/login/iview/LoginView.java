/*
 * Callbacks for the login screen: the QR image path and the logged-in user map.
 */
package com.pridelio.tv.login.iview;

import com.pridelio.saas.base.BaseView;

import java.util.Map;

public interface LoginView extends BaseView {

    void setUserInfos(Map userbean);

    void setQr(String qrcodepath);
}
