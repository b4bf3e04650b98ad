/*
 * Fetches the education screen's filter titles and course pages and passes them to the view. The
 * view's type string picks the endpoint: "1" uses the youth list, and any other value, including
 * null, uses the baby list. Each course response is copied into a new list in which every video is
 * tagged K12 or BABY. That list then replaces the view's content or is appended to it, depending
 * on the isloadmore flag. A failure shows the server message as an error toast, and a null page or
 * null rows leaves the view unchanged.
 */
package com.pridelio.tv.k12.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.EducationTypeBean;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.k12.iview.EducationIView;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.ArrayList;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class EducationPersenter extends BasePresenter<EducationIView> {

    public EducationPersenter(EducationIView view) {
        super(view);
    }

    /**
     * Asks for the title tree of the view's type; the view builds all three filter rows from this
     * single response.
     */
    public void getTitleDatas() {

        addApiCallback(getHttpService()
                .get(ApiService.class)
                .getEduTitleDatas(view.getType()), new ApiCallback<List<EducationTypeBean>>() {
            @Override
            public void onSuccess(List<EducationTypeBean> educationTypeBeans) {
                // Only a null list counts as missing here; an empty list is still handed to the
                // view, which then builds empty rows.
                if (educationTypeBeans != null) {
                    view.loadTitleDatas(educationTypeBeans);
                }else {
                    view.showErrorToast("数据为空");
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

    /**
     * Both the type check and the endpoint choice happen on every call, so the view never picks an
     * endpoint itself. For example, type "2", type "3" and a null type all reach
     * getBabyCourseDatasList.
     */
    public void getCourseDatas(int page, String onecategory, String twocategory, String threecategory,boolean isloadmore) {

        if ("1".equals(view.getType())) {
            getYouthCourseDatasList(page, onecategory, twocategory, threecategory,isloadmore);
        } else if ("2".equals(view.getType())) {
            getBabyCourseDatasList(page, onecategory, twocategory, threecategory,isloadmore);
        } else {
            getBabyCourseDatasList(page, onecategory, twocategory, threecategory,isloadmore);
        }
    }

    /**
     * All three category ids go to the endpoint unchanged, so null ids reach the request as they
     * are.
     */
    public void getYouthCourseDatasList(int page, String onecategory, String twocategory, String threecategory, boolean isloadmore) {

        addApiCallback(getHttpService()
                .get(ApiService.class)
                .getEduYouthList(page, onecategory, twocategory, threecategory), new ApiCallback<PageBean<VideoBean>>() {
            @Override
            public void onSuccess(PageBean<VideoBean> courseBeanPageBean) {
                // A null page or null rows returns silently, with no toast and no view callback,
                // so the view keeps its current content.
                if (courseBeanPageBean != null && courseBeanPageBean.getRows()!= null ) {
                    List<VideoBean> courseBeanList = courseBeanPageBean.getRows();
                    List<VideoBean> mList = new ArrayList<>();
                    for (int i = 0; i < courseBeanList.size(); i++) {
                        VideoBean  videoBean = courseBeanList.get(i);
                        // Each bean's video type is set in place, so the detail screen opened from
                        // the grid later reads K12 from the bean.
                        videoBean.setVideotype(VideoDetailPersenter.K12);
                        mList.add(videoBean);
                    }
                    // On load-more the batch is appended after the rows already shown; otherwise
                    // it replaces them and resets the grid's paging state.
                    if (isloadmore) {
                        view.loadMoreContentDatas(mList);
                    }else {
                        view.loadContentDatas(mList);
                    }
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

    /**
     * This mirrors the youth list, except that it calls the baby endpoint and tags the beans BABY.
     */
    public void getBabyCourseDatasList(int page, String onecategory, String twocategory, String threecategory, boolean isloadmore) {

        addApiCallback(getHttpService()
                .get(ApiService.class)
                .getEduBabyList(page, onecategory, twocategory, threecategory), new ApiCallback<PageBean<VideoBean>>() {
            @Override
            public void onSuccess(PageBean<VideoBean> courseBeanPageBean) {
                if (courseBeanPageBean != null&& courseBeanPageBean.getRows()!= null ) {
                    List<VideoBean> mList = new ArrayList<>();
                    for (int i = 0; i < courseBeanPageBean.getRows().size(); i++) {
                        VideoBean  videoBean = courseBeanPageBean.getRows().get(i);
                        // Reads getRows() again on every pass instead of caching it; the same list
                        // is assumed for the whole loop.
                        videoBean.setVideotype(VideoDetailPersenter.BABY);
                        mList.add(videoBean);
                    }
                    if (isloadmore) {
                        view.loadMoreContentDatas(mList);
                    }else {
                        view.loadContentDatas(mList);
                    }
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
