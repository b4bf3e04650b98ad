/*
 * Groups three VideoBean lists under separate fields with plain accessors; each list is null until
 * set. With no serialVersionUID declared, the JVM derives one from the class shape, so any field
 * change alters it.
 */
package com.pridelio.tv.http.bean;

import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保存 HomeData 的 List
 */

public class HomeDataListBean implements Serializable {
    private List<VideoBean> liqiangs; // 励
    private List<VideoBean> youths; // 青春
    private List<VideoBean> babys; // 少儿

    public List<VideoBean> getLiqiangs() {
        return liqiangs;
    }

    public void setLiqiangs(List<VideoBean> liqiangs) {
        this.liqiangs = liqiangs;
    }

    public List<VideoBean> getYouths() {
        return youths;
    }

    public void setYouths(List<VideoBean> youths) {
        this.youths = youths;
    }

    public List<VideoBean> getBabys() {
        return babys;
    }

    public void setBabys(List<VideoBean> babys) {
        this.babys = babys;
    }
}
