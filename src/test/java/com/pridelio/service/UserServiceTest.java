/*
 * Exercises the UserService that AppComponent hands out. refresh must replace a stored user map
 * with the user that Backend.login reports, and set(null) must end the login. The map from get is
 * edited and written back with set, so both tests work through the service's stored state.
 */
package com.pridelio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.tv.http.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Test
    public void refreshFetchesTheLoggedInUserAndStoresIt() throws Exception {
        UserService userService = AppComponent.getInstance().getUserService();
        assertFalse(userService.isLogin());
        UserBean user = Backend.login();
        // The username is overwritten first, so the await below can pass only once refresh has
        // stored the fetched user, not while the old map is still there.
        Map<String, String> stale = userService.get();
        stale.put("username", "stale");
        userService.set(stale);

        userService.refresh();

        Backend.await(() -> user.getUsername().equals(userService.get().get("username")));
        assertTrue(userService.isLogin());
        assertEquals(user.getToken(), userService.get().get("token"));
        assertEquals(user.getId(), userService.get().get("id"));
    }

    @Test
    public void settingNoUserLogsOut() throws Exception {
        UserService userService = AppComponent.getInstance().getUserService();
        Backend.login();
        // Backend.login runs first, so isLogin turning false can only come from set(null).
        userService.set(null);
        assertFalse(userService.isLogin());
    }
}
