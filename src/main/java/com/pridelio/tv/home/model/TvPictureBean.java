package com.pridelio.tv.home.model;

import java.io.Serializable;

/**
 * A home picture: type 1 to 4 are the entry tiles, 5 the banner.
 */
public class TvPictureBean implements Serializable {
    private int type;
    private String imgurl;

    /**
     * The type is 0 until set, which matches neither a tile nor the banner.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
