/*
 * SearchPresenter calls loadContentDatas with the first page of a new search and
 * loadMoreContentDatas with each later page.
 */
package com.pridelio.tv.search.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;

import java.util.List;

/**
 * View contract for the search screen.
 */
public interface SearchIView extends BaseView {
    void loadContentDatas(List<SearchVideosBean> searchVideosBeans);

    void loadMoreContentDatas(List<SearchVideosBean> searchVideosBeans);
}
