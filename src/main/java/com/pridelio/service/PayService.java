package com.pridelio.service;

/**
 * In-app payment. Nothing in the app implements or calls it yet.
 */
public interface PayService extends IService {
}
