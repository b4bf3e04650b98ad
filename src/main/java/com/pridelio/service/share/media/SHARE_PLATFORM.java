/*
 * Lists the share targets and maps each one to a display name. toString returns that name, so
 * printing a constant shows the display text instead of the constant's identifier.
 */
package com.pridelio.service.share.media;

import java.io.Serializable;

public enum SHARE_PLATFORM implements Serializable {

    SMS,
    EMAIL,
    SINA,
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    DOUBAN,
    FACEBOOK,
    FACEBOOK_MESSAGER,
    TWITTER,
    LINKEDIN,
    LINE,
    ALIPAY,

    ;

    /**
     * Returns the display name, so string concatenation and logging show it rather than the enum
     * constant name.
     */
    @Override
    public String toString() {
        return getPlatformName();
    }

    public  String getPlatformName(){
        String name=null;
        switch (this){
            case SMS:name="短信";
                break;
            case EMAIL:name="邮箱";
                break;
            case SINA:name="微博";
                break;
            case QZONE:name="QQ空间";
                break;
            case QQ:name="QQ";
                break;
            case WEIXIN:name="微信";
                break;
            case WEIXIN_CIRCLE:name="微信朋友圈";
                break;
            case WEIXIN_FAVORITE:name="微信收藏";
                break;
            case DOUBAN:name="豆瓣";
                break;
            case FACEBOOK:name="Facebook";
                break;
            case FACEBOOK_MESSAGER:name="Messager";
                break;
            case TWITTER:name="Twitter";
                break;
            case LINKEDIN:name="Linkedin";
                break;
            case LINE:name="Line";
                break;
            case ALIPAY:name="支付宝";
                break;

            // Every current constant has its own case, so no existing constant reaches this
            // branch; only a constant added without a case would.
            default:
                name="UN_KNOW";
                break;
        }
        return name;
    }


}
