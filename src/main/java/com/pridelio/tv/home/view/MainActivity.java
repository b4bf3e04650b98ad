/*
 * Drives the TV home screen, a vertical leanback grid of rows whose clicks are routed to other
 * screens. initView builds the grid and adapter. initData passes this activity to the presenter's
 * database setup. onResume refreshes the user and requests the watch history each time the page
 * shows. Rows arrive through the HomeView callback loadDate, which fills the adapter and hides the
 * welcome image. onItemClick uses the clicked row's type and the clicked child view's id to pick a
 * destination through RouterTable, and the back key asks for confirmation before finishing.
 */
package com.pridelio.tv.home.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.home.iview.HomeView;
import com.pridelio.tv.home.model.MainPageModel;
import com.pridelio.tv.home.persenter.MainPagePresenter;
import com.pridelio.tv.home.view.adapter.MainPageAdapter;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.widget.GridLayoutManager;
import com.pridelio.widget.leanback.widget.OnChildSelectedListener;
import com.pridelio.widget.leanback.widget.VerticalLoadMoreGridView;

import java.util.List;

import tcking.github.com.giraffeplayer2.TvConfirmDialog;

/**
 * 首页
 */

public class MainActivity extends BaseActivity<MainPagePresenter> implements HomeView, BaseAdapter.OnItemClickListener, OnChildSelectedListener
{
    /**
     * Owns the row models; onItemClick reads rows back from its data list by adapter position, so
     * that list must match what is on screen.
     */
    private MainPageAdapter mAdapter;
    private VerticalLoadMoreGridView mRecyclerView;
    /**
     * Welcome image that loadDate hides once row data arrives.
     */
    private ImageView mImageView;

    @Override
    public MainPagePresenter createPresenter()
    {
        // Passes this activity, the HomeView implementation, into the presenter.
        return new MainPagePresenter(this);
    }

