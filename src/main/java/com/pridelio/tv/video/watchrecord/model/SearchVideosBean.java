package com.pridelio.tv.video.watchrecord.model;

import java.io.Serializable;

/**
 * A video found by search.
 */
public class SearchVideosBean implements Serializable {
}
