/*
 * Observer on the user information bus, told of a changed user map or a deletion.
 */
package com.pridelio.service.callback;

import java.util.Map;

/**
 * 用户信息的总线：观察者
 */

public interface UserObserver {

    void onChange(Map user);

    void onDelete();
}
