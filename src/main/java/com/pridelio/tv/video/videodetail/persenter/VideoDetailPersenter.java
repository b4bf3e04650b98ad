/*
 * Builds the rows of a video detail screen and handles the screen's favourite, history and
 * play-count requests against a remote API and a local record table. A typical flow starts with
 * getCollectState, which on the normal path stores the favourite State in mState and then calls
 * getData. getData picks one of three loaders by page type, and each loader zips a video-list
 * request with the recommendation request and turns both into an ordered list of VideoDetailModel
 * rows for view.loadData. The history rows come from mHistoryRecord, so getHistoryRecord must run
 * before loading, and getHistoryRecord needs initDbmanager to have set mRecordDao.
 */
package com.pridelio.tv.video.videodetail.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.exception.ApiException;
import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.BaseResponse;
import com.pridelio.tv.video.videodetail.view.adapter.VideoDetailAdapter;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.http.bean.State;
import com.pridelio.tv.video.videodetail.iview.VideoDetailIView;
import com.pridelio.tv.video.videodetail.model.VideoDetailModel;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频详情
 * */

public class VideoDetailPersenter extends BasePresenter<VideoDetailIView> {
    //pagetype类型
    public static final int LIQIANG = 1;
    /**
     * The page-type values 1 to 4 are also stamped onto each VideoBean as its video type by the
     * loaders, so one number picks the loader in getData and also marks the kind of video a row
     * carries.
     */
    public static final int SUBJECT = 2;
    public static final int BABY = 3;
    public static final int K12 = 4;
    //getCollectState type标识
    public static final String COLLECT_SEARCH_TYPE = "1";
    /**
     * Passed to getCollectState to choose what happens with the fetched State: "1" pushes it to
     * the view, "2" stores it and loads the page, and any other value, such as "3", toggles the
     * favourite; updateCollect also reuses the "1" and "2" strings as its collect and cancel
     * codes.
     */
    public static final String COLLECT_NORMAL_TYPE = "2";
    public static final String COLLECT_OPTION_TYPE = "3";
    //教育视频列表类型
    public static final String YOUTH_TYPE = "1";
    /**
     * Chooses between the two education list endpoints in getVideoListAllByType; getData passes
     * BABY_TYPE for the BABY page and YOUTH_TYPE for K12.
     */
    public static final String BABY_TYPE = "2";

    /**
     * At most 20 local history records in reversed order, set by getHistoryRecord and read by all
     * three loaders; null when the table returned nothing.
     */
    List<RecordEntity> mHistoryRecord;
    /**
     * Set only by getRecommendDatas; the loaders build their recommendation rows from their own
     * zipped response, not from this field.
     */
    List<RecommendBean> mRecommendBeans;
    /**
     * Null until initDbmanager runs; getHistoryRecord calls it without a null check, while
     * saveHistoryRecord skips its work when it is null.
     */
    RecordDao mRecordDao;

    /**
     * Favourite state copied onto the player row's VideoBean; it is assigned only on the
     * COLLECT_NORMAL_TYPE path of getCollectState, so a page loaded by any other path carries
     * whatever value it already held, initially null.
     */
    private State mState;

    public VideoDetailPersenter(VideoDetailIView view) {
        super(view);
    }

    /**
     * 初始化DAO
     * */
    public void initDbmanager(Context context) {
        // Takes the record DAO from the database returned by AppDatabase.getInstance; this must
        // happen before getHistoryRecord is called.
        mRecordDao = AppDatabase.getInstance(context).getVideoRecordDao();
    }

    /**
     * LIQIANG and SUBJECT have their own loaders, while BABY and K12 share getEduDatas with
     * BABY_TYPE or YOUTH_TYPE respectively; any other value does nothing, so the view receives no
     * rows.
     */
    public void getData(int pagetype) {
        switch (pagetype) {
            case LIQIANG:
                getLiQiangData();
                break;
            case SUBJECT:
                getSubjectDatas();
                break;
            case BABY:
                getEduDatas(BABY_TYPE);
                break;
            case K12:
                getEduDatas(YOUTH_TYPE);
                break;
            default:
                break;
        }

    }