    /**
     * Handles a new intent delivered to an existing instance; only the user refresh is repeated
     * here, and the grid and adapter held in the fields are kept as they are.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        refreshUser();
    }

    @Override
    protected void initView()
    {
        mRecyclerView = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview);
        mImageView = (ImageView) findViewById(R.id.iv_welcome);

        GridLayoutManager manager = new GridLayoutManager(mRecyclerView);
        // 1 = vertical
        manager.setOrientation(1);
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, RecyclerView does not animate rows when they change.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new MainPageAdapter(this);
        mAdapter.setItemClickListener(this);
        // Stable ids must be enabled before setAdapter on the next line, because RecyclerView
        // rejects this change once the adapter has registered observers; the adapter's getItemId
        // must then return a fixed id per row.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnChildSelectedListener(this);
    }

    @Override
    protected void initData()
    {
        // Passes this activity to the presenter's database setup; the history request in onResume
        // goes through the same presenter.
        mBasePresenter.initDbmanager(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshUser();
        // Requested on every resume, so the history is fetched again each time the user comes back
        // to this screen.
        mBasePresenter.getHistoryRecord();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_main;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The row type picks the switch branch below; the clicked child's id then picks the target
        // inside that row.
        int type = mAdapter.getData().get(position).getType();
        int id = view.getId();
        MainPageModel m = mAdapter.getData().get(position);
        // Starts as an empty bean; in the four course rows, a click on a view other than one to
        // four opens the detail page with this empty bean.
        VideoBean videoBean = new VideoBean();
        // A row type not listed matches no case, and the click does nothing.
        switch (type)
        {
            case MainPageAdapter.BLOCK_BANNER:
                // Banner tiles open section home pages; the two education pages also receive the
                // string arguments "1" and "2".
                if (id == R.id.fhf_liqiang)
                {
                    getRouterService().create(RouterTable.class).LiqiangMainActivity(this);
                }
                else if(id == R.id.fhf_teacher)
                {
                    getRouterService().create(RouterTable.class).TeacherMainActivity(this);
                }
                else if(id == R.id.fhf_k12)
                {
                    getRouterService().create(RouterTable.class).EducationYouthActivity(this,"1");
                }
                else if(id == R.id.fhf_early_education)
                {
                    getRouterService().create(RouterTable.class).EducationBabyActivity(this,"2");
                }
                break;
            case MainPageAdapter.LI_QIANG:
               // Slot ids map to list indices, one to 0 through four to 3, so the row's home data
               // list needs an entry for the clicked slot; the chosen bean is passed on together
               // with its own video type.
               if(id == R.id.one)
                   videoBean = m.getHomeDataBeans().get(0);
               else if(id == R.id.two)
                   videoBean = m.getHomeDataBeans().get(1);
               else if(id == R.id.three)
                   videoBean = m.getHomeDataBeans().get(2);
               else if(id == R.id.four)
                   videoBean = m.getHomeDataBeans().get(3);
               getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
                break;
            case MainPageAdapter.FAMOUS_TEACHER:
                // Same slot mapping, but read from the teacher list instead of the home data list.
                if(id == R.id.one)
                    videoBean = m.getSubjectTeacherInfoBeans().get(0);
                else if(id == R.id.two)
                    videoBean = m.getSubjectTeacherInfoBeans().get(1);
                else if(id == R.id.three)
                    videoBean = m.getSubjectTeacherInfoBeans().get(2);
                else if(id == R.id.four)
                    videoBean = m.getSubjectTeacherInfoBeans().get(3);
                // The detail page receives the teacher bean with its courseid set to its own id.
                videoBean.setCourseid(videoBean.getId());
                getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
                break;
            case MainPageAdapter.CLASS_ROOM:
                // The classroom and new-parent rows use the same mapping over getHomeDataBeans as
                // the liqiang row, so these three branches differ only in the row type they match.
                if(id == R.id.one)
                    videoBean = m.getHomeDataBeans().get(0);
                else if(id == R.id.two)
                    videoBean = m.getHomeDataBeans().get(1);
                else if(id == R.id.three)
                    videoBean = m.getHomeDataBeans().get(2);
                else if(id == R.id.four)
                    videoBean = m.getHomeDataBeans().get(3);
                getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
                break;
            case MainPageAdapter.NEW_PARENT:
                if(id == R.id.one)
                    videoBean = m.getHomeDataBeans().get(0);
                else if(id == R.id.two)
                    videoBean = m.getHomeDataBeans().get(1);
                else if(id == R.id.three)
                    videoBean = m.getHomeDataBeans().get(2);
                else if(id == R.id.four)
                    videoBean = m.getHomeDataBeans().get(3);
                getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
                break;
            case MainPageAdapter.TOP:
                // The two account ids split login from the personal page; the other three buttons
                // open the history, favourites and search screens.
                if (id == R.id.btn_nologin)
                {
                    getRouterService().create(RouterTable.class).LoginActivity(this);
                }
                else if (id == R.id.rl_has_login)
                {
                    getRouterService().create(RouterTable.class).PersonalMainActivity(this);
                }
                else if (id == R.id.btn_watch_history)
                {
                    getRouterService().create(RouterTable.class).WatchRecordActivity(this);
                }
                else if (id == R.id.btn_collect_record)
                {
                    getRouterService().create(RouterTable.class).CollectRecordActivity(this);
                }
                else if (id == R.id.btn_search)
                {
                    getRouterService().create(RouterTable.class).SearchActivity(this);
                }
                break;
            case MainPageAdapter.WATCH_HISTORY:
               // The first three history tiles rebuild a bean from stored records 0, 1 and 2,
               // copying each record's type, video id and course id; the fourth tile opens the
               // full watch record list instead.
               if(id == R.id.one_his)
               {
                   RecordEntity recordEntity = m.getHistoryRecord().get(0);
                   videoBean.setVideotype(recordEntity.getType());
                   videoBean.setId(recordEntity.getVideoId());
                   videoBean.setCourseid(recordEntity.getCourseId());
                   // Goes through pageController, which opens the same detail route as the course
                   // rows.
                   pageController(videoBean);
               }
               else if(id == R.id.two_his)
               {
                   RecordEntity recordEntity = m.getHistoryRecord().get(1);
                   videoBean.setVideotype(recordEntity.getType());
                   videoBean.setId(recordEntity.getVideoId());
                   videoBean.setCourseid(recordEntity.getCourseId());
                   pageController(videoBean);
               }
               else if(id == R.id.three_his)
               {
                   RecordEntity recordEntity = m.getHistoryRecord().get(2);
                   videoBean.setVideotype(recordEntity.getType());
                   videoBean.setId(recordEntity.getVideoId());
                   videoBean.setCourseid(recordEntity.getCourseId());
                   pageController(videoBean);
               }
               else if(id == R.id.four_his)
               {
                   getRouterService().create(RouterTable.class).WatchRecordActivity(this);
               }
               break;
        }
    }

    @Override
    public void loadDate(List<MainPageModel> data)
    {
        mAdapter.setData(data);
        // Hidden on every delivery, even for an empty list, since the size is not checked.
        mImageView.setVisibility(View.GONE);
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id)
    {

    }
    /**
     * Opens the detail route for the bean, passing its video type separately alongside the bean
     * itself.
     */
    public void pageController(VideoBean videoBean)
    {
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);

    }
    /**
     * Replaces the default back behaviour: super is not called, so the activity closes only
     * through the dialog's confirm callback, and the cancel callback takes no action.
     */
    @Override
    public void onBackPressed()
    {
        TvConfirmDialog tvConfirmDialog = new TvConfirmDialog(MainActivity.this, "您确定要退出吗？", new TvConfirmDialog.OnConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                finish();
            }
        }, new TvConfirmDialog.onCancelListener()
        {
            @Override
            public void onCancel()
            {
            }
        });
        tvConfirmDialog.show();
    }
}
