/*
 * Starts App under Robolectric and checks its wiring. RegManager must hand out one shared
 * HttpService whose HTTP_API URL matches App's and whose ApiService gets a successful answer.
 * Beta's upgrade listener must open UpgradeActivity, and the manifest entry
 * com.pridelio.tv.wxapi.WXEntryActivity must resolve to WXEntryActivity.
 */
package com.pridelio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pridelio.saas.core.WXEntryActivity;

import com.pridelio.service.HttpService;
import com.pridelio.service.RegManager;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.softupgrade.view.UpgradeActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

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
        // A second call must return the same instance, so RegManager keeps the service instead of
        // building a new one each time.
        assertSame(httpService, RegManager.getService(HttpService.class));
        assertEquals(App.Companion.getHTTP_API(), httpService.getUrl("HTTP_API"));
        // The request is sent only after Backend.get(); blockingFirst blocks the test until the
        // first response is emitted.
        Backend.get();
        assertTrue(httpService.get(ApiService.class).getIndextvpictureList().blockingFirst().isSuccess());
    }

    @Test
    public void aNewVersionFromBetaOpensTheUpgradePrompt() {
        // The listener is called directly, with an UpgradeInfo built from null, so no real update
        // check runs.
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(null), false, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void weChatCallsBackTheEntryActivity() {
        Intent callback = new Intent().setClassName("com.pridelio.tv", "com.pridelio.tv.wxapi.WXEntryActivity");
        // ActivityInfo.targetActivity is set only for an activity-alias, so the assertion also
        // shows that the wxapi name is an alias of the saas.core class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0);
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.targetActivity);
    }
}
