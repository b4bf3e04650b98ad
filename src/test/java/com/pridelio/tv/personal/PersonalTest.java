/*
 * Exercises the personal centre and its record screens. Before each test a user is logged in and
 * storage writes are granted. The tests cover the user name and cache clearing, history records
 * from AppDatabase opening their video, empty states when recommendations never load, re-login by
 * account QR code after the centre was away, favourites added through the API, and a VIP order
 * that completes only once marked paid. history() reads the adapter data that several tests wait
 * on.
 */
package com.pridelio.tv.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.personal.utils.ClearCacheUtil;
import com.pridelio.tv.personal.view.PersonalMainActivity;
import com.pridelio.tv.video.collect.model.CollectBean;
import com.pridelio.tv.video.collect.view.CollectRecordActivity;
import com.pridelio.tv.video.videodetail.view.UpVipActivity;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.tv.video.watchrecord.view.WatchRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTest {

    @Before
    public void setUp() throws Exception {
        Backend.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the adapter's data rather than the views, so counts are of loaded records. The
     * favourites screen is read through it too, as its list also uses the recyclerview_history id.
     */
    static List<?> history(Activity activity) {
        return ((BaseAdapter<?>) ((RecyclerView) activity.findViewById(R.id.recyclerview_history)).getAdapter()).getData();
    }

    @Test
    public void thePersonalCentreShowsTheUserAndClearsTheCache() throws Exception {
        // 300 × 1024 = 307200 bytes, about 0.29 MB, written to the cache directory. The clean
        // button is expected to show this as 0.3M after rounding, so the cache must otherwise be
        // near empty.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk"))) {
            out.write(new byte[300 * 1024]);
        }
        PersonalMainActivity activity = Robolectric.setupActivity(PersonalMainActivity.class);
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());

        // The test only moves focus to the settings tab, without clicking it, and relies on that
        // to show the clean button. The wait that follows covers its appearing.
        activity.findViewById(R.id.rb_setting).requestFocus();
        Backend.await(() -> activity.findViewById(R.id.btn_clean) != null && activity.findViewById(R.id.btn_clean).isShown());
        assertEquals("0.3M", ((TextView) activity.findViewById(R.id.btn_clean)).getText().toString());
        activity.findViewById(R.id.btn_clean).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must name the amount freed, and afterwards ClearCacheUtil must measure 0.0M,
        // so the junk file has been removed.
        assertEquals("清理缓存0.3M", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0M", ClearCacheUtil.getTotalCacheSize(activity));
    }

    @Test
    public void watchHistoryOpensTheWatchedVideo() {
        // Old records are deleted first, so the history holds exactly the one record inserted
        // here.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().deleteAll();
        RecordEntity record = new RecordEntity();
        record.setVideoId("L01-2");
        record.setCourseId("L01");
        record.setVideoName("励志课1 第2讲");
        record.setType(1);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().insert(record);

        WatchRecordActivity activity = Robolectric.setupActivity(WatchRecordActivity.class);
        Backend.await(() -> history(activity).size() == 1);
        ((RecyclerView) activity.findViewById(R.id.recyclerview_history)).getChildAt(0).performClick();
        // Clicking the only history row must start an activity whose "videobean" extra is a
        // VideoBean carrying the record's video id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("L01-2", ((VideoBean) detail.getSerializableExtra("videobean")).getId());
    }

    @Test
    public void anEmptyHistoryShowsTheRecordsOfAReturnAndTilesWithoutRecommendationsOpenNothing() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().deleteAll();
        // The recommendations never come.
        Backend.stop();
        ActivityController<PersonalMainActivity> centre = Robolectric.buildActivity(PersonalMainActivity.class).setup();
        PersonalMainActivity activity = centre.get();
        Backend.await(() -> activity.findViewById(R.id.ly_empty) != null && activity.findViewById(R.id.ly_empty).isShown());
        // With the recommendations never loaded, clicking tile one on the centre, the watch-record
        // screen and the favourites screen must each start nothing.
        activity.findViewById(R.id.one).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        WatchRecordActivity records = Robolectric.setupActivity(WatchRecordActivity.class);
        records.findViewById(R.id.one).performClick();
        CollectRecordActivity favourites = Robolectric.setupActivity(CollectRecordActivity.class);
        favourites.findViewById(R.id.one).performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
        assertNull(shadowOf(favourites).getNextStartedActivity());

        // This record has neither course id nor type. After a pause and resume of the centre, it
        // must still appear in the history and hide the empty view, so the centre reads the
        // records again when it comes back.
        RecordEntity record = new RecordEntity();
        record.setVideoId("L01-2");
        record.setVideoName("励志课1 第2讲");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().insert(record);
        centre.pause().resume();
        Backend.await(() -> history(activity).size() == 1);
        assertTrue(activity.findViewById(R.id.recyclerview_history).isShown());
        assertFalse(activity.findViewById(R.id.ly_empty).isShown());
    }

    @Test
    public void aNewAccountCodeStillLogsInAfterTheCentreWasAway() throws Exception {
        // Focusing the change-account tab must bring up a fresh code beginning with "login_".
        // After half a second of real time, the centre is paused and resumed before the code is
        // scanned. Opening the code must still finish the centre.
        ActivityController<PersonalMainActivity> centre = Robolectric.buildActivity(PersonalMainActivity.class).setup();
        centre.get().findViewById(R.id.rb_change_account).requestFocus();
        Backend.await(() -> Backend.hasQrCode("login_"));
        Thread.sleep(500);
        Backend.await(() -> true);
        centre.pause().resume();
        Backend.open(Backend.scanQrCode("login_"));
        Backend.await(centre.get()::isFinishing);
    }

    @Test
    public void favouritesListTheStandInsFavourites() {
        // The favourite is added for the logged-in user through the app's own ApiService.
        // blockingFirst waits for the call's first result, so the list request that follows
        // already includes it. The single row must carry that lesson's name.
        AppComponent.getInstance().getHttpService().get(ApiService.class).updateCollect("L02-1", "1").blockingFirst();
        CollectRecordActivity activity = Robolectric.setupActivity(CollectRecordActivity.class);
        Backend.await(() -> history(activity).size() == 1);
        assertEquals("励志课2 第1讲", ((CollectBean) history(activity).get(0)).getName());
    }

    @Test
    public void theVipOrderStaysUnpaidUntilItIsPaid() throws Exception {
        // UpVipActivity must show a code beginning with "vip". For 5.5 seconds of real time the
        // activity must stay open and the stored vipstate must not be "2", since nothing has paid
        // the order.
        UpVipActivity activity = Robolectric.setupActivity(UpVipActivity.class);
        Backend.await(() -> Backend.hasQrCode("vip"));
        Thread.sleep(5500);
        Backend.await(() -> true);
        assertFalse(activity.isFinishing());
        assertNotEquals("2", AppComponent.getInstance().getUserService().get().get("vipstate"));

        // The order id is everything after "orderId=": indexOf finds the marker and +8 skips its
        // eight characters, so a link ending in "orderId=3" yields "3".
        String payLink = Backend.scanQrCode("vip");
        Backend.get().markPaid(payLink.substring(payLink.indexOf("orderId=") + 8));
        // Once paid, the activity must finish with vipstate "2" and start MainActivity, and a
        // fresh personal centre must hide the VIP tab.
        Backend.await(() -> activity.isFinishing() && "2".equals(AppComponent.getInstance().getUserService().get().get("vipstate")));
        assertEquals("com.pridelio.tv.home.view.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Robolectric.setupActivity(PersonalMainActivity.class).findViewById(R.id.rb_vip).getVisibility() == View.GONE);
    }
}
