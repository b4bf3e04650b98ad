/*
 * Shows a two-level category filter above a paged course grid, driven by the D-pad and backed by
 * TeacherMainPersenter. Category titles arrive through loadTitleDatas and fill row one. Selecting
 * a row-one item rebuilds row two from that category's course array, with a leading "全部" entry.
 * Selecting a row-two item requests page 1 of courses for both ids, and reaching the grid's bottom
 * row appends later pages. Key interceptors move focus between the three grids on up and down and
 * keep the chosen titles highlighted while focus is elsewhere.
 */
package com.pridelio.tv.teacher.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.teacher.iview.TeacherMainIView;
import com.pridelio.tv.teacher.model.CategoryCourseArrayBean;
import com.pridelio.tv.teacher.model.SubjectCayrgoryBean;
import com.pridelio.tv.teacher.model.TitleBean;
import com.pridelio.tv.teacher.persenter.TeacherMainPersenter;
import com.pridelio.tv.teacher.view.adapter.DatasAdapter;
import com.pridelio.tv.teacher.view.adapter.TitleCommonAdapter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.widget.BaseGridView;
import com.pridelio.widget.leanback.widget.HorizontalLoadMoreGridView;
import com.pridelio.widget.leanback.widget.OnChildSelectedListener;
import com.pridelio.widget.leanback.widget.OnLoadMoreListener;
import com.pridelio.widget.leanback.widget.VerticalLoadMoreGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名录 - 老师
 */
