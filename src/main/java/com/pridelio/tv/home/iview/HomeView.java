/*
 * Contract the home presenter uses to hand its built row list to the screen.
 */
package com.pridelio.tv.home.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.home.model.MainPageModel;

import java.util.List;

public interface HomeView  extends BaseView {
    void loadDate(List<MainPageModel> mainPageModels);
}
