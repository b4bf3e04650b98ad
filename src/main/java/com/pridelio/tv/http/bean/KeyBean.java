package com.pridelio.tv.http.bean;

import java.io.Serializable;

/**
 * A login key and the web link it is confirmed at.
 */
public class KeyBean implements Serializable {
    /**
     * Both fields stay null until set. Nothing here checks that they are set.
     */
    private String url;
    private String key;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
