/*
 * Holds a video share: its URL, title, description and thumbnail image. Setters return this so
 * calls can chain, and any field left unset stays null.
 */
package com.pridelio.service.share.media;

public class ShareVideo implements ShareMediaObject {

    private String url;
    private String title;
    private String description;
    private ShareImage thumb;


    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Leaves every field null; fill them with the chaining setters.
     */
    public ShareVideo() {

    }

    public ShareVideo(String url) {
        this.url = url;
    }

    /**
     * The parameter order puts the thumbnail before the description, unlike ShareWeb's
     * four-argument constructor.
     */
    public ShareVideo(String url, String title, ShareImage thumb, String description) {
        this.url = url;
        this.title = title;
        this.thumb = thumb;
        this.description = description;
    }

    public ShareVideo setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareVideo setTitle(String title) {
        this.title = title;
        return this;

    }

    public ShareVideo setThumb(ShareImage thumb) {
        this.thumb = thumb;
        return this;

    }

    public ShareVideo setDescription(String description) {
        this.description = description;
        return this;
    }


}
