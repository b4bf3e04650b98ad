package com.pridelio.saas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.home.model.TvPictureBean;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.model.IPageModel;
import com.pridelio.service.model.IPageResponse;
import com.pridelio.xrecyclerview.XRecyclerView;
import com.pridelio.tv.k12.view.adapter.EduDatasAdapter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Keeps what its presenter fetched in pictures and the names of the presenter callbacks that
     * ran in lifecycle, for the tests to read.
     */
    public static class PicturesActivity extends BaseActivity<PicturesPresenter> {
        final List<String> lifecycle = new ArrayList<>();
        List<TvPictureBean> pictures;

        @Override
        public PicturesPresenter createPresenter() {
            return new PicturesPresenter(this);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
            // Starts the fetch as the screen sets up; the test then waits until pictures is
            // filled.
            mBasePresenter.load();
        }
    }

    public static class PicturesPresenter extends BasePresenter<PicturesActivity> {
        PicturesPresenter(PicturesActivity view) {
            super(view);
        }

        void load() {
            // Only onSuccess stores the data, so a failed fetch leaves pictures null and the
            // waiting test times out.
            addApiCallback(getHttpService().get(ApiService.class).getIndextvpictureList(), new ApiCallback<List<TvPictureBean>>() {
                @Override
                public void onSuccess(List<TvPictureBean> data) {
                    view.pictures = data;
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onCompleted() {
                }
            });
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            view.lifecycle.add("create");
        }

        @Override
        public void onResume() {
            view.lifecycle.add("resume");
        }

        @Override
        public void onDestroy() {
            // The name is added after super.onDestroy(), so it is recorded only if the base
            // teardown returns normally.
            super.onDestroy();
            view.lifecycle.add("destroy");
        }
    }

    /**
     * Builds its list and adapter in code in initView; empties counts loadEmpty calls, which the
     * retry test waits on.
     */
    public static class PagesActivity extends BaseListActivity<VideoBean, PagesPresenter> {
        XRecyclerView list;
        EduDatasAdapter adapter;
        int empties;

        @Override
        public PagesPresenter createPresenter() {
            return new PagesPresenter(this);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initView() {
            list = new XRecyclerView(this, null);
            adapter = new EduDatasAdapter(this);
            list.setAdapter(adapter);
        }

        @Override
        protected void initData() {
            mBasePresenter.getListData();
        }

        @Override
        public XRecyclerView getXRefreshView() {
            return list;
        }

        @Override
        public BaseAdapter<VideoBean> getAdapter() {
            return adapter;
        }

        @Override
        public void loadEmpty() {
            super.loadEmpty();
            // Counted after the base handling, so the test's wait ends only once that handling is
            // done.
            empties++;
        }
    }

    public static class PagesPresenter extends BaseListPresenter<VideoBean, PagesActivity> {
        /**
         * asked records every page number requested, in order; setting down makes each later
         * request fail.
         */
        final List<Integer> asked = new ArrayList<>();
        boolean down;

        PagesPresenter(PagesActivity view) {
            super(view);
        }

        @Override
        protected Observable<? extends IPageResponse<VideoBean>> getListObservable(int page, boolean isLoadMore) {
            asked.add(page);
            if (down) {
                // The failure comes from the observable itself, so the presenter's error path
                // runs.
                return Observable.error(new IOException("down"));
            }
            IPageModel<VideoBean> rows = new IPageModel<VideoBean>() {
                @Override
                public List<VideoBean> getRows() {
                    return List.of(new VideoBean());
                }

                @Override
                public boolean isNotLoadMore() {
                    return false;
                }
            };
            return Observable.just(new IPageResponse<VideoBean>() {
                @Override
                public IPageModel<VideoBean> getData() {
                    return rows;
                }

                @Override
                public int getCode() {
                    return 0;
                }

                @Override
                public String getInfo() {
                    return "";
                }

                @Override
                public boolean isSuccess() {
                    return true;
                }
            });
        }
    }

    /**
     * Trace: setup asks for page 1 (one item); onLoadMore asks page 2, making two items; with down
     * set, page 3 fails and the test expects one loadEmpty; the next onLoadMore asks page 3 again,
     * not 4, giving [1, 2, 3, 3].
     */
    @Test
    public void aListAsksForAFailedPageAgain() {
        PagesActivity activity = Robolectric.setupActivity(PagesActivity.class);
        activity.onLoadMore();
        Backend.await(() -> activity.adapter.getItemCount() == 2);
        activity.mBasePresenter.down = true;
        activity.onLoadMore();
        Backend.await(() -> activity.empties == 1);
        activity.mBasePresenter.down = false;
        activity.onLoadMore();
        assertEquals(List.of(1, 2, 3, 3), activity.mBasePresenter.asked);
    }

    @Test
    public void thePresenterReachesItsHttpServiceAndFollowsTheScreen() {
        Backend.get();
        ActivityController<PicturesActivity> controller = Robolectric.buildActivity(PicturesActivity.class).setup();
        PicturesActivity activity = controller.get();
        Backend.await(() -> activity.pictures != null);
        assertTrue(activity.pictures.size() >= 5);
        controller.pause().stop().destroy();
        // Pause and stop add nothing, as the presenter records only create, resume and destroy.
        assertEquals(List.of("create", "resume", "destroy"), activity.lifecycle);
    }

    @Test
    public void aScreenWithoutAToolbarIgnoresToolbarCalls() {
        Backend.get();
        // Passes as long as this call throws nothing.
        Robolectric.setupActivity(PicturesActivity.class).setRightDrawable(android.R.drawable.ic_menu_search);
    }

    @Test
    public void anAppendedPageIsToldAsInsertedAtTheEnd() {
        EduDatasAdapter adapter = new EduDatasAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new ArrayList<>(List.of(new VideoBean())));
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + " " + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + " " + count);
            }
        });
        adapter.addDataListFromLast(List.of(new VideoBean(), new VideoBean()));
        // Appending two items to a one-item list must be reported as one insert at position 1 of
        // count 2, with no change notice.
        assertEquals(List.of("inserted 1 2"), told);
    }
}
