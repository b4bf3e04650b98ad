/*
 * Runs a search from the home screen. The search button's intent opens SearchActivity, and the
 * word is submitted through the keyboard's search action. names() reads the result names from the
 * list's adapter in order. Six matches must come first, a seventh after focus nears the end, and
 * the first result must open a VideoBean for course B01 with video type 3.
 */
package com.pridelio.tv.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.home.view.MainActivity;
import com.pridelio.tv.search.view.SearchActivity;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Names are read from the adapter's data, not from the views, so the counts cover every loaded
     * result.
     */
    static List<String> names(SearchActivity activity) {
        List<String> names = new ArrayList<>();
        for (SearchVideosBean bean : ((BaseAdapter<SearchVideosBean>) ((RecyclerView) activity.findViewById(R.id.recyclerview_data)).getAdapter()).getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    @Test
    public void aWordListsTheMatchingCoursesAndAResultOpensItsDetail() {
        Backend.get();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Backend.await(() -> home.findViewById(R.id.btn_search) != null);
        home.findViewById(R.id.btn_search).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        EditText word = activity.findViewById(R.id.et_word);
        word.setText("早教课");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Six results arrive first. Moving focus to the child at index 4, near the end of the
        // list, must load more and bring the count to seven.
        Backend.await(() -> names(activity).size() == 6);
        assertEquals("早教课1", names(activity).get(0));

        ((RecyclerView) activity.findViewById(R.id.recyclerview_data)).getChildAt(4).requestFocus();
        Backend.await(() -> names(activity).size() == 7);

        ((RecyclerView) activity.findViewById(R.id.recyclerview_data)).getChildAt(0).performClick();
        // The started activity's "videobean" extra is expected to name the course B01 and type 3.
        VideoBean bean = (VideoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("videobean");
        assertEquals("B01", bean.getCourseid());
        assertEquals(3, bean.getVideotype());
    }
}
