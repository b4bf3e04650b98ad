package com.pridelio.tv.video.watchrecord.model;

import java.io.Serializable;

/**
 * A watched video of a history list; nothing reads it yet.
 */
public class VideoHistoryBean implements Serializable {
}
