package com.pridelio.service;

/**
 * Local database. Nothing in the app implements or calls it yet.
 */
public interface DbService extends IService {
}
