/*
 * Presenter with no logic of its own; it only hands the view to BasePresenter.
 */
package com.pridelio.tv.personal.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.saas.base.BaseView;

public class ChangeAccountPersenter extends BasePresenter<BaseView> {
    public ChangeAccountPersenter(BaseView baseView) {
        super(baseView);
    }
}
