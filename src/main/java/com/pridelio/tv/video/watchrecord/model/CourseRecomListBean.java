package com.pridelio.tv.video.watchrecord.model;

import java.io.Serializable;

/**
 * A recommended course; nothing reads it yet.
 */
public class CourseRecomListBean implements Serializable {
}
