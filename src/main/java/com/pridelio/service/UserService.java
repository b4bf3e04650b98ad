package com.pridelio.service;

import com.pridelio.service.model.ImplClassPath;

import java.util.Map;

/**
 * The logged-in user, kept by the app's user content provider.
 */
@ImplClassPath("com.pridelio.service.UserServiceImpl")
public interface UserService extends IService {
    /**
     * True only when the stored user has a non-empty token.
     */
    boolean isLogin();

    /**
     * The stored user, or null when nobody is logged in.
     */
    Map<String, String> get();

    /**
     * Stores the user; null logs out.
     */
    void set(Map user);

    /**
     * Fetches the user anew from the server and stores it.
     */
    void refresh();
}
