/*
 * Contract for the settings screen; updateUi follows a successful cache clear.
 */
package com.pridelio.tv.personal.iview;

import com.pridelio.saas.base.BaseView;

public interface SettingIView extends BaseView {

    public void updateUi();
}
