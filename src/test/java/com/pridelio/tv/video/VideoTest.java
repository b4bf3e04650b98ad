/*
 * Covers the video detail page and the full-screen player. The tests check home tiles opening a
 * lesson, the detail page's row layout, and the play count and watch record saved on leaving. They
 * also check the free-time limit for users who are not VIP, pausing and scrubbing keys, D-pad
 * focus order through the rows, and the favourite button. setUp clears watch records before each
 * test. detail() opens the page and waits until more than two rows exist, detailOf() builds the
 * intent for a lesson and course, and fullScreen() plays L01-1 with 30 seconds free.
 */
package com.pridelio.tv.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.home.view.MainActivity;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.video.videodetail.model.VideoDetailModel;
import com.pridelio.tv.video.videodetail.view.FullScreenActivity;
import com.pridelio.tv.video.videodetail.view.VideoDetailActivity;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        Backend.get();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().deleteAll();
    }

    static List<VideoDetailModel> rows(VideoDetailActivity activity) {
        return ((BaseAdapter<VideoDetailModel>) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    static ActivityController<VideoDetailActivity> detail(Intent intent) {
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        // Having more than two rows is the sign used here that the page's data has arrived.
        // Callers index rows up to 5 only after this returns.
        Backend.await(() -> rows(controller.get()).size() > 2);
        return controller;
    }

    static Intent detailOf(String id, String courseId) {
        VideoBean bean = new VideoBean();
        bean.setId(id);
        bean.setCourseid(courseId);
        bean.setVideotype(1);
        return new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videobean", bean);
    }

    /**
     * Full-screen play of a video with 30 seconds free, for a viewer who is not a VIP.
     */
    static FullScreenActivity fullScreen() {
        VideoBean bean = new VideoBean();
        bean.setId("L01-1");
        bean.setName("励志课1 第1讲");
        bean.setUrl1("media/L01-1.mp4");
        bean.setFreetime(30);
        return Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class).putExtra("videobean", bean)).setup().get();
    }

    @Test
    public void aTileOpensItsVideoAndLeavingSavesTheRecord() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Backend.await(() -> home.findViewById(R.id.one) != null);
        home.findViewById(R.id.one).performClick();
        ActivityController<VideoDetailActivity> controller = detail(shadowOf(home).getNextStartedActivity());

        List<Integer> types = new ArrayList<>();
        for (VideoDetailModel row : rows(controller.get())) {
            types.add(row.getType());
        }
        // The detail page must lay out row types 0, 1, 2, 3, 2, 5 in that order. Row 1 holds the
        // opened lesson, row 3 a list of two lessons and row 5 four recommendations.
        assertEquals(List.of(0, 1, 2, 3, 2, 5), types);
        assertEquals("励志课1 第1讲", rows(controller.get()).get(1).getVideoBean().getName());
        assertEquals(2, rows(controller.get()).get(3).getVideoBeans().size());
        assertEquals(4, rows(controller.get()).get(5).getRecommendBeans().size());

        ApiService api = AppComponent.getInstance().getHttpService().get(ApiService.class);
        // The first L01 lesson's play count is read before leaving. Pausing the page must send
        // exactly one play update, so the count read afterwards must equal plays + 1.
        int plays = api.getVideoList(1, "L01", "5").blockingFirst().getData().getRows().get(0).getPlaycount();
        controller.pause();
        Backend.await(() -> api.getVideoList(1, "L01", "5").blockingFirst().getData().getRows().get(0).getPlaycount() == plays + 1);
        // Pausing must also store a single watch record for L01-1 with its media address.
        List<RecordEntity> records = AppDatabase.getInstance(home).getVideoRecordDao().getAllRecord();
        assertEquals(1, records.size());
        assertEquals("L01-1", records.get(0).getVideoId());
        assertEquals("media/L01-1.mp4", records.get(0).getVideourl());

        // Once a record exists, another lesson of the same course is opened. Its row 5 must carry
        // the watch history, with the L01-1 record first.
        ActivityController<VideoDetailActivity> again = detail(detailOf("L01-2", "L01"));
        assertEquals("励志课1 第2讲", rows(again.get()).get(1).getVideoBean().getName());
        assertEquals("L01-1", rows(again.get()).get(5).getHistoryRecord().get(0).getVideoId());
    }

    @Test
    public void aViewerWhoIsNotVipIsStoppedAtTheFreeTime() {
        FullScreenActivity activity = fullScreen();

        // Looper time, not real time, is advanced. After 29 seconds there is no dialog; after 31
        // the dialog shows, bracketing the 30 seconds free set in fullScreen().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Confirming the dialog with the centre key must open LoginActivity and finish the player.
        Backend.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.pridelio.tv.login.view.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingOkFasterThanTheCheckStillStopsAtTheFreeTime() {
        FullScreenActivity activity = fullScreen();
        GiraffePlayer player = ((VideoView) activity.findViewById(R.id.video_view)).getPlayer();
        // Presses centre up to 300 times, stopping once the dialog appears. After each press the
        // position must not pass 30000 ms, the 30 seconds free. At the end the player must have
        // stopped at exactly that point.
        for (int taps = 0; taps < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; taps++) {
            Backend.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(player.getCurrentPosition() <= 30000);
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(player.isPlaying());
        assertEquals(30000, player.getCurrentPosition());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void downFromTheCatalogueReachesTheHistoryThenTheRecommendations() {
        // A record from another course gives the L01-1 page a history row, on a 960×540 dp
        // landscape screen. After each down press, the loop climbs from the focused view to the
        // page's direct child, and that child's view type names the row reached.
        RecordEntity record = new RecordEntity();
        record.setVideoId("L02-1");
        record.setVideoName("励志课2 第1讲");
        record.setCourseId("L02");
        record.setType(1);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().insert(record);
        VideoDetailActivity activity = detail(detailOf("L01-1", "L01")).get();
        RecyclerView page = activity.findViewById(R.id.recyclerview);
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            View row = activity.getWindow().getDecorView().findFocus();
            while (row.getParent() != page) {
                row = (View) row.getParent();
            }
            rows.add(page.getChildViewHolder(row).getItemViewType());
        }
        // The player, the catalogue, the watch history, the recommendations.
        assertEquals(List.of(1, 3, 4, 5), rows);
    }

    @Test
    public void aCollectedFirstLessonOpenedFromItsHomeTileShowsItsState() throws Exception {
        // The favourite is set for the logged-in user before home opens. Tile two must open a page
        // whose collect button reads 已收藏 once it appears.
        Backend.login();
        AppComponent.getInstance().getHttpService().get(ApiService.class).updateCollect("L02-1", "1").blockingFirst();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Backend.await(() -> home.findViewById(R.id.two) != null);
        home.findViewById(R.id.two).performClick();
        VideoDetailActivity activity = detail(shadowOf(home).getNextStartedActivity()).get();
        Backend.await(() -> activity.findViewById(R.id.btn_collect) != null);
        assertEquals("已收藏", ((Button) activity.findViewById(R.id.btn_collect)).getText().toString());
    }

    @Test
    public void aLessonWithoutAnAddressSavesTheTimeItWasOpen() {
        // A VideoBean with nothing set must make the player toast 数据为空 straight away. On pause it
        // must still save one record whose duration is under 10, the short time the screen was
        // open.
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class).putExtra("videobean", new VideoBean())).setup();
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        controller.pause();
        Backend.await(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().getAllRecord().size() == 1);
        assertTrue(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().getAllRecord().get(0).getDuration() < 10);
    }

    @Test
    public void keysPauseAndHoldingRightScrubsForward() throws Exception {
        FullScreenActivity activity = fullScreen();
        // Two seconds of looper time let playback begin before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GiraffePlayer player = ((VideoView) activity.findViewById(R.id.video_view)).getPlayer();
        assertTrue(player.isPlaying());

        // Key handlers are called directly. Centre pauses playback; right, held for 100 ms of real
        // time and released, must resume play at least 2000 ms further on.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(player.isPlaying());
        int position = player.getCurrentPosition();

        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Thread.sleep(100);
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= position + 2000);
    }

    @Test
    public void theCollectButtonTogglesTheFavourite() throws Exception {
        Backend.login();
        // Each click must flip both the button text and the favourite state read back for L01-1:
        // first to 已收藏 with isSollect true, then back to 收藏 with false.
        VideoDetailActivity activity = detail(detailOf("L01-1", "L01")).get();
        ApiService api = AppComponent.getInstance().getHttpService().get(ApiService.class);
        Button collect = activity.findViewById(R.id.btn_collect);

        collect.performClick();
        Backend.await(() -> "已收藏".contentEquals(collect.getText()));
        assertTrue(api.getCollect("L01-1").blockingFirst().getData().isSollect());

        collect.performClick();
        Backend.await(() -> "收藏".contentEquals(collect.getText()));
        assertFalse(api.getCollect("L01-1").blockingFirst().getData().isSollect());
    }
}