public class TeacherMainActivity extends BaseActivity<TeacherMainPersenter> implements TeacherMainIView, BaseAdapter.OnItemClickListener,
        OnLoadMoreListener, OnChildSelectedListener, BaseGridView.OnKeyInterceptListener, TitleCommonAdapter.OnItemSelectListener {
    private HorizontalLoadMoreGridView recyclerview_1;
    private TitleCommonAdapter mAdapterOne;
    private HorizontalLoadMoreGridView recyclerview_2;
    private TitleCommonAdapter mAdapterTwo;
    private VerticalLoadMoreGridView mRecyclerView;
    private DatasAdapter mDatasAdapter;
    private FrameLayout ly_empty;
    /**
     * The index fields point into mListOne and mListTwo, and the id fields are what each getDatas
     * call is filtered by.
     */
    private int selectPositionOne, selectPositionTwo;//记录选择的位置
    private String selectPositionOneId, selectPositionTwoId;//记录选择的位置
    List<TitleBean> mListOne = new ArrayList<>();
    List<TitleBean> mListTwo = new ArrayList<>();
    /**
     * The raw categories are kept so setTwoDefData can rebuild row two from a row-one position.
     */
    private List<SubjectCayrgoryBean> mSubjectCayrgoryBeans;
    /**
     * This is 0 right after a row-one selection, which forces the next row-two selection to load
     * index 0 ("全部"). It is then set to 1, so later selections use their own position.
     */
    private int resetTag;
    /**
     * The number of the last requested page. It is reset to 1 on every filter change and raised by
     * loadMore.
     */
    int page = 1;
    /**
     * The last first-page result. Row two checks it so focus cannot move down onto an empty grid.
     */
    private List<VideoBean> mCourseBeanList;
    /**
     * The row-two position actually under the cursor, even when resetTag forced selectPositionTwo
     * to 0. The highlight helpers and the row-one down handler index by it.
     */
    private int oldPosition;
    /**
     * The last selected content position, read by the up-key interceptor.
     */
    private int selectDataPosition;

    @Override
    public TeacherMainPersenter createPresenter() {
        return new TeacherMainPersenter(this);
    }

    @Override
    protected void initView() {
        // The empty view starts hidden, and loadContentDatas toggles it against the content grid.
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        ly_empty.setVisibility(View.GONE);
        //1
        recyclerview_1 = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_1);
        recyclerview_1.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Only leaving the bottom row is handled; otherwise false is returned
                            // and the grid moves focus itself.
                            if (recyclerview_1.isFocusOnBottomRow()) {
                                //如果焦点在最后一行（焦点在tv上）
                                recyclerview_2.requestFocus();
                                updateOneTitleDataState();
                                clearAllTwoTitleSelectState();
                                if (mListTwo != null && mListTwo.size() > 0) {
                                    // This reloads page 1 when the cursor's row-two item differs
                                    // from the one last loaded. For example, landing on row-two
                                    // position 3 right after a row-one change loads index 0
                                    // because of resetTag, so oldPosition 3 differs from
                                    // selectPositionTwo 0. Pressing down here then loads
                                    // mListTwo.get(3)'s id.
                                    if (oldPosition != selectPositionTwo) {
                                        selectPositionTwoId = mListTwo.get(oldPosition).getId();
                                        mBasePresenter.getDatas(1, selectPositionOneId, selectPositionTwoId, false);
                                        page = 1;
                                    }
                                }

                                // Returning true consumes the key, so the grid does not also move
                                // focus.
                                result = true;
                            }
                            break;

                        default:
                            break;
                    }
                }
                return result;
            }
        });
        recyclerview_1.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectPositionOne = position;
                // A negative position still updates selectPositionOne but rebuilds nothing.
                if (position >= 0) {
                    selectPositionOneId = mListOne.get(position).getId();
                    setTwoDefData(selectPositionOne);
                    // Because row two is rebuilt and resetTag is cleared, the next row-two
                    // selection loads the "全部" entry.
                    resetTag = 0;
                }
            }
        });


        recyclerview_2 = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_2);
        recyclerview_2.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectPositionTwo = position;
                oldPosition = position;
                // For example, with resetTag 0 and position 4, selectPositionTwo becomes 0 and
                // oldPosition 4. The request uses index 0's null id, and resetTag becomes 1.
                if (resetTag == 0) {
                    selectPositionTwo = 0;
                    resetTag = 1;
                }
                if (position >= 0) {
                    selectPositionTwoId = mListTwo.get(selectPositionTwo).getId();
                    mBasePresenter.getDatas(1, selectPositionOneId, selectPositionTwoId, false);
                    // Page 1 replaces the content, so the counter restarts and the next loadMore
                    // asks for page 2.
                    page = 1;
                }
            }
        });
        recyclerview_2.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            //没有内容时拦截向下键
                            if (mCourseBeanList == null || mCourseBeanList.size() == 0)
                                return true;
                            if (recyclerview_2.isFocusOnBottomRow()) {
                                //如果焦点在最后一行（焦点在tv上）
                                mRecyclerView.requestFocus();
                                // Marks oldPosition so the row-two title stays highlighted while
                                // focus is in the content grid.
                                setTwoTitleSelectState();
                                result = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (recyclerview_2.isFocusOnTopRow()) {
                                recyclerview_1.requestFocus();
                                // Clearing and then marking leaves only oldPosition highlighted in
                                // row two while focus is in row one.
                                clearAllTwoTitleSelectState();
                                setTwoTitleSelectState();
                                result = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return result;
            }
        });
        // Both title rows report focus changes to onItemSelect, which swaps the item background.
        mAdapterOne = new TitleCommonAdapter(this);
        mAdapterOne.setOnItemSelectListener(this);
        recyclerview_1.setAdapter(mAdapterOne);

        mAdapterTwo = new TitleCommonAdapter(this);
        mAdapterTwo.setOnItemSelectListener(this);
        recyclerview_2.setAdapter(mAdapterTwo);

        //content 数据
        mRecyclerView = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview_data);
        // The activity itself handles clicks, load-more, child selection and up-key interception
        // for the content grid.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDatasAdapter = new DatasAdapter(this);
        mRecyclerView.setAdapter(mDatasAdapter);
        mDatasAdapter.setItemClickListener(this);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnChildSelectedListener(this);
        mRecyclerView.setOnKeyInterceptListener(this);

    }

    private void updateOneTitleDataState() {
        // Highlights the first-row item whose category is active while focus moves below it, and
        // only that one.
        for (int i = 0; i < mListOne.size(); i++) {
            if (mAdapterOne.getData().get(i).isSelect() && i != selectPositionOne) {
                mAdapterOne.getData().get(i).setSelect(false);
                mAdapterOne.notifyItemChanged(i);
            }
        }
        mAdapterOne.getData().get(selectPositionOne).setSelect(true);
        mAdapterOne.notifyItemChanged(selectPositionOne);
    }

    private void clearAllTwoTitleSelectState() {
        // Unhighlights every row-two title except oldPosition. It loops by mListTwo's size while
        // reading the adapter's data, so both are expected to hold the same items.
        for (int i = 0; i < mListTwo.size(); i++) {
            if (mAdapterTwo.getData().get(i).isSelect()) {
                if (i != oldPosition) {
                    mAdapterTwo.getData().get(i).setSelect(false);
                    mAdapterTwo.notifyItemChanged(i);
                }
            }
        }
    }

    private void setTwoTitleSelectState() {
        // Expects oldPosition to be a valid index in row two's data.
        mAdapterTwo.getData().get(oldPosition).setSelect(true);
        mAdapterTwo.notifyItemChanged(oldPosition);
    }

    @Override
    protected void initData() {
        // Both requests start together. The first content page is asked for with no category ids,
        // before any title is chosen.
        mBasePresenter.getCategoryListDatas();
        mBasePresenter.getDatas(1, null, null, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current data, which includes any appended pages.
        VideoBean videoBean = mDatasAdapter.getData().get(position);
        getRouterService()
                .create(RouterTable.class)
                .VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
    }

    @Override
    public void loadMore() {
        // The page number advances before the request, for example from 1 to 2 after the first
        // page.
        page++;
        mBasePresenter.getDatas(page, selectPositionOneId, selectPositionTwoId, true);
        // The load is marked finished when its reply arrives, so no other page is asked for before.
    }

    @Override
    public void showMsgLoading() {

    }

    @Override
    public void showMsgAllLoaded() {

    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        selectDataPosition = position;
        // A selection landing on the grid's bottom row calls the grid's loadMoreData, and this
        // activity is registered as its load-more listener.
        if (mRecyclerView.isFocusOnBottomRow(view, position)) {
            mRecyclerView.loadMoreData();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the first three items, positions 0 to 2, send focus back up to row two;
                    // from any other position the grid moves up normally.
                    if (selectDataPosition == 0 || selectDataPosition == 1 || selectDataPosition == 2) {
                        recyclerview_2.requestFocus();
                        result = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private void setTwoDefData(int position) {
        // Row two is rebuilt from scratch: "全部" comes first, pre-selected and with a null id, then
        // one title per course-array entry. Row-two index i+1 therefore maps to coursearray index
        // i.
        mListTwo.clear();
        TitleBean bean = new TitleBean();
        bean.setTitle("全部");
        bean.setSelect(true);
        bean.setId(null);
        mListTwo.add(bean);
        // Expects position to be a valid index into mSubjectCayrgoryBeans.
        List<CategoryCourseArrayBean> coursearray = mSubjectCayrgoryBeans.get(position).getCoursearray();
        for (int i = 0; i < coursearray.size(); i++) {
            TitleBean b = new TitleBean();
            b.setTitle(coursearray.get(i).getName());
            b.setId(coursearray.get(i).getId());
            b.setSelect(false);
            mListTwo.add(b);
        }
        mAdapterTwo.setData(mListTwo);
    }

    private void setOneDefData() {
        // Appends one unhighlighted title per category, in the order received, without clearing
        // mListOne first.
        for (int i = 0; i < mSubjectCayrgoryBeans.size(); i++) {
            TitleBean bean = new TitleBean();
            bean.setTitle(mSubjectCayrgoryBeans.get(i).getName());
            bean.setId(mSubjectCayrgoryBeans.get(i).getId());
            bean.setSelect(false);
            mListOne.add(bean);
        }
        mAdapterOne.setData(mListOne);
    }

    @Override
    public void loadTitleDatas(List<SubjectCayrgoryBean> model) {
        mSubjectCayrgoryBeans = model;
        setOneDefData();
        // An empty list leaves row two empty.
        if (model.size() > 0) {
            // Row two defaults to the first category's children, matching row one's initial
            // position.
            setTwoDefData(0);
        }
    }

    @Override
    public void loadContentDatas(List<VideoBean> courseBeanList) {
        // The list is stored before the empty check, so an empty result also blocks the down key
        // from row two.
        mCourseBeanList = courseBeanList;
        // A new query pages on from here.
        mRecyclerView.notifyMoreLoaded();
        // An empty result hides the grid and shows ly_empty. The adapter keeps its earlier items,
        // which are no longer visible.
        if (courseBeanList.size() == 0) {
            //没有数据给提示
            mRecyclerView.setVisibility(View.GONE);
            ly_empty.setVisibility(View.VISIBLE);
        } else {
            mDatasAdapter.setData(courseBeanList);
            mRecyclerView.setVisibility(View.VISIBLE);
            ly_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreContentDatas(List<VideoBean> courseBeanList) {
        // Further pages are appended; an empty page adds nothing and is the end, so no more pages
        // are asked for until a new query.
        mDatasAdapter.addDataListFromLast(courseBeanList);
        if (courseBeanList.size() != 0) {
            mRecyclerView.notifyMoreLoaded();
        }
    }

    @Override
    public void onItemSelect(View v, boolean hasFocus, int position) {
        // The focus state alone picks the highlight drawable or a transparent background for the
        // title item.
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.block_item_focus);
        } else {
            v.setBackgroundResource(R.color.transparent);
        }
    }
}
