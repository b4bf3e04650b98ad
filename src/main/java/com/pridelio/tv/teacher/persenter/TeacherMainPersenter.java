/*
 * Fetches subject categories and pages of subject courses through ApiService and passes the
 * results to TeacherMainIView. Category results go to loadTitleDatas. Course pages are tagged with
 * the subject video type, then handed to either the first-page callback or the append callback,
 * chosen by the caller's isLoadMore flag. A failure in either request shows the server's message
 * as a toast, and onCompleted does nothing.
 */
package com.pridelio.tv.teacher.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.teacher.iview.TeacherMainIView;
import com.pridelio.tv.teacher.model.SubjectModelBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.ArrayList;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class TeacherMainPersenter extends BasePresenter<TeacherMainIView> {

    public TeacherMainPersenter(TeacherMainIView view) {
        super(view);
    }

    /**
     * 获取科目 title 数据
     */
    public void getCategoryListDatas() {
        // The view receives getModel() unchanged, so any handling of an empty or missing list is
        // left to loadTitleDatas.
        addApiCallback(getHttpService().get(ApiService.class).getSubjectCategoryList(), new ApiCallback<SubjectModelBean>() {
            @Override
            public void onSuccess(SubjectModelBean subjectModelBean) {
                view.loadTitleDatas(subjectModelBean.getModel());
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 获取课程列表数据
     *
     * @param page        页码
     * @param onecategory 一级分类 id
     * @param twocategory 二级分类 id
     * @param isLoadMore  是否为加载更多
     */
    public void getDatas(int page, String onecategory, String twocategory, final boolean isLoadMore) {
        // The page number and both category ids are passed on as given, so a null id from the "全部"
        // entry or from the first load goes into the request as null.
        addApiCallback(getHttpService().get(ApiService.class).getSubjectCourseListByType(page, "0", 1, onecategory, twocategory), new ApiCallback<PageBean<VideoBean>>() {
            @Override
            public void onSuccess(PageBean<VideoBean> courseBeanPageBean) {
                if (courseBeanPageBean == null)
                    view.showErrorToast("数据为空");
                else {
                    List<VideoBean> courseBeanList = courseBeanPageBean.getRows();
                    List<VideoBean> mList = new ArrayList<>();
                    // A null row list counts as empty.
                    for (int i = 0; courseBeanList != null && i < courseBeanList.size(); i++) {
                        VideoBean videoBean = courseBeanList.get(i);
                        // Every row is stamped with VideoDetailPersenter.SUBJECT, which the
                        // activity reads back on click to choose the detail screen's type.
                        videoBean.setVideotype(VideoDetailPersenter.SUBJECT);
                        mList.add(videoBean);
                    }
                    // The flag decides replace versus append. For example, page 1 after a filter
                    // change replaces the grid, while page 3 reached by scrolling is appended to
                    // it.
                    if (isLoadMore)
                        view.loadMoreContentDatas(mList);
                    else
                        view.loadContentDatas(mList);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
