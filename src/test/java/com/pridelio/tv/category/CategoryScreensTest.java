package com.pridelio.tv.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    static List<String> names(Activity activity, int id) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseAdapter<?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData()) {
            names.add(item instanceof TitleBean ? ((TitleBean) item).getTitle() : ((VideoBean) item).getName());
        }
        return names;
    }

    static void focus(Activity activity, int id, int index) {
        ((RecyclerView) activity.findViewById(id)).getChildAt(index).requestFocus();
        Backend.await(() -> true);
    }

    static void awaitGrid(Activity activity, String... names) {
        try {
            Backend.await(() -> names(activity, R.id.recyclerview_data).equals(List.of(names)));
        } catch (AssertionError e) {
            throw new AssertionError(names(activity, R.id.recyclerview_data).toString(), e);
        }
    }

    static <T extends Activity> T start(Class<T> screen, String type) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)).setup().get();
    }

    @Test
    public void teachers() {
        TeacherMainActivity activity = Robolectric.setupActivity(TeacherMainActivity.class);
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课4", "名师课5", "名师课6");
        assertEquals(List.of("语文名师", "数学名师"), names(activity, R.id.recyclerview_1));
        focus(activity, R.id.recyclerview_1, 0);
        assertEquals(List.of("全部", "阅读", "作文"), names(activity, R.id.recyclerview_2));

        // The first category is selected, so the next page is that category's.
        focus(activity, R.id.recyclerview_data, 4);
        awaitGrid(activity, "名师课1", "名师课2", "名师课3", "名师课4", "名师课5", "名师课6", "名师课9", "名师课10");

        focus(activity, R.id.recyclerview_2, 2);
        focus(activity, R.id.recyclerview_2, 1);
        awaitGrid(activity, "名师课1", "名师课2", "名师课5", "名师课8", "名师课9");
    }

    @Test
    public void k12() {
        EducationYouthActivity activity = start(EducationYouthActivity.class, "1");
        Backend.await(() -> names(activity, R.id.recyclerview_1).size() == 2);
        focus(activity, R.id.recyclerview_1, 0);
        assertEquals(List.of("小学", "初中"), names(activity, R.id.recyclerview_1));
        assertEquals(List.of("全部", "一年级", "二年级"), names(activity, R.id.recyclerview_3));

        focus(activity, R.id.recyclerview_1, 1);
        assertEquals(List.of("全部", "英语"), names(activity, R.id.recyclerview_2));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_3).getVisibility());
        focus(activity, R.id.recyclerview_2, 1);
        focus(activity, R.id.recyclerview_2, 0);
        awaitGrid(activity, "同步课6");
    }

    @Test
    public void earlyEducationRowThreeHoldsTheGrades() {
        EducationBabyActivity activity = start(EducationBabyActivity.class, "2");
        Backend.await(() -> names(activity, R.id.recyclerview_1).size() == 2);
        focus(activity, R.id.recyclerview_1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview_3).getVisibility());
        focus(activity, R.id.recyclerview_1, 0);
        assertEquals(List.of("全部", "儿歌", "故事"), names(activity, R.id.recyclerview_2));
        assertEquals(List.of("全部", "0-3岁"), names(activity, R.id.recyclerview_3));
    }

    @Test
    public void boardsKeepTheChosenSortAndOpenACourse() {
        LiqiangMainActivity activity = Robolectric.setupActivity(LiqiangMainActivity.class);
        Backend.await(() -> names(activity, R.id.recyclerview_1).size() == 2);
        focus(activity, R.id.recyclerview_1, 0);
        Backend.await(() -> names(activity, R.id.recyclerview_2).size() == 3);
        activity.findViewById(R.id.iv_great_comment).requestFocus();
        focus(activity, R.id.recyclerview_2, 1);
        awaitGrid(activity, "励志课5", "励志课3", "励志课8", "励志课1", "励志课4", "励志课2");
        focus(activity, R.id.recyclerview_2, 2);
        awaitGrid(activity, "励志课3", "励志课4");

        ((RecyclerView) activity.findViewById(R.id.recyclerview_data)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pridelio.tv.video.videodetail.view.VideoDetailActivity", detail.getComponent().getClassName());
        assertEquals("L03", ((VideoBean) detail.getSerializableExtra("videobean")).getCourseid());
    }
}
