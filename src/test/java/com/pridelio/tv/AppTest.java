package com.pridelio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pridelio.service.HttpService;
import com.pridelio.service.RegManager;
import com.pridelio.tv.http.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsAndHandsOutTheHttpService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        HttpService httpService = RegManager.getService(HttpService.class);
        assertSame(httpService, RegManager.getService(HttpService.class));
        assertEquals(App.Companion.getHTTP_API(), httpService.getUrl("HTTP_API"));
        Backend.get();
        assertTrue(httpService.get(ApiService.class).getIndextvpictureList().blockingFirst().isSuccess());
    }
}
