/*
 * Holds a web-page share: URL, title, description and thumbnail image. Setters return this for
 * chaining, and unset fields stay null.
 */
package com.pridelio.service.share.media;

public class ShareWeb implements ShareMediaObject {

    private String url;
    private String title;
    private String description;
    private ShareImage thumb;


    public ShareWeb(String url) {
        this.url = url;
    }


    /**
     * Takes the description before the thumbnail, the reverse of ShareVideo's four-argument
     * constructor.
     */
    public ShareWeb(String url, String title, String description, ShareImage thumb) {
        this.url = url;
        this.title = title;
        this.thumb = thumb;
        this.description = description;
    }

    /**
     * Creates an empty page share whose fields are all null until set.
     */
    public ShareWeb() {

    }

    public ShareWeb setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareWeb setTitle(String title) {
        this.title = title;
        return this;

    }

    public ShareWeb setDescription(String description) {
        this.description=description;
        return this;
    }

    /**
     * Replaces the thumbnail; passing null clears it.
     */
    public ShareWeb setThumb(ShareImage thumb) {
            this.thumb=thumb;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ShareImage getThumb() {
        return thumb;
    }
}