    /**
     * 获取友萃和baby的视频列表数据
     */
    private Observable<BaseResponse<List<VideoBean>>> getVideoListAllByType(String type) {
        String id = view.getCourseId();
        Observable<BaseResponse<List<VideoBean>>> observable;
        // Only the course id from the view is sent; any type other than BABY_TYPE, including an
        // unknown string, falls back to the youth endpoint.
        switch (type) {
            case YOUTH_TYPE:
                observable = getHttpService().get(ApiService.class).getEduYouthVideoList(id);
                break;
            case BABY_TYPE:
                observable = getHttpService().get(ApiService.class).getEduBabyVideoList(id);
                break;
            default:
                observable = getHttpService().get(ApiService.class).getEduYouthVideoList(id);
                break;
        }
        return observable;
    }

    public void getHistoryRecord() {
        // Keeps the last 20 entries of the DAO list and reverses them so the final entry comes
        // first; for example 25 records r1..r25 give r25, r24, down to r6. A null or empty result
        // sets mHistoryRecord to null, which makes every loader skip the history section.
        List<RecordEntity> mRecordDaoAllRecord = mRecordDao.getAllRecord();
        if (mRecordDaoAllRecord != null && mRecordDaoAllRecord.size() > 0) {
            if (mRecordDaoAllRecord.size() > 20) {
                // subList returns a view of the DAO list, so the reverse below also reorders that
                // slice of the underlying list, and mHistoryRecord stays backed by it.
                List<RecordEntity> mNewRecord = mRecordDaoAllRecord.subList(mRecordDaoAllRecord.size() - 20, mRecordDaoAllRecord.size());
                Collections.reverse(mNewRecord);
                mHistoryRecord = mNewRecord;
            } else {
                // With 20 or fewer records the whole list is reversed in place and kept as is.
                Collections.reverse(mRecordDaoAllRecord);
                mHistoryRecord = mRecordDaoAllRecord;
            }
        }else{
            mHistoryRecord = null;
        }

    }

