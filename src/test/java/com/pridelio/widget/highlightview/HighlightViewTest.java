/*
 * Checks two widgets from the highlight view package. The first test puts a vertical and a
 * horizontal RecyclerView, each of twelve 50-pixel items in a 200-pixel box, inside a padded
 * FrameLayout. It scrolls each list to its end and expects EndlessRecyclerOnScrollListener to ask
 * for page 2 once per list. The second draws a FocusHighlightFrameLayout with a white foreground
 * over a blue child and expects the centre pixel to be white.
 */
package com.pridelio.widget.highlightview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridelio.basetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighlightViewTest {

    @Test
    public void theEndOfAListAwayFromItsParentsCornerLoadsMore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        // Padding of 40 left and 30 top moves both lists off the parent's origin. The expected
        // loads show that reaching the end must still be detected with the lists offset this way.
        parent.setPadding(40, 30, 0, 0);
        List<String> loads = new ArrayList<>();
        List<RecyclerView> lists = new ArrayList<>();
        for (int orientation : new int[] {RecyclerView.VERTICAL, RecyclerView.HORIZONTAL}) {
            RecyclerView list = new RecyclerView(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity, orientation, false);
            list.setLayoutManager(manager);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                    View item = new View(group.getContext());
                    item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                    return new RecyclerView.ViewHolder(item) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    // Twelve 50-pixel items span 600 pixels, three times the 200-pixel list, so
                    // only scrolling can reach the end.
                    return 12;
                }
            });
            list.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
                @Override
                public void onLoadMore(int currentPage) {
                    // Each load is recorded as orientation:page, so the two lists' loads cannot be
                    // confused.
                    loads.add(orientation + ":" + currentPage);
                }
            });
            parent.addView(list, new FrameLayout.LayoutParams(200, 200));
            lists.add(list);
        }
        activity.setContentView(parent);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        // RecyclerView stops a scroll of 10000 pixels at the end of the content, 600 − 200 = 400
        // pixels in. Each list must then report page 2 exactly once, vertical first.
        lists.get(0).scrollBy(0, 10000);
        lists.get(1).scrollBy(10000, 0);
        assertEquals(List.of(RecyclerView.VERTICAL + ":2", RecyclerView.HORIZONTAL + ":2"), loads);
    }

    @Test
    public void theForegroundLiesOverTheChildrenWithoutABackground() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The foreground is set through a built AttributeSet rather than a layout file.
        FocusHighlightFrameLayout layout = new FocusHighlightFrameLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foregroundDrawable, "@android:color/white").build());
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        layout.addView(child, new FrameLayout.LayoutParams(100, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // The blue child fills the whole 100×100 layout. A white centre pixel shows the foreground
        // was drawn after the children.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
    }
}
