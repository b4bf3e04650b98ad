/*
 * Holds one row of the home page list, where type picks which of the other fields the row uses.
 * MainPagePresenter fills them as follows: a banner row uses the picture list, a TITLE row uses
 * title, a watch-history row uses the record list, the area, classroom and new-parent rows use
 * getHomeDataBeans, and the famous-teacher row uses getSubjectTeacherInfoBeans. Setters store the
 * given reference directly, so later changes to a passed list show through the model.
 */
package com.pridelio.tv.home.model;

import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.SubjectTeacherInfoBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.List;

public class MainPageModel {
        private  HomeDataBean mHomeDataBean;
        private List<VideoBean> mHomeDataBeans;
        /**
         * This list holds VideoBean items; the single SubjectTeacherInfoBean is kept separately in
         * mSubjectTeacherInfoBean.
         */
        private List<VideoBean> mSubjectTeacherInfoBeans;
        /**
         * The presenter sets this to one of the MainPageAdapter constants; as an int field it is 0
         * until setType is called.
         */
        private int type;

        private List<VideoBean> pridelio;



        private String title;

        public SubjectTeacherInfoBean getSubjectTeacherInfoBean() {
                return mSubjectTeacherInfoBean;
        }

        public void setSubjectTeacherInfoBean(SubjectTeacherInfoBean subjectTeacherInfoBean) {
                mSubjectTeacherInfoBean = subjectTeacherInfoBean;
        }

        private SubjectTeacherInfoBean mSubjectTeacherInfoBean;
        private List<TvPictureBean> mTvPictureBeans;
        private VideoBean mVideoBean;

        public HomeDataBean getHomeDataBean() {
                return mHomeDataBean;
        }

        public void setHomeDataBean(HomeDataBean homeDataBean) {
                mHomeDataBean = homeDataBean;
        }

        public VideoBean getVideoBean() {
                return mVideoBean;
        }

        public void setVideoBean(VideoBean videoBean) {
                mVideoBean = videoBean;
        }


        /**
         * Receives the reversed slice of at most three watch records that the presenter keeps.
         */
        private List<RecordEntity> mHistoryRecord;

        public List<VideoBean> getPridelio() {
                return pridelio;
        }

        public void setPridelio(List<VideoBean> pridelio) {
                this.pridelio = pridelio;
        }

        public List<RecordEntity> getHistoryRecord() {
                return mHistoryRecord;
        }

        public void setHistoryRecord(List<RecordEntity> historyRecord) {
                mHistoryRecord = historyRecord;
        }

        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public List<TvPictureBean> getTvPictureBeans() {
                return mTvPictureBeans;
        }

        public void setTvPictureBeans(List<TvPictureBean> tvPictureBeans) {
                mTvPictureBeans = tvPictureBeans;
        }

        public List<VideoBean> getHomeDataBeans() {
                return mHomeDataBeans;
        }

        public void setHomeDataBeans(List<VideoBean> homeDataBeans) {
                mHomeDataBeans = homeDataBeans;
        }

        public List<VideoBean> getSubjectTeacherInfoBeans() {
                return mSubjectTeacherInfoBeans;
        }

        public void setSubjectTeacherInfoBeans(List<VideoBean> subjectTeacherInfoBeans) {
                mSubjectTeacherInfoBeans = subjectTeacherInfoBeans;
        }


        public int getType() {
                return type;
        }

        public void setType(int type) {
                this.type = type;
        }
}
