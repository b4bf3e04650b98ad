/*
 * Builds the home page's list of rows by fetching four server responses in parallel and merging
 * them into typed MainPageModel entries for HomeView. getHistoryRecord reads saved watch records
 * through the DAO set up by initDbmanager, keeps a short reversed slice in mHistoryRecord and then
 * calls getData, whose combining function reads that field to decide whether a history section
 * appears. The expected call order is initDbmanager, then getHistoryRecord; calling getData alone
 * builds the page from whatever mHistoryRecord last held. The result reaches the view through
 * loadDate, or an error message through showErrorToast.
 */
package com.pridelio.tv.home.persenter;

import android.content.Context;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.exception.ApiException;
import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.home.iview.HomeView;
import com.pridelio.tv.home.model.MainPageModel;
import com.pridelio.tv.home.model.TvPictureBean;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.home.view.adapter.MainPageAdapter;
import com.pridelio.tv.http.BaseResponse;
import com.pridelio.tv.http.bean.HomeDataListBean;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class MainPagePresenter extends BasePresenter<HomeView> {
    public MainPagePresenter(HomeView view) {
        super(view);
    }

    /**
     * Slice of at most three watch records, or null before the first load or when the DAO returned
     * nothing; written by getHistoryRecord and read inside the zip function when getData runs.
     */
    List<RecordEntity> mHistoryRecord;
    String courseId;
    /**
     * Null until initDbmanager runs; getHistoryRecord dereferences it, so calling that method
     * first throws NullPointerException.
     */
    RecordDao mRecordDao;

    public void getData() {
        // Observable.zip waits until each of the four requests has emitted, then calls the
        // combining function once with their results in parameter order; if any request errors,
        // the zipped stream errors and the function never runs.
        Observable<BaseResponse<List<MainPageModel>>> homeResponse =Observable.zip(
        getHttpService().get(ApiService.class).getIndextvpictureList(),
            getHttpService().get(ApiService.class).getIndexList(),
            getHttpService().get(ApiService.class).getLiQiangAreaList(2),
            getHttpService().get(ApiService.class).getSubjectRecommend(),
            new Function4<
                                BaseResponse<List<TvPictureBean>>,
                                BaseResponse<HomeDataListBean>,
                                BaseResponse<PageBean<VideoBean>>,
                                BaseResponse<List<VideoBean>>,
                                BaseResponse<List<MainPageModel>>>() {

                            // Rejects the whole page when any one response is unsuccessful: the
                            // checks run in parameter order and the first failing response is
                            // thrown as an ApiException, which RxJava turns into an error on the
                            // zipped stream, so no partial list is built.
                            @Override
                            public BaseResponse<List<MainPageModel>> apply(BaseResponse<List<TvPictureBean>> listIResponse, BaseResponse<HomeDataListBean> homeDataListBeanIResponse, BaseResponse<PageBean<VideoBean>> lqIResponse, BaseResponse<List<VideoBean>> subjectIResponse) throws Exception {
                                if (!listIResponse.isSuccess()) {
                                   throw new ApiException(listIResponse);
                                }
                                if (!homeDataListBeanIResponse.isSuccess()) {
                                    throw new ApiException(homeDataListBeanIResponse);
                                }

                                if (!lqIResponse.isSuccess()) {
                                    throw new ApiException(lqIResponse);
                                }
                                if (!subjectIResponse.isSuccess()) {
                                    throw new ApiException(subjectIResponse);
                                }



                                // The combined stream must emit BaseResponse<List<MainPageModel>>,
                                // so the merged rows are wrapped in a new response carrying the
                                // SUCCESS code.
                                BaseResponse<List<MainPageModel>> homeListResponse = new BaseResponse<>();
                                List<MainPageModel> homeDataBeanList = new ArrayList<>();

                                homeListResponse.setCode(BaseResponse.SUCCESS);
                                homeListResponse.setResobj(homeDataBeanList);
                                // A TOP row carrying only its type is always added first, so even
                                // when every section below is empty the list holds one entry. With
                                // every section present the list has 12 entries: TOP, the banner
                                // row, and a title row plus a content row for each of the five
                                // titled sections.
                                MainPageModel mainPageModel_top = new MainPageModel();
                                mainPageModel_top.setType(MainPageAdapter.TOP);
                                homeDataBeanList.add(mainPageModel_top);

                                // The banner row is added only for a non-null, non-empty picture
                                // list, and it has no title row.
                                List<TvPictureBean> mPicBean = listIResponse.getResobj();
                                if (mPicBean != null && mPicBean.size() > 0) {
                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setType(MainPageAdapter.BLOCK_BANNER);
                                    mainPageModel.setTvPictureBeans(mPicBean);
                                    homeDataBeanList.add(mainPageModel);
                                }

                            // History comes from the field set by getHistoryRecord, not from any
                            // of the four responses, so it appears only when that method ran
                            // earlier and found records.
                            if (mHistoryRecord != null && mHistoryRecord.size() > 0) {
                                    MainPageModel mainPageModel_his = new MainPageModel();
                                    mainPageModel_his.setType(MainPageAdapter.TITLE);
                                    mainPageModel_his.setTitle("观看历史");
                                    homeDataBeanList.add(mainPageModel_his);

                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setHistoryRecord(mHistoryRecord);
                                    mainPageModel.setType(MainPageAdapter.WATCH_HISTORY);
                                    homeDataBeanList.add(mainPageModel);
                                }



                            // Each titled section follows one pattern: a TITLE row carrying the
                            // heading, then one content row whose type selects the adapter's row
                            // kind.
                            List<VideoBean> mLiqiangData = lqIResponse.getResobj().getRows();
                                if (mLiqiangData != null && mLiqiangData.size() > 0) {
                                    MainPageModel mainPageModel_liqiang = new MainPageModel();
                                    mainPageModel_liqiang.setType(MainPageAdapter.TITLE);
                                    mainPageModel_liqiang.setTitle("张明专区");
                                    homeDataBeanList.add(mainPageModel_liqiang);

                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setType(MainPageAdapter.LI_QIANG);
                                    List<VideoBean> mList = new ArrayList<VideoBean>();
                                    // Copies references into a new list while tagging each
                                    // VideoBean with the section's VideoDetailPersenter constant;
                                    // the tag is set on the response's own objects.
                                    for (int i = 0; i < mLiqiangData.size(); i++) {
                                        VideoBean videoBean = mLiqiangData.get(i);
                                        videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
                                        mList.add(videoBean);
                                    }
                                    mainPageModel.setHomeDataBeans(mList);
                                    homeDataBeanList.add(mainPageModel);
                                }

                                // Subject items go into setSubjectTeacherInfoBeans rather than
                                // setHomeDataBeans, so the FAMOUS_TEACHER row is the one section
                                // this presenter fills through that field.
                                List<VideoBean> mSubjectCourse = subjectIResponse.getResobj();
                                if (mSubjectCourse != null && mSubjectCourse.size() > 0) {
                                    MainPageModel mainPageModel_teacher = new MainPageModel();
                                    mainPageModel_teacher.setType(MainPageAdapter.TITLE);
                                    mainPageModel_teacher.setTitle("名师讲堂");
                                    homeDataBeanList.add(mainPageModel_teacher);

                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setType(MainPageAdapter.FAMOUS_TEACHER);
                                    List<VideoBean> mList = new ArrayList<VideoBean>();
                                    for (int i = 0; i < mSubjectCourse.size(); i++) {
                                        VideoBean videoBean = mSubjectCourse.get(i);
                                        videoBean.setVideotype(VideoDetailPersenter.SUBJECT);
                                        mList.add(videoBean);
                                    }
                                    mainPageModel.setSubjectTeacherInfoBeans(mList);
                                    homeDataBeanList.add(mainPageModel);

                                }


                            // The last two sections both come from the second response's
                            // HomeDataListBean, youths before babys, so their order on the page
                            // follows this code, not the response.
                            List<VideoBean> mYouths = homeDataListBeanIResponse.getResobj().getYouths();
                                if (mYouths != null && mYouths.size() > 0) {
                                    MainPageModel mainPageModel_k12 = new MainPageModel();
                                    mainPageModel_k12.setType(MainPageAdapter.TITLE);
                                    mainPageModel_k12.setTitle("高分课堂");
                                    homeDataBeanList.add(mainPageModel_k12);

                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setType(MainPageAdapter.CLASS_ROOM);
                                    List<VideoBean> mList = new ArrayList<VideoBean>();
                                    for (int i = 0; i < mYouths.size(); i++) {
                                        VideoBean videoBean = mYouths.get(i);
                                        videoBean.setVideotype(VideoDetailPersenter.K12);
                                        mList.add(videoBean);
                                    }
                                    mainPageModel.setHomeDataBeans(mList);
                                    homeDataBeanList.add(mainPageModel);
                                }


                            List<VideoBean> mBaby = homeDataListBeanIResponse.getResobj().getBabys();
                                if (mBaby != null && mBaby.size() > 0) {
                                    MainPageModel mainPageModel_baby = new MainPageModel();
                                    mainPageModel_baby.setType(MainPageAdapter.TITLE);
                                    mainPageModel_baby.setTitle("新手爸妈");
                                    homeDataBeanList.add(mainPageModel_baby);

                                    MainPageModel mainPageModel = new MainPageModel();
                                    mainPageModel.setType(MainPageAdapter.NEW_PARENT);
                                    List<VideoBean> mList = new ArrayList<VideoBean>();
                                    for (int i = 0; i < mBaby.size(); i++) {
                                        VideoBean videoBean = mBaby.get(i);
                                        videoBean.setVideotype(VideoDetailPersenter.BABY);
                                        mList.add(videoBean);
                                    }
                                    mainPageModel.setHomeDataBeans(mList);
                                    homeDataBeanList.add(mainPageModel);
                                }

                            // Sections with no data are skipped, while the remaining rows keep a
                            // fixed order: TOP, banner, history, area, subject, youths, babys.
                            return homeListResponse;
                            }
                        }
        );

        addApiCallback(homeResponse, new ApiCallback<List<MainPageModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(List<MainPageModel> mainPageModels) {
                view.loadDate(mainPageModels);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Concatenating with an empty string turns a null msg into the text "null" instead
                // of passing null to showErrorToast.
                view.showErrorToast("" + msg);
            }
        });
    }


    // Keeps at most the last three records, newest first, then loads the page.
    public void getHistoryRecord() {
        // Requires initDbmanager to have run; reads all saved records synchronously on every call.
        List<RecordEntity> mRecordDaoAllRecord = mRecordDao.getAllRecord();

        if (mRecordDaoAllRecord != null && mRecordDaoAllRecord.size() > 0) {
            if (mRecordDaoAllRecord.size() > 3) {
                // Example: five records [a, b, c, d, e] give subList(2, 5) = [c, d, e], reversed
                // to [e, d, c]; two records [a, b] take the else branch and become [b, a].
                List<RecordEntity> mNewRecord = mRecordDaoAllRecord.subList(mRecordDaoAllRecord.size() - 3, mRecordDaoAllRecord.size());

                // subList returns a view, so reversing it also reorders those last three entries
                // inside the full list returned by the DAO.
                Collections.reverse(mNewRecord);
                mHistoryRecord = mNewRecord;
            } else {

                // With three or fewer records the DAO's own list is reversed in place and kept as
                // is.
                Collections.reverse(mRecordDaoAllRecord);
                mHistoryRecord = mRecordDaoAllRecord;

            }
        } else {
            // Resetting to null clears history from an earlier call, so the page drops the history
            // section once no records remain.
            mHistoryRecord = null;
        }

        // getData runs on every path, so the page loads whether or not any history exists.
        getData();
    }

    /**
     * Must run before getHistoryRecord; it takes the record DAO from the AppDatabase instance for
     * the given context.
     */
    public void initDbmanager(Context context) {
        mRecordDao = AppDatabase.getInstance(context).getVideoRecordDao();
    }
}
