/*
 * Drives the teachers, K12, early-education and boards screens with D-pad keys on a 960x540
 * landscape screen, checking which rows and grid items follow. start opens a screen with its
 * "type" extra and no key pressed; Backend.press sends keys. awaitGrid waits for recyclerview_data
 * to hold exactly the expected names in order, because loads finish after the key returns. names
 * and marked read the adapters' data lists, not the drawn views, so items that are not laid out
 * still count.
 */
package com.pridelio.tv.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.k12.view.EducationBabyActivity;
import com.pridelio.tv.k12.view.EducationYouthActivity;
import com.pridelio.tv.liqiang.view.LiqiangMainActivity;
import com.pridelio.tv.teacher.model.TitleBean;
import com.pridelio.tv.teacher.view.TeacherMainActivity;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CategoryScreensTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any screen being opened.
        Backend.get();
    }

    /**
     * TitleBean items give getTitle and any other item is cast to VideoBean for getName, so a list
     * holding some other type throws ClassCastException. The recycler's adapter must be a
     * BaseAdapter.
     */
    static List<String> names(Activity activity, int id) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseAdapter<?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData()) {
            names.add(item instanceof TitleBean ? ((TitleBean) item).getTitle() : ((VideoBean) item).getName());
        }
        return names;
    }

    /**
     * Returns, in adapter order, the titles whose isSelect is true; every item must be a
     * TitleBean, so it suits only the title rows, not the grid.
     */
    static List<String> marked(Activity activity, int id) {
        List<String> marked = new ArrayList<>();
        for (Object item : ((BaseAdapter<?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData()) {
            if (((TitleBean) item).isSelect()) {
                marked.add(((TitleBean) item).getTitle());
            }
        }
        return marked;
    }

    /**
     * The text of the view that has focus.
     */
    static String focused(Activity activity) {
        // Throws NullPointerException when nothing in the window has focus, and ClassCastException
        // when the focused view is not a TextView.
        return ((TextView) activity.getWindow().getDecorView().findFocus()).getText().toString();
    }

    /**
     * The match is exact: a missing, extra or reordered name keeps the wait going. If the wait
     * throws AssertionError, it is rethrown with the names the grid last held as its message, so a
     * failure shows the actual list.
     */
    static void awaitGrid(Activity activity, String... names) {
        try {
            Backend.await(() -> names(activity, R.id.recyclerview_data).equals(List.of(names)));
        } catch (AssertionError e) {
            throw new AssertionError(names(activity, R.id.recyclerview_data).toString(), e);
        }
    }

    /**
     * Opens a screen as its entry tile does; no key is pressed.
     */
    static <T extends Activity> T start(Class<T> screen, String type) {
        // setup() takes the activity through create, start, resume and visible; a null type puts a
        // null "type" extra, as the teachers and boards screens use.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)).setup().get();
    }

    @Test
    public void teachersFollowTheFirstRowAndPageOnInIt() {
        TeacherMainActivity activity = start(TeacherMainActivity.class, null);
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课5", "名师课6", "名师课8");
        // Focus starts on the first category of row one, and the grid shows that category's first
        // page.
        assertEquals("语文名师", focused(activity));

        // Moving right in row one changes row two and the grid with no confirm key: focus alone
        // selects.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("全部", "计算"), names(activity, R.id.recyclerview_2));
        awaitGrid(activity, "名师课4", "名师课7");

        Backend.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // Coming back rebuilds row two with the first category's list and reloads its grid.
        assertEquals(List.of("全部", "阅读", "作文"), names(activity, R.id.recyclerview_2));
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课5", "名师课6", "名师课8");
        // Down to the grid's bottom row asks for the first category's next page.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        // Page two is appended after page one's six items, not swapped in, giving eight.
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课5", "名师课6", "名师课8", "名师课9", "名师课10");
    }

    @Test
    public void theFirstRowMarksOnlyTheCategoryLastLeft() {
        TeacherMainActivity activity = start(TeacherMainActivity.class, null);
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课5", "名师课6", "名师课8");
        // Down leaves row one and up returns, so the first category was left once before right
        // moves on to the second.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        awaitGrid(activity, "名师课4", "名师课7");
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // After leaving row one from the second category, only that one is marked; the first, left
        // earlier, has lost its mark.
        assertEquals(List.of("数学名师"), marked(activity, R.id.recyclerview_1));
    }

    @Test
    public void k12FollowsTheFirstRowAndPagesOnInIt() {
        EducationYouthActivity activity = start(EducationYouthActivity.class, "1");
        awaitGrid(activity, "同步课1", "同步课2", "同步课3", "同步课4", "同步课5", "同步课7");
        assertEquals("小学", focused(activity));
        // Row three is already filled for 小学 before any key is pressed.
        assertEquals(List.of("全部", "一年级", "二年级"), names(activity, R.id.recyclerview_3));

        Backend.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("全部", "英语"), names(activity, R.id.recyclerview_2));
        // The second row-one category has no row three: it is GONE and its grid holds one course.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_3).getVisibility());
        awaitGrid(activity, "同步课6");

        Backend.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        awaitGrid(activity, "同步课1", "同步课2", "同步课3", "同步课4", "同步课5", "同步课7");
        // Four downs reach the grid's bottom row, which asks for page two; 同步课8 and 同步课9 are
        // appended.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        awaitGrid(activity, "同步课1", "同步课2", "同步课3", "同步课4", "同步课5", "同步课7", "同步课8", "同步课9");

        // Up to row two and down again reloads page 1; the next load-more asks for page 2 again.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        // The reload replaces the appended items, so the grid is back to page one's six.
        awaitGrid(activity, "同步课1", "同步课2", "同步课3", "同步课4", "同步课5", "同步课7");
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        awaitGrid(activity, "同步课1", "同步课2", "同步课3", "同步课4", "同步课5", "同步课7", "同步课8", "同步课9");
    }

    @Test
    public void earlyEducationDropsTheFilterOfAHiddenRowThree() {
        // Type "2" opens the early-education screen; its first grid holds six courses.
        EducationBabyActivity activity = start(EducationBabyActivity.class, "2");
        awaitGrid(activity, "早教课1", "早教课2", "早教课3", "早教课5", "早教课6", "早教课7");
        assertEquals("早教启蒙", focused(activity));

        // Down into row two and right onto its next entry fill row three and narrow the grid from
        // six to four.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("全部", "中文儿歌", "英文儿歌"), names(activity, R.id.recyclerview_3));
        awaitGrid(activity, "早教课1", "早教课2", "早教课5", "早教课6");
        // Down into row three and right onto 中文儿歌 narrow it again, to three.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        awaitGrid(activity, "早教课1", "早教课5", "早教课6");

        // Back to 全部 in row two hides row three, and its sub-type no longer filters.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_3).getVisibility());
        awaitGrid(activity, "早教课1", "早教课2", "早教课3", "早教课5", "早教课6", "早教课7");
    }

    @Test
    public void earlyEducationRowThreeShowsTheListOfANewPickAndRowsKeepFocusAtTheirEnds() {
        EducationBabyActivity activity = start(EducationBabyActivity.class, "2");
        awaitGrid(activity, "早教课1", "早教课2", "早教课3", "早教课5", "早教课6", "早教课7");

        // 儿歌 fills row three; 亲子游戏 rebuilds it with 手工's list, 全部 alone.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        RecyclerView three = activity.findViewById(R.id.recyclerview_3);
        // One child at adapter position 0: the rebuilt row three holds only 全部, and nothing of the
        // earlier, longer list remains laid out.
        assertEquals(1, three.getChildCount());
        assertEquals(0, three.getChildAdapterPosition(three.getChildAt(0)));
        // Right at the end of row two leaves focus on 亲子游戏 instead of leaving the row.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("亲子游戏", focused(activity));
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        // Two lefts end on 早教启蒙, the title focused when the screen opened, and focus does not
        // leave the row.
        assertEquals("早教启蒙", focused(activity));
    }

    @Test
    public void boardsKeepTheChosenSortAndOpenACourse() {
        LiqiangMainActivity activity = start(LiqiangMainActivity.class, null);
        // The boards grid opens in the default sort, highest number first.
        awaitGrid(activity, "励志课8", "励志课5", "励志课4", "励志课3", "励志课2", "励志课1");
        assertEquals("励志成长", focused(activity));

        // Down through row two to the sort buttons: 最新, 最热, 好评.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("好评", focused(activity));
        // Reaching 好评 re-sorts the same six courses.
        awaitGrid(activity, "励志课5", "励志课3", "励志课8", "励志课1", "励志课4", "励志课2");
        // Into the grid, up to row two and on to a sub-board: the sort stays 好评.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("习惯养成", focused(activity));
        // The sub-board 习惯养成 shows its four courses already in 好评 order.
        awaitGrid(activity, "励志课5", "励志课8", "励志课1", "励志课2");

        Backend.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // One down leaves row two, and the same four courses come back in another order.
        awaitGrid(activity, "励志课8", "励志课5", "励志课2", "励志课1");
        // Right moves into the grid and CENTER opens the focused course.
        Backend.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pridelio.tv.video.videodetail.view.VideoDetailActivity", detail.getComponent().getClassName());
        // The opened course travels as the serializable extra "videobean"; its course id is
        // checked.
        assertEquals("L08", ((VideoBean) detail.getSerializableExtra("videobean")).getCourseid());
    }
}
