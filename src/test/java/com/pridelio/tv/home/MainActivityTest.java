/*
 * Drives MainActivity, the home screen, against the backend. It checks the row types, the watch
 * history from the record table, D-pad moves along and down the rows, an entry tile, the back
 * dialog, the clock tick, an expired session and a failed request. setUp empties the record table
 * before each test. loaded() waits until the grid holds more than one row. Rows are read from the
 * adapter's MainPageModel list, so those checks do not depend on which views are drawn.
 */
package com.pridelio.tv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.service.UserService;
import com.pridelio.tv.R;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.home.model.MainPageModel;
import com.pridelio.tv.home.view.MainActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao().deleteAll();
    }

    static List<MainPageModel> rows(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The cast is unchecked: a different adapter type would fail here, and different element
        // types would fail only where an element is read.
        return ((BaseAdapter<MainPageModel>) grid.getAdapter()).getData();
    }

    static MainActivity loaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // More than one row is taken as the sign that the first load has come in.
        Backend.await(() -> rows(activity).size() > 1);
        return activity;
    }

    @Test
    public void showsTheRowsAndTheNewestRecordsFirst() {
        RecordDao dao = AppDatabase.getInstance(Robolectric.setupActivity(android.app.Activity.class)).getVideoRecordDao();
        dao.deleteAll();
        for (int i = 1; i <= 4; i++) {
            RecordEntity record = new RecordEntity();
            record.setVideoId("L0" + i + "-1");
            record.setVideoName("视频" + i);
            // All four records are inserted before the screen is created, so its first load reads
            // them all.
            dao.insert(record);
        }

        MainActivity activity = loaded();

        List<Integer> types = new ArrayList<>();
        for (MainPageModel row : rows(activity)) {
            types.add(row.getType());
        }
        // Type 33 at index 3 is the history row; type 2 rows alternate with rows of types 6, 7, 8
        // and 9.
        assertEquals(List.of(10, 1, 2, 33, 2, 6, 2, 7, 2, 8, 2, 9), types);
        assertEquals(6, rows(activity).get(1).getTvPictureBeans().size());
        List<String> history = new ArrayList<>();
        for (RecordEntity record : rows(activity).get(3).getHistoryRecord()) {
            history.add(record.getVideoName());
        }
        // Four records give a history of three, newest first, so 视频1, inserted first, is left out.
        assertEquals(List.of("视频4", "视频3", "视频2"), history);
        // Once the rows are in, the welcome image is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_welcome).getVisibility());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void aHistoryRowOfThreeAfterTwoShowsItsThirdTitle() {
        RecordDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoRecordDao();
        ActivityController<MainActivity> home = null;
        for (int i = 1; i <= 3; i++) {
            RecordEntity record = new RecordEntity();
            record.setVideoId("L0" + i + "-1");
            record.setVideoName("视频" + i);
            dao.insert(record);
            if (i == 2) {
                // The screen is built after the second record, so its first load sees two records;
                // the third is inserted while the screen stays open.
                home = Robolectric.buildActivity(MainActivity.class).setup();
                MainActivity activity = home.get();
                Backend.await(() -> rows(activity).size() > 1);
            }
        }
        // Back from playing a third video.
        home.pause().resume();
        MainActivity activity = home.get();
        // pause and resume must reload the history; the wait ends only when the row holds all
        // three records.
        Backend.await(() -> rows(activity).get(3).getHistoryRecord().size() == 3);
        TextView third = activity.findViewById(R.id.three_his).findViewById(R.id.tv_name);
        assertEquals(View.VISIBLE, third.getVisibility());
        // The third slot must now be shown with the oldest title, 视频1, since the history lists
        // newest first.
        assertEquals("视频1", third.getText().toString());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void theRemoteWalksARowInItsOrderBothWays() {
        MainActivity activity = loaded();
        // One down lands on the entry tiles, starting at fhf_liqiang.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        List<String> walked = new ArrayList<>();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            walked.add(activity.getResources().getResourceEntryName(activity.getWindow().getDecorView().findFocus().getId()));
            // Focus is recorded before each press, so walked lists the positions the six keys
            // start from.
            Backend.press(activity, key);
        }
        assertEquals(List.of("fhf_liqiang", "fhf_teacher", "fhf_k12", "fhf_early_education", "fhf_k12", "fhf_teacher"), walked);
        // The last left returns to the first tile, so three rights and three lefts cancel out
        // exactly.
        assertEquals(R.id.fhf_liqiang, activity.getWindow().getDecorView().findFocus().getId());

        // Down and left reach the first course tile of the next row, 励志课1.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        List<String> tiles = new ArrayList<>();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            tiles.add(((TextView) activity.getWindow().getDecorView().findFocus().findViewById(R.id.tv_name)).getText().toString());
            Backend.press(activity, key);
        }
        assertEquals(List.of("励志课1", "励志课2", "励志课3", "励志课4", "励志课3", "励志课2"), tiles);
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void eachDownOrUpMovesOneRowOfTilesAndShowsIt() {
        MainActivity activity = loaded();
        // Two downs and a left reach 励志课1 at the start of its row.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        List<String> walked = new ArrayList<>();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP}) {
            View focused = activity.getWindow().getDecorView().findFocus();
            walked.add(((TextView) focused.findViewById(R.id.tv_name)).getText().toString());
            // A visible rect for each focused tile shows the grid scrolled it onto the screen.
            assertTrue(focused.getGlobalVisibleRect(new Rect()));
            Backend.press(activity, key);
        }
        // The rows' first tiles, past the title rows between them, down and back.
        assertEquals(List.of("励志课1", "名师课1", "同步课1", "早教课1", "同步课1", "名师课1"), walked);
    }

    @Test
    public void anEntryTileOpensItsCategory() {
        MainActivity activity = loaded();
        // performClick opens the category without any key press.
        activity.findViewById(R.id.fhf_teacher).performClick();
        assertEquals("com.pridelio.tv.teacher.view.TeacherMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = loaded();
        Backend.press(activity, KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Back only opens the dialog; the activity is not finishing until the dialog answers.
        assertFalse(activity.isFinishing());
        // The dialog opens with focus on its confirm button: OK answers at once.
        Backend.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theClockShowsTheTimeEachMinute() {
        MainActivity activity = loaded();
        TextView time = activity.findViewById(R.id.tv_time);
        // The text is cleared first, so the assertion can pass only if the tick broadcast rewrote
        // it.
        time.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast reaches its receiver only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Utils.getTime(), time.getText().toString());
    }

    @Test
    public void anExpiredSessionLogsOutAndClosesTheScreen() throws Exception {
        UserService userService = AppComponent.getInstance().getUserService();
        Backend.login();
        Map<String, String> user = userService.get();
        user.put("token", "expired");
        // The token is changed to "expired" before the screen is created.
        userService.set(user);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Backend.await(activity::isFinishing);
        // The screen finishing is not enough: the service must also have lost its login.
        assertFalse(userService.isLogin());
    }

    @Test
    public void aFailedRequestShowsItsErrorAndThePageStays() {
        // Backend.stop() runs before the screen is created; the screen must show a toast, stay
        // open and keep its welcome image visible, unlike after a successful load.
        Backend.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_welcome).getVisibility());
    }
}