    /**
     * 获取推荐数据
     */
    public void getRecommendDatas() {
        // On success only the field is filled; the view is not notified, and a failure shows the
        // message as a toast.
        addApiCallback(getHttpService().get(ApiService.class).getTvRecommend(), new ApiCallback<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> model) {
                mRecommendBeans = model;
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * 获取收藏状态
     * 1，从搜索页面跳转直接判断收藏状态
     * 2，从其他页面正常跳转首先判断关联记录
     * 3，没有时先请求所有列表判断收藏状态
     */
    public void getCollectState(final String type) {

        // Without a video id no favourite lookup is made and the page loads directly, leaving
        // mState unchanged.
        if (!TextUtils.isEmpty(view.getVideoId())) {
            addApiCallback( getHttpService().get(ApiService.class).getCollect(view.getVideoId()), new ApiCallback<State>() {
                @Override
                public void onSuccess(State state) {
                    // "1" only refreshes the displayed favourite state; "2" saves it for the
                    // player row before the page data is requested, which is why getData is called
                    // from inside this callback rather than in parallel.
                    if (COLLECT_SEARCH_TYPE.equals(type)) {
                        view.updateCollectState(state);
                    } else if (COLLECT_NORMAL_TYPE.equals(type)) {
                        mState = state;
                        getData(view.getType());
                    } else {
                        // Toggles the favourite: a collected video sends "2" (cancel) and an
                        // uncollected one sends "1" (collect). The success callback of
                        // updateCollect then calls this method again with COLLECT_SEARCH_TYPE so
                        // the view shows the new state.
                        updateCollect(view.getVideoId(), state.isSollect() ? COLLECT_NORMAL_TYPE :COLLECT_SEARCH_TYPE);
                    }

                }

                @Override
                public void onFailure(int i, String s) {
                    // A failed lookup closes the screen after the toast for every type, including
                    // the refresh that follows a toggle.
                    view.showErrorToast(s);
                    view.finish();
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            getData(view.getType());
        }
    }

    /**
     * 收藏&取消收藏
     * 用一个接口出来两种操作。。。注意区分
     * type 1 代表的是收藏
     * type 2 代表的是取消收藏
     *
     * @param videoid
     * @param collecttype 1 收藏 2 取消收藏
     */
    public void updateCollect(String videoid, String collecttype) {
        // One endpoint performs both actions, chosen by collecttype; success re-fetches the state
        // through getCollectState(COLLECT_SEARCH_TYPE), which only updates the view and does not
        // reload the list rows.
        addApiCallback(getHttpService().get(ApiService.class).updateCollect(videoid, collecttype), new ApiCallback<String>() {

            @Override
            public void onSuccess(String s) {
                getCollectState(COLLECT_SEARCH_TYPE);
            }

            @Override
            public void onFailure(int i, String s) {
                view.showErrorToast(s);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * 历史记录保存（dao）
     */
    public void saveHistoryRecord(RecordEntity recordEntity) {
        // Deleting any existing row with the same video id before inserting keeps at most one
        // record per video; when initDbmanager has not run, the save is skipped without any
        // message.
        if (mRecordDao != null) {
            RecordEntity existingRecord = mRecordDao.getByVideoId(recordEntity.getVideoId());
            if (existingRecord != null) {
                mRecordDao.delete(existingRecord);
            }
            mRecordDao.insert(recordEntity);
        }

    }


    public int generateTime(String formtime) {
        int time = 0;
        // Splits on an ASCII or full-width colon and reads the last one, two or three fields as
        // seconds, minutes and hours: "5" gives 5, "02:30" gives 150 and "1：02：03" gives 3723.
        // With more than three fields only the last three count. Any non-numeric field makes
        // Integer.parseInt throw NumberFormatException.
        String[] tt = formtime.split(":|：");
        if (tt.length == 1) {
            time = Integer.parseInt(tt[0].trim());
        } else if (tt.length == 2) {
            time = Integer.parseInt(tt[tt.length - 2].trim()) * 60 + Integer.parseInt(tt[tt.length - 1].trim());

        } else {
            time = Integer.parseInt(tt[tt.length - 3].trim()) * 60 * 60 + Integer.parseInt(tt[tt.length - 2].trim()) * 60 + Integer.parseInt(tt[tt.length - 1].trim());
        }
        return time;
    }

    private void getLiQiangData() {
        // Zip emits once both the video page and the recommendations have arrived, and the
        // BiFunction builds the rows from the pair. Throwing ApiException for either non-success
        // response turns it into an error on the zipped stream, so the page fails as a whole
        // rather than showing half its sections.
        addApiCallback(Observable.zip(getHttpService().get(ApiService.class).getVideoList(
                1, view.getCourseId(), "5"), getHttpService().get(ApiService.class).getTvRecommend(),
                new BiFunction<BaseResponse<PageBean<VideoBean>>, BaseResponse<List<RecommendBean>>, BaseResponse<List<VideoDetailModel>>>() {
                    @Override
                    public BaseResponse<List<VideoDetailModel>> apply(BaseResponse<PageBean<VideoBean>> pageBeanBaseResponse,
                                                                      BaseResponse<List<RecommendBean>> listBaseResponse) throws Exception {
                        if (!pageBeanBaseResponse.isSuccess()) {
                            throw new ApiException(pageBeanBaseResponse);
                        }
                        if (!listBaseResponse.isSuccess()) {
                            throw new ApiException(listBaseResponse);
                        }

                        // The rows are wrapped in a new BaseResponse marked SUCCESS to match the
                        // type the callback is declared for; the resulting order is TOP, PLAYER, a
                        // course-list title, VIDEO_LIST, then the optional history and
                        // recommendation title and list pairs.
                        BaseResponse<List<VideoDetailModel>> homeListResponse = new BaseResponse<>();
                        List<VideoDetailModel> dataBeanList = new ArrayList<>();
                        homeListResponse.setCode(BaseResponse.SUCCESS);
                        homeListResponse.setResobj(dataBeanList);

                        //首先把播放器部分的数据填充
                        VideoDetailModel top = new VideoDetailModel();
                        // The TOP row is added first and unconditionally, so the list always has
                        // at least one element even when every section is skipped.
                        top.setType(VideoDetailAdapter.TOP);
                        dataBeanList.add(top);
                        if (pageBeanBaseResponse.getResobj().getRows() != null && pageBeanBaseResponse.getResobj().getRows().size() > 0) {
                            boolean onlyone = true;
                            // Looks for the row whose id equals the view's video id and uses it
                            // for the player; with ids a, b, c and video id "b" the player shows
                            // b, while an unmatched or null video id leaves onlyone true and the
                            // first row, a, is used.
                            for (int i = 0; i < pageBeanBaseResponse.getResobj().getRows().size(); i++) {
                                VideoBean bean = pageBeanBaseResponse.getResobj().getRows().get(i);
                                if (view.getVideoId() != null && view.getVideoId().equals(bean.getId())) {
                                    onlyone = false;
                                    VideoDetailModel playerModel = new VideoDetailModel();
                                    // Beans are changed in place, so the player bean is the same
                                    // object that later goes into the course list; only this
                                    // object also receives mState.
                                    bean.setVideoid(bean.getId());
                                    bean.setVideotype(LIQIANG);
                                    bean.setState(mState);

                                    playerModel.setVideoBean(bean);
                                    playerModel.setType(VideoDetailAdapter.PLAYER);
                                    dataBeanList.add(playerModel);
                                    break;
                                }else {
                                    continue;
                                }
                            }
                            // No match was found, so the first row becomes the player; the list is
                            // known to be non-empty here.
                            if (onlyone) {
                                VideoDetailModel playerModel = new VideoDetailModel();
                                VideoBean videoBean = pageBeanBaseResponse.getResobj().getRows().get(0);
                                videoBean.setVideoid(videoBean.getId());
                                videoBean.setVideotype(LIQIANG);
                                videoBean.setState(mState);
                                playerModel.setVideoBean(videoBean);
                                playerModel.setType(VideoDetailAdapter.PLAYER);
                                dataBeanList.add(playerModel);
                            }
                            VideoDetailModel titleModel = new VideoDetailModel();
                            titleModel.setType(VideoDetailAdapter.TITLE);
                            titleModel.setTitle("课程目录");
                            dataBeanList.add(titleModel);

                            VideoDetailModel listModel = new VideoDetailModel();
                            List<VideoBean> mList = new ArrayList<>();
                            // Every course row gets its id copied into videoid and LIQIANG as its
                            // video type before it is added, in server order.
                            for (int i = 0; i < pageBeanBaseResponse.getResobj().getRows().size(); i++) {
                                VideoBean videoBean = pageBeanBaseResponse.getResobj().getRows().get(i);
                                videoBean.setVideoid(videoBean.getId());
                                videoBean.setVideotype(LIQIANG);
                                mList.add(videoBean);
                            }
                            listModel.setVideoBeans(mList);
                            listModel.setType(VideoDetailAdapter.VIDEO_LIST);
                            dataBeanList.add(listModel);

                        }
                        //history
                        if (mHistoryRecord != null && mHistoryRecord.size() > 0) {
                            // In this loader the history and recommendation sections are outside
                            // the course-list check, so they still appear when the rows are null
                            // or empty; the SUBJECT and education loaders add them only when the
                            // course list has entries.
                            VideoDetailModel mainPageModel_his = new VideoDetailModel();
                            mainPageModel_his.setType(VideoDetailAdapter.TITLE);
                            mainPageModel_his.setTitle("观看历史");
                            dataBeanList.add(mainPageModel_his);

                            VideoDetailModel mainPageModel = new VideoDetailModel();
                            mainPageModel.setHistoryRecord(mHistoryRecord);
                            mainPageModel.setType(VideoDetailAdapter.HISTORY_LIST);
                            dataBeanList.add(mainPageModel);
                        }
                        //recommend
                        if (listBaseResponse.getResobj().size() > 0) {
                            // The recommendation response's list is read with size() without a
                            // null check, so a success response is expected to carry a non-null
                            // list; its items are copied into a new list for the RECOMMEND_LIST
                            // row.
                            VideoDetailModel recommendTitle = new VideoDetailModel();
                            recommendTitle.setType(VideoDetailAdapter.TITLE);
                            recommendTitle.setTitle("推荐列表");
                            dataBeanList.add(recommendTitle);

                            VideoDetailModel mainPageModel = new VideoDetailModel();
                            List<RecommendBean> recommendBeanList = new ArrayList<>();
                            for (int i = 0; i < listBaseResponse.getResobj().size(); i++) {
                                RecommendBean recommendBean = listBaseResponse.getResobj().get(i);
                                recommendBeanList.add(recommendBean);
                            }
                            mainPageModel.setRecommendBeans(recommendBeanList);
                            mainPageModel.setType(VideoDetailAdapter.RECOMMEND_LIST);
                            dataBeanList.add(mainPageModel);
                        }

                        return homeListResponse;
                    }
                }

        ), new ApiCallback<List<VideoDetailModel>>() {
            @Override
            public void onSuccess(List<VideoDetailModel> videoDetailModels) {
                // Shows the rows, or a toast saying the data is empty if the list is null or has
                // no elements.
                if (videoDetailModels != null && videoDetailModels.size() > 0) {
                    view.loadData(videoDetailModels);
                } else {
                    view.showErrorToast("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                view.showErrorToast(s);
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    /**
     * 获取课程视频列表及推荐数据
     * 有推荐数据时添加推荐视图
     */
    private void getSubjectDatas() {

        // Same zip pattern as getLiQiangData, but the course list comes back as a plain list from
        // getSubjectVideoListAll instead of inside a page object.
        addApiCallback(Observable.zip(getHttpService().get(ApiService.class).getSubjectVideoListAll(
                view.getCourseId()), getHttpService().get(ApiService.class).getTvRecommend(),
                new BiFunction<BaseResponse<List<VideoBean>>, BaseResponse<List<RecommendBean>>, BaseResponse<List<VideoDetailModel>>>() {
                    @Override
                    public BaseResponse<List<VideoDetailModel>> apply(BaseResponse<List<VideoBean>> listBaseResponse,
                                                                      BaseResponse<List<RecommendBean>> recommendResponse) throws Exception {
                        if (!listBaseResponse.isSuccess()) {
                            throw new ApiException(listBaseResponse);
                        }
                        if (!recommendResponse.isSuccess()) {
                            throw new ApiException(recommendResponse);
                        }

                        BaseResponse<List<VideoDetailModel>> homeListResponse = new BaseResponse<>();
                        List<VideoDetailModel> dataBeanList = new ArrayList<>();
                        homeListResponse.setCode(BaseResponse.SUCCESS);
                        homeListResponse.setResobj(dataBeanList);

                        //首先把播放器部分的数据填充
                        VideoDetailModel top = new VideoDetailModel();
                        top.setType(VideoDetailAdapter.TOP);
                        dataBeanList.add(top);
                        // Everything after the TOP row, including history and recommendations,
                        // sits inside this non-empty check, so an empty or null course list yields
                        // a list holding only the TOP row.
                        if (listBaseResponse.getResobj() != null && listBaseResponse.getResobj().size() > 0) {
                            boolean onlyone = true;
                            for (int i = 0; i < listBaseResponse.getResobj().size(); i++) {
                                VideoBean bean = listBaseResponse.getResobj().get(i);
                                // Player selection works as in getLiQiangData: the row matching
                                // the view's video id, otherwise the first row, stamped with
                                // SUBJECT and mState.
                                if (view.getVideoId() != null && view.getVideoId().equals(bean.getId())) {
                                    onlyone = false;
                                    VideoDetailModel playerModel = new VideoDetailModel();
                                    bean.setVideoid(bean.getId());
                                    bean.setVideotype(SUBJECT);
                                    bean.setState(mState);

                                    playerModel.setVideoBean(bean);
                                    playerModel.setType(VideoDetailAdapter.PLAYER);
                                    dataBeanList.add(playerModel);
                                    break;
                                }else {
                                    continue;
                                }
                            }
                            if (onlyone) {
                                VideoDetailModel playerModel = new VideoDetailModel();
                                VideoBean videoBean = listBaseResponse.getResobj().get(0);
                                videoBean.setVideoid(videoBean.getId());
                                videoBean.setVideotype(SUBJECT);
                                videoBean.setState(mState);
                                playerModel.setVideoBean(videoBean);
                                playerModel.setType(VideoDetailAdapter.PLAYER);
                                dataBeanList.add(playerModel);
                            }
                            VideoDetailModel titleModel = new VideoDetailModel();
                            titleModel.setType(VideoDetailAdapter.TITLE);
                            titleModel.setTitle("课程目录");
                            dataBeanList.add(titleModel);

                            VideoDetailModel listModel = new VideoDetailModel();
                            List<VideoBean> videoBeans = new ArrayList<>();
                            // Each course row is stamped with its id as videoid and SUBJECT as its
                            // video type.
                            for (int i = 0; i < listBaseResponse.getResobj().size(); i++) {
                                VideoBean videoBean = listBaseResponse.getResobj().get(i);
                                videoBean.setVideoid(videoBean.getId());
                                videoBean.setVideotype(SUBJECT);
                                videoBeans.add(videoBean);
                            }
                            listModel.setVideoBeans(videoBeans);
                            listModel.setType(VideoDetailAdapter.VIDEO_LIST);
                            dataBeanList.add(listModel);

                            // Adds the history title and list only when getHistoryRecord found
                            // records.
                            if (mHistoryRecord != null && mHistoryRecord.size() > 0) {
                                VideoDetailModel mainPageModel_his = new VideoDetailModel();
                                mainPageModel_his.setType(VideoDetailAdapter.TITLE);
                                mainPageModel_his.setTitle("观看历史");
                                dataBeanList.add(mainPageModel_his);

                                VideoDetailModel mainPageModel = new VideoDetailModel();
                                mainPageModel.setHistoryRecord(mHistoryRecord);
                                mainPageModel.setType(VideoDetailAdapter.HISTORY_LIST);
                                dataBeanList.add(mainPageModel);
                            }

                            //recommend
                            if (recommendResponse.getResobj().size() > 0) {
                                VideoDetailModel recommendTitle = new VideoDetailModel();
                                recommendTitle.setType(VideoDetailAdapter.TITLE);
                                recommendTitle.setTitle("推荐列表");
                                dataBeanList.add(recommendTitle);

                                VideoDetailModel mainPageModel = new VideoDetailModel();
                                List<RecommendBean> recommendBeanList = new ArrayList<>();
                                for (int i = 0; i < recommendResponse.getResobj().size(); i++) {
                                    RecommendBean recommendBean = recommendResponse.getResobj().get(i);
                                    recommendBeanList.add(recommendBean);
                                }
                                mainPageModel.setRecommendBeans(recommendBeanList);
                                mainPageModel.setType(VideoDetailAdapter.RECOMMEND_LIST);
                                dataBeanList.add(mainPageModel);
                            }
                        }

                        return homeListResponse;
                    }
                }

        ), new ApiCallback<List<VideoDetailModel>>() {
            @Override
            public void onSuccess(List<VideoDetailModel> videoDetailModels) {
                if (videoDetailModels != null && videoDetailModels.size() > 0) {
                    view.loadData(videoDetailModels);
                } else {
                    view.showErrorToast("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                view.showErrorToast(s);
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    private void getEduDatas(String type) {
        // The list observable comes from getVideoListAllByType, so type decides both the endpoint
        // and, below, the stamped video type: BABY_TYPE gives BABY, and any other value gives K12,
        // matching the endpoint fallback to the youth list.
        addApiCallback(Observable.zip(getVideoListAllByType(type), getHttpService().get(ApiService.class).getTvRecommend(),
                new BiFunction<BaseResponse<List<VideoBean>>, BaseResponse<List<RecommendBean>>, BaseResponse<List<VideoDetailModel>>>() {

                    @Override
                    public BaseResponse<List<VideoDetailModel>> apply(BaseResponse<List<VideoBean>> listBaseResponse,
                                                                      BaseResponse<List<RecommendBean>> recommendResponse) throws Exception {
                        if (!listBaseResponse.isSuccess()) {
                            throw new ApiException(listBaseResponse);
                        }
                        if (!recommendResponse.isSuccess()) {
                            throw new ApiException(recommendResponse);
                        }

                        BaseResponse<List<VideoDetailModel>> homeListResponse = new BaseResponse<>();
                        List<VideoDetailModel> dataBeanList = new ArrayList<>();
                        homeListResponse.setCode(BaseResponse.SUCCESS);
                        homeListResponse.setResobj(dataBeanList);

                        //首先把播放器部分的数据填充
                        VideoDetailModel top = new VideoDetailModel();
                        top.setType(VideoDetailAdapter.TOP);
                        dataBeanList.add(top);
                        if (listBaseResponse.getResobj() != null && listBaseResponse.getResobj().size() > 0) {
                            boolean onlyone = true;
                            for (int i = 0; i < listBaseResponse.getResobj().size(); i++) {
                                VideoBean bean = listBaseResponse.getResobj().get(i);
                                // Same player selection as the other loaders: the row matching the
                                // view's video id, else the first row.
                                if (view.getVideoId() != null && view.getVideoId().equals(bean.getId())) {
                                    onlyone = false;
                                    VideoDetailModel playerModel = new VideoDetailModel();
                                    bean.setVideoid(bean.getId());
                                    // The video type follows the type argument so the player row
                                    // agrees with the endpoint that supplied it.
                                    if (BABY_TYPE.equals(type)) {
                                        bean.setVideotype(BABY);
                                    } else {
                                        bean.setVideotype(K12);
                                    }
                                    bean.setState(mState);

                                    playerModel.setVideoBean(bean);
                                    playerModel.setType(VideoDetailAdapter.PLAYER);
                                    dataBeanList.add(playerModel);
                                    break;
                                }else {
                                    continue;
                                }
                            }
                            if (onlyone) {
                                VideoDetailModel playerModel = new VideoDetailModel();
                                VideoBean videoBean = listBaseResponse.getResobj().get(0);
                                videoBean.setVideoid(videoBean.getId());
                                if (BABY_TYPE.equals(type)) {
                                    videoBean.setVideotype(BABY);
                                } else {
                                    videoBean.setVideotype(K12);
                                }
                                videoBean.setState(mState);
                                playerModel.setVideoBean(videoBean);
                                playerModel.setType(VideoDetailAdapter.PLAYER);
                                dataBeanList.add(playerModel);
                            }
                            VideoDetailModel titleModel = new VideoDetailModel();
                            titleModel.setType(VideoDetailAdapter.TITLE);
                            titleModel.setTitle("课程目录");
                            dataBeanList.add(titleModel);

                            VideoDetailModel listModel = new VideoDetailModel();
                            List<VideoBean> mList = new ArrayList<>();
                            // Each course row is stamped with videoid and BABY or K12 using the
                            // same rule as the player row.
                            for (int i = 0; i < listBaseResponse.getResobj().size(); i++) {
                                VideoBean videoBean = listBaseResponse.getResobj().get(i);
                                videoBean.setVideoid(videoBean.getId());
                                if (BABY_TYPE.equals(type)) {
                                    videoBean.setVideotype(BABY);
                                } else {
                                    videoBean.setVideotype(K12);
                                }
                                mList.add(videoBean);
                            }
                            listModel.setVideoBeans(mList);
                            listModel.setType(VideoDetailAdapter.VIDEO_LIST);
                            dataBeanList.add(listModel);

                            // History and recommendations are again added only when the course
                            // list is non-empty.
                            if (mHistoryRecord != null && mHistoryRecord.size() > 0) {
                                VideoDetailModel mainPageModel_his = new VideoDetailModel();
                                mainPageModel_his.setType(VideoDetailAdapter.TITLE);
                                mainPageModel_his.setTitle("观看历史");
                                dataBeanList.add(mainPageModel_his);

                                VideoDetailModel mainPageModel = new VideoDetailModel();
                                mainPageModel.setHistoryRecord(mHistoryRecord);
                                mainPageModel.setType(VideoDetailAdapter.HISTORY_LIST);
                                dataBeanList.add(mainPageModel);
                            }

                            //recommend
                            if (recommendResponse.getResobj().size() > 0) {
                                VideoDetailModel recommendTitle = new VideoDetailModel();
                                recommendTitle.setType(VideoDetailAdapter.TITLE);
                                recommendTitle.setTitle("推荐列表");
                                dataBeanList.add(recommendTitle);

                                VideoDetailModel mainPageModel = new VideoDetailModel();
                                List<RecommendBean> recommendBeanList = new ArrayList<>();
                                for (int i = 0; i < recommendResponse.getResobj().size(); i++) {
                                    RecommendBean recommendBean = recommendResponse.getResobj().get(i);
                                    recommendBeanList.add(recommendBean);
                                }
                                mainPageModel.setRecommendBeans(recommendBeanList);
                                mainPageModel.setType(VideoDetailAdapter.RECOMMEND_LIST);
                                dataBeanList.add(mainPageModel);
                            }
                        }
                        homeListResponse.getResobj().size();
                        return homeListResponse;
                    }
                }
        ), new ApiCallback<List<VideoDetailModel>>() {
            @Override
            public void onSuccess(List<VideoDetailModel> videoDetailModels) {
                // Shows the rows, or a toast saying the data is empty if the list is null or has
                // no elements.
                if (videoDetailModels != null && videoDetailModels.size() > 0) {
                    view.loadData(videoDetailModels);
                } else {
                    view.showErrorToast("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                view.showErrorToast(s);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 上报用户浏览过该视频
     **/
    public void upLoadPlayCount(String id) {
        // Reports a view of the given video; a success result is ignored and only a failure
        // reaches the user as a toast.
        addApiCallback(getHttpService().get(ApiService.class).upDataPlayCount(id), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 上报用户根据老师浏览过视频数
     */
    public void upLoadPlayCount(String vid, String cid) {
        // Reports a view counted against both the video id and the second id; as in the
        // single-argument version, only a failure is shown as a toast.
        addApiCallback(getHttpService().get(ApiService.class).upDataTeacherCount(vid, cid), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
