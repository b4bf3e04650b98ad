/*
 * Declares the TV app's backend endpoints as a Retrofit interface, covering favourites, home data,
 * videos and courses, orders, login, search, and the teacher and education listings. Every method
 * is a POST whose Observable emits a BaseResponse carrying a typed payload. Each method that takes
 * arguments is form-url-encoded and sends every argument as a named form field. Many results come
 * back wrapped in a PageBean, most of them requested with an int page field; the others return a
 * plain List or a single bean. With Retrofit's RxJava adapter, the request is made when the
 * Observable is subscribed, not when the method is called.
 */
package com.pridelio.tv.http;

import com.pridelio.tv.home.model.TvPictureBean;
import com.pridelio.tv.http.bean.BoardBean;
import com.pridelio.tv.http.bean.CourseBean;
import com.pridelio.tv.http.bean.EducationTypeBean;
import com.pridelio.tv.http.bean.HomeDataListBean;
import com.pridelio.tv.http.bean.KeyBean;
import com.pridelio.tv.http.bean.OrderBean;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.http.bean.State;
import com.pridelio.tv.http.bean.UserBean;
import com.pridelio.tv.teacher.model.SubjectModelBean;
import com.pridelio.tv.video.collect.model.CollectBean;
import com.pridelio.tv.video.watchrecord.model.CourseRecomListBean;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Host;
import retrofit2.http.POST;

/**
 * Marks this interface with the host key HTTP_API, which differs from the HTTP_PAY key on
 * PayService, so the two sets of endpoints stay apart.
 */
@Host(key = "HTTP_API")
public interface ApiService
{
    /*收藏*/
    //获取收藏列表
    @FormUrlEncoded
    @POST("videocollect/listtv")
    Observable<BaseResponse<PageBean<CollectBean>>> getCollectList(@Field("page") int page);

    //取消收藏
    @FormUrlEncoded
    @POST("videocollect/batchdelete")
    Observable<BaseResponse<String>> deleteAllCollect(@Field("ids") String ids);

    //获取收藏状态
    @FormUrlEncoded
    @POST("videocollect/get")
    Observable<BaseResponse<State>> getCollect(@Field("videoid") String videoid);

    //更新收藏状态状态
    @FormUrlEncoded
    @POST("videocollect/update")
    Observable<BaseResponse<String>> updateCollect(@Field("videoid") String videoid, @Field("type") String type);
    /**
     * 首页
     */

    @POST("index/list")
    Observable<BaseResponse<HomeDataListBean>> getIndexList();

/**
 * 视频详情
 */
    @FormUrlEncoded
    @POST("video/detail")
    Observable<BaseResponse<VideoBean>> getVideoDetail(@Field("id") String courseid);
    /**
     * Pages through videos, filtered by the courseid and type form fields.
     */
    @FormUrlEncoded
    @POST("video/list")
    Observable<BaseResponse<PageBean<VideoBean>>> getVideoList(@Field("page") int page, @Field("courseid") String courseid, @Field("type") String type);

    /**
     * Sends the video id as the form field id; the payload is a plain String.
     */
    @FormUrlEncoded
    @POST("video/update/playcount")
    Observable<BaseResponse<String>> upDataPlayCount(@Field("id") String id);

/**
 * 课程详情
 */
    @FormUrlEncoded
    @POST("videocourse/detail")
    Observable<BaseResponse<CourseBean>> getCourseDetail(@Field("courseid") String courseid);
    /**
     * Pages through courses using four form fields: page, type, id and v.
     */
    @FormUrlEncoded
    @POST("videocourse/list")
    Observable<BaseResponse<PageBean<VideoBean>>> getCourseList(@Field("page") int page, @Field("type") String type, @Field("id") String id,@Field("v") String v);
    /**
     * Takes the same fields and returns the same type as getCourseList; only the path,
     * videocourse/list/all, differs.
     */
    @FormUrlEncoded
    @POST("videocourse/list/all")
    Observable<BaseResponse<PageBean<VideoBean>>> getCourseListAll(@Field("page") int page, @Field("type") String type, @Field("id") String id,@Field("v") String v);
    /**
     * Here type is an int rather than the String used elsewhere; Retrofit converts the field to
     * its text form before sending.
     */
    @FormUrlEncoded
    @POST("videocourse/recommend")
    Observable<BaseResponse<PageBean<CourseRecomListBean>>> getVideoCourseRecommend(@Field("courseid") String courseid,@Field("type") int type);

    /**
     * Unpaged board groups, filtered only by the v field.
     */
    @FormUrlEncoded
    @POST("videocourse/list/group")
    Observable<BaseResponse<List<BoardBean>>> getBigBoard(@Field("v") String v );

    /**
     * Paged second-level boards for the group given by id.
     */
    @FormUrlEncoded
    @POST("videocourse/list/group/two")
    Observable<BaseResponse<PageBean<BoardBean>>> getBoardList(@Field("page") int page , @Field("id") String id);

/**
 * 导购
 */
    @FormUrlEncoded
    @POST("liqiang/index/list")
    Observable<BaseResponse<PageBean<VideoBean>>> getLiQiangAreaList(@Field("type") int type);


