/*
 * Single-method hook that receives a user, passed as an untyped map.
 */
package com.pridelio.service.callback;

import java.util.Map;

public interface UserRefreshDo {

    void setUser(Map user);

}
