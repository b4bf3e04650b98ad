/*
 * Wraps one image source (a file, a URL string, a resource id boxed as Integer, or raw bytes) in a
 * single Serializable field that readers must type-check.
 */
package com.pridelio.service.share.media;

import java.io.File;
import java.io.Serializable;

public class ShareImage implements ShareMediaObject{

    private Serializable image;

    public Serializable getImage() {
        return image;
    }

    public ShareImage(File file) {
       image = file;
    }

    public ShareImage(String url) {
        image=url;
    }

    public ShareImage(int rawId) {
        image=rawId;
    }
    public ShareImage(byte[] byteArray) {
        image=byteArray;
    }
}
