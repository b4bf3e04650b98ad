/*
 * Checks that a VerticalLoadMoreGridView with three columns and seven items counts only its last
 * row as the bottom row. loadMoreData must tell the listener "loading" then "more" only once until
 * notifyMoreLoaded is called.
 */
package com.pridelio.widget.leanback.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalLoadMoreGridViewTest {

    @Test
    public void loadsMoreOnceUntilTheNextPageIsAskedFor() {
        VerticalLoadMoreGridView grid = new VerticalLoadMoreGridView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.numColumns, "3").build());
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        List<String> calls = new ArrayList<>();
        grid.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                calls.add("more");
            }

            @Override
            public void showMsgLoading() {
                calls.add("loading");
            }

            @Override
            public void showMsgAllLoaded() {
                calls.add("all");
            }
        });

        // With 3 columns, positions 0–2, 3–5 and 6 form three rows. Position 5 ends the second
        // row, and 6 stands alone in the third, the bottom one.
        assertFalse(grid.isFocusOnBottomRow(null, 5));
        assertTrue(grid.isFocusOnBottomRow(null, 6));
        grid.loadMoreData();
        // The second call, made before notifyMoreLoaded, must add nothing. After notifyMoreLoaded
        // a new call repeats "loading" then "more".
        grid.loadMoreData();
        assertEquals(List.of("loading", "more"), calls);
        grid.notifyMoreLoaded();
        grid.loadMoreData();
        assertEquals(List.of("loading", "more", "loading", "more"), calls);
    }
}