    /**
     * 订单
     */
    @FormUrlEncoded
    @POST("order/save")
    Observable<BaseResponse<OrderBean>> addOrderRecord(@Field("total") String total, @Field("type") String type, @Field("parentCode") String parentCode,
                                                       @Field("xuliehaoType") String xuliehaoType);
   /**
    *个人中心
    */
    @FormUrlEncoded
    @POST("user/get")
    Observable<BaseResponse<UserBean>> getPersonalInfo(@Field("type") String type);
    /*
    * 登录
    * */
    @FormUrlEncoded
    @POST("login/in")
    Observable<BaseResponse<UserBean>> login(@Field("account") String account, @Field("password") String password,@Field("oneType") String oneType);

    /*
    * 搜索
    * */

    @FormUrlEncoded
    @POST("tvsearch/get")
    Observable<BaseResponse<PageBean<SearchVideosBean>>> doSearch(@Field("page")  int  page, @Field("word") String  word);

    /*
    * 搜索推荐
     * */
    @FormUrlEncoded
    @POST("index/type/get")
    Observable<BaseResponse<List<SearchVideosBean>>> getSearchCourseType(@Field("versionsort") int  versionsort);
/*
 *首页广告位
*/

    @POST("indextvpicture/list ")
    Observable<BaseResponse<List<TvPictureBean>>> getIndextvpictureList();

    /*
     *老师获取栏目
    */

    @POST("subjectteachernew/category/list/tv")
    Observable<BaseResponse<SubjectModelBean>> getSubjectCategoryList();

    /*
     *获取老师视频列表
    */

    @FormUrlEncoded
    @POST("subjectcoursenew/course/list/tv")
    Observable<BaseResponse<PageBean<VideoBean>>> getSubjectCourseListByType(@Field("page") int  page,@Field("type") String type,
                                                                             @Field("sort") int sort,@Field("onecategory") String onecategory,@Field("twocategory") String twocategory);

    //获取登录二维码ID
    @FormUrlEncoded
    @POST("tvqrcode/create")
    Observable<BaseResponse<KeyBean>> getTvKey(@Field("type") String type);
    /**
     * 查询用户授权信息
     */
    @FormUrlEncoded
    @POST("tvlogin/getLoginUser")
    Observable<BaseResponse<UserBean>> getLoginUser(@Field("loginKey") String loginKey);

    /**
     * 查看用户的教育课程订单是否已经支付
     */
    @FormUrlEncoded
    @POST("tvCommon/getUserOrderPayInfo")
    Observable<BaseResponse<String>> getUserOrderPayInfo(@Field("orderId") String orderId);
    /**
     * Takes no fields, so it has no FormUrlEncoded annotation; Retrofit refuses a form-encoded
     * method that has no Field parameter.
     */
    @POST("tvCommon/recommend")
    Observable<BaseResponse<List<RecommendBean>>> getTvRecommend();
    /**
     * Overloads the next method: calling with no argument posts to tvCommon and returns a plain
     * List, while the int page version posts to a different path and returns a PageBean.
     */
    @POST("tvCommon/subject/course/top/tv")
    Observable<BaseResponse<List<VideoBean>>> getSubjectRecommend();

    /**
     * Paged variant of getSubjectRecommend, reached by passing a page number.
     */
    @FormUrlEncoded
    @POST("subjectteachernew/recommend")
    Observable<BaseResponse<PageBean<VideoBean>>> getSubjectRecommend(@Field("page") int page);

    /**
     * 查询教育视频列表
     */
    @FormUrlEncoded
    @POST("education/youth/list")
    Observable<BaseResponse<PageBean<VideoBean>>> getEduYouthList(@Field("page") int page, @Field("onecategory") String onecategory,  @Field("twocategory") String twocategory, @Field("threecategory") String threecategory);
    /**
     * Same four fields and result type as getEduYouthList, posted to the baby list path.
     */
    @FormUrlEncoded
    @POST("education/baby/list")
    Observable<BaseResponse<PageBean<VideoBean>>> getEduBabyList(@Field("page") int page, @Field("onecategory") String onecategory, @Field("twocategory") String twocategory, @Field("threecategory") String threecategory);

    /**
     * 获取教育首页幼儿左侧标题列表
     */
    @FormUrlEncoded
    @POST("education/type/get")
    Observable<BaseResponse<List<EducationTypeBean>>> getEduTitleDatas(@Field("type") String type);
    /**
     * Unpaged list of every video for one course id.
     */
    @FormUrlEncoded
    @POST("subjectcoursenew/list")
    Observable<BaseResponse<List<VideoBean>>> getSubjectVideoListAll(@Field("courseid") String courseid);
    /**
     * 获取教育视频列表，青少年
     */
    @FormUrlEncoded
    @POST("education/youth/detail/catalog/list")
    Observable<BaseResponse<List<VideoBean>>> getEduYouthVideoList(@Field("id") String id);

    /**
     * 获取动画故事视频列表，动画故事
     */
    @FormUrlEncoded
    @POST("education/baby/detail/catalog/list")
    Observable<BaseResponse<List<VideoBean>>> getEduBabyVideoList(@Field("id") String id);
    /**
     * 获取教育推荐视频列表，包含课程推荐
     */
    @FormUrlEncoded
    @POST("education/recommend/list")
    Observable<BaseResponse<PageBean<CourseRecomListBean>>> getEduRecommendList(@Field("page") int page, @Field("courseid") String courseid);

    /**
     * 根据类型更新观看次数
     */
    @FormUrlEncoded
    @POST("subjectvideo/update/play")
    Observable<BaseResponse<String>> upDataTeacherCount(@Field("videoid") String vid, @Field("courseid") String id);
}
