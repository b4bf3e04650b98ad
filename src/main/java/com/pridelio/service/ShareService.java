package com.pridelio.service;

/**
 * Sharing to social platforms. Nothing in the app implements or calls it yet.
 */
public interface ShareService extends IService {
}
