/*
 * Callbacks for the VIP upgrade screen: QR path, user map, payment success.
 */
package com.pridelio.tv.personal.iview;

import com.pridelio.saas.base.BaseView;

import java.util.Map;

public interface UpVipView extends BaseView {

    void setQr(String qrcodepath);

    void setUser(Map user);

    void paySuccess();

}
