/*
 * Carries one flag from the server's answer, set when the video is in the user's collection.
 */
package com.pridelio.tv.http.bean;

import java.io.Serializable;

/**
 * Whether the user collected a video.
 */
public class State implements Serializable {
    private boolean sollect;

    public boolean isSollect() {
        return sollect;
    }

    public void setSollect(boolean sollect) {
        this.sollect = sollect;
    }
}
