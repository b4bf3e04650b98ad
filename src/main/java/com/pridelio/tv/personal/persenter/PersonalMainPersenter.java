/*
 * Holds a BaseView through BasePresenter and adds no methods.
 */
package com.pridelio.tv.personal.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.saas.base.BaseView;

public class PersonalMainPersenter extends BasePresenter<BaseView> {
    public PersonalMainPersenter(BaseView baseView) {
        super(baseView);
    }
}
