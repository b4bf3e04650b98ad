/*
 * Shows a TV screen for browsing courses, with three horizontal filter rows above a vertical grid
 * of course results. The presenter's category data arrives in loadTitleDatas, and each top-row
 * category fills row two with its subjects and, when it has grades, row three; rows two and three
 * start with an item whose id is null. Focus changes and D-pad presses in the rows set
 * selectPositionOneId, selectPositionTwoId and selectPositionThreeId, then ask the presenter for
 * page 1 of courses, which loadContentDatas shows. Reaching the bottom row of the result grid asks
 * for the next page, which loadMoreContentDatas appends, and page holds the last page asked for.
 * The key interceptors move focus between the rows and the grid by hand and keep the highlight on
 * the row item the user left.
 */
package com.pridelio.tv.k12.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.http.bean.EducationTypeBean;
import com.pridelio.tv.k12.iview.EducationIView;
import com.pridelio.tv.k12.persenter.EducationPersenter;
import com.pridelio.tv.k12.view.adapter.EduDatasAdapter;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.teacher.model.TitleBean;
import com.pridelio.tv.teacher.view.adapter.TitleCommonAdapter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.widget.BaseGridView;
import com.pridelio.widget.leanback.widget.HorizontalLoadMoreGridView;
import com.pridelio.widget.leanback.widget.OnChildSelectedListener;
import com.pridelio.widget.leanback.widget.OnLoadMoreListener;
import com.pridelio.widget.leanback.widget.VerticalLoadMoreGridView;

import java.util.ArrayList;
import java.util.List;

public class EducationYouthActivity extends BaseActivity<EducationPersenter> implements EducationIView,
        TitleCommonAdapter.OnItemSelectListener, BaseAdapter.OnItemClickListener,OnLoadMoreListener, OnChildSelectedListener, BaseGridView.OnKeyInterceptListener{

    /**
     * The three filter rows from top to bottom; row three is hidden when the chosen category has
     * no grades.
     */
    private HorizontalLoadMoreGridView recyclerview_1, recyclerview_2, recyclerview_3;
    private TitleCommonAdapter mAdapterOne, mAdapterTwo, mAdapterThree;
    /**
     * Title items behind each filter row; the lists are cleared and refilled in place, then passed
     * to the adapters with setData.
     */
    List<TitleBean> mListOne = new ArrayList<>();
    List<TitleBean> mListTwo = new ArrayList<>();
    List<TitleBean> mListThree = new ArrayList<>();
    /**
     * Categories from the presenter; index i here matches index i in mListOne, which setTwoDefData
     * and setThreeDefData rely on when given a row-one position.
     */
    private List<EducationTypeBean> mEduCayrgoryBeans;
    private int selectPositionOne, selectPositionTwo, selectPositionThree;
    private VerticalLoadMoreGridView mRecyclerView;
    private EduDatasAdapter mDatasAdapter;
    private List<VideoBean> mCourseBeanList;
    /**
     * Last page asked for under the current filters; every new filter query sets it back to 1, and
     * loadMore adds 1 before asking.
     */
    int page = 1;
    /**
     * Ids of the chosen item in each row; null stands for a leading item with a null id, or for
     * row three no pick since the row was rebuilt.
     */
    private String selectPositionOneId, selectPositionTwoId, selectPositionThreeId;
    private FrameLayout ly_empty;
    /**
     * oldPosition is the row-two index that focus last landed on, while selectPositionTwo can be
     * forced to 0 right after a row-one change.
     */
    private int oldPosition, oldThreePosition;
    private String type;
    /**
     * Set to 0 by a row-one selection and to 1 after the first row-two selection that follows it.
     */
    private int resetTag;
    @Override
    public EducationPersenter createPresenter() {
        return new EducationPersenter(this);
    }


    @Override
    protected void initView() {
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        ly_empty.setVisibility(View.GONE);
        recyclerview_1 = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_1);
        // Only ACTION_DOWN is handled; returning true stops the grid's own focus search, so focus
        // moves only where this code sends it.
        recyclerview_1.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean consumed = false;
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (recyclerview_1.isFocusOnBottomRow()) {
                                recyclerview_2.requestFocus();
                                consumed = true;
                                // Keeps the row-one item highlighted after focus leaves, then
                                // drops stale row-two highlights except at oldPosition.
                                updateOneTitleDataState();
                                clearAllTwoTitleSelectState();
                                // Re-queries with the focused row-two item when its index differs
                                // from selectPositionTwo, as after resetTag forced the latter to
                                // 0. Example: oldPosition 3 and selectPositionTwo 0 give a page-1
                                // query with the id of mListTwo item 3.
                                if (mListTwo != null && mListTwo.size() > 0 && (oldPosition != selectPositionTwo)) {
                                    selectPositionTwoId = mListTwo.get(oldPosition).getId();
                                    mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, null, false);
                                    page = 1;
                                }
                            }
                            break;
                    }
                }
                return consumed;
            }
        });
        recyclerview_1.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                // A negative position is only stored; a real selection rebuilds rows two and three
                // for that category.
                selectPositionOne = position;
                if (position >= 0) {
                    selectPositionOneId = mListOne.get(position).getId();
                    setTwoDefData(selectPositionOne); //设置二级数据
                    setThreeDefData(selectPositionOne);
                    // Makes the next row-two selection query with index 0, the null-id item,
                    // wherever focus lands.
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
                // Row three is rebuilt from the current category on every row-two move, so each
                // move in row two drops any grade pick.
                setThreeDefData(selectPositionOne); //设置三级数据
                // Example: after a row-one change, focus arriving at row-two index 2 sets
                // oldPosition to 2 but queries with index 0; later moves query with the index
                // focused.
                if (resetTag == 0) {
                    selectPositionTwo = 0;
                    resetTag = 1;
                }
                if (position >= 0) {
                    selectPositionTwoId = mListTwo.get(selectPositionTwo).getId();
                    // Row-two queries pass null in place of the row-three id.
                    mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, null, false);
                    page = 1;
                }
            }
        });

        recyclerview_2.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean consumed = false;
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Going up, the row-two highlight is redrawn at oldPosition after the
                            // others are cleared, so the chosen subject stays marked while row one
                            // has focus.
                            if (recyclerview_2.isFocusOnTopRow()) {
                                recyclerview_1.requestFocus();
                                consumed = true;
                                clearAllTwoTitleSelectState();
                                setTwoTitleSelectState();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down goes to row three when it shows, otherwise straight to the
                            // result grid.
                            if (recyclerview_2.isFocusOnBottomRow()) {
                                consumed = true;
                                if (recyclerview_3.getVisibility() == View.VISIBLE) {
                                    recyclerview_3.requestFocus();
                                }else {
                                    // With an empty course list there is nothing to focus below,
                                    // so the key is swallowed and focus stays in row two.
                                    // mCourseBeanList is null until the first loadContentDatas, and
                                    // a down press before that is swallowed as well.
                                    if(mCourseBeanList == null || mCourseBeanList.size()==0){
                                        consumed = true;
                                        break;
                                    }
                                    mRecyclerView.requestFocus();
                                }
                                // Leaving row two downward keeps its highlight and clears stale
                                // row-three highlights except at selectPositionThree.
                                setTwoTitleSelectState();
                                clearAllThreeTitleSelectState();
                                // mListThree is empty when row three is hidden, so then no query
                                // is made here; the subject id comes from oldPosition rather than
                                // selectPositionTwo, which may have been forced to 0.
                                if (mListTwo != null && mListTwo.size() > 0 && mListThree != null && mListThree.size() > 0) {
                                    selectPositionTwoId = mListTwo.get(oldPosition).getId(); //二级ID
                                    mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, false);
                                    page = 1;
                                }
                            }
                            break;
                    }
                }
                return consumed;
            }
        });

        recyclerview_3 = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_3);
        recyclerview_3.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                // Each row-three move queries page 1 with all three ids, the subject being
                // selectPositionTwoId as last set.
                selectPositionThree = position;
                oldThreePosition = position;
                selectPositionThreeId = mListThree.get(selectPositionThree).getId();
                mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, false);
                page = 1;
            }
        });

        recyclerview_3.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean consumed = false;
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up from row three marks the item at selectPositionThree so it stays
                            // highlighted.
                            if (recyclerview_3.isFocusOnTopRow()) {
                                recyclerview_2.requestFocus();
                                consumed = true;
                                setThreeTitleSelectState();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (recyclerview_3.isFocusOnBottomRow()) {
                                // As in row two, a down press with an empty course list is
                                // swallowed and focus stays in row three.
                                if(mCourseBeanList.size()==0){
                                    consumed = true;
                                    break;
                                }
                                consumed = true;
                                mRecyclerView.requestFocus();
                                setThreeTitleSelectState();
                            }
                            break;
                    }
                }
                return consumed;
            }
        });
        // All three title rows report focus changes to onItemSelect, which draws the focus
        // background.
        mAdapterOne = new TitleCommonAdapter(this);
        mAdapterOne.setOnItemSelectListener(this);
        recyclerview_1.setAdapter(mAdapterOne);
        mAdapterTwo = new TitleCommonAdapter(this);
        mAdapterTwo.setOnItemSelectListener(this);
        recyclerview_2.setAdapter(mAdapterTwo);
        mAdapterThree = new TitleCommonAdapter(this);
        mAdapterThree.setOnItemSelectListener(this);
        recyclerview_3.setAdapter(mAdapterThree);
        // Result grid wiring: clicks open the detail screen, bottom-row selection starts paging,
        // and key presses in the grid go to onInterceptKeyEvent.
        mRecyclerView = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview_data);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDatasAdapter = new EduDatasAdapter(this);
        mRecyclerView.setAdapter(mDatasAdapter);
        mDatasAdapter.setItemClickListener(this);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnChildSelectedListener(this);
        mRecyclerView.setOnKeyInterceptListener(this);

    }

    /**
     * Assumes the adapter data holds TitleBean items and that selectPositionOne is a valid index.
     * Only that item stays highlighted.
     */
    private void updateOneTitleDataState() {
        for (int i = 0; i < mListOne.size(); i++) {
            if (mAdapterOne.getData().get(i).isSelect() && i != selectPositionOne) {
                mAdapterOne.getData().get(i).setSelect(false);
                mAdapterOne.notifyItemChanged(i);
            }
        }
        mAdapterOne.getData().get(selectPositionOne).setSelect(true);
        mAdapterOne.notifyItemChanged(selectPositionOne);
    }

    /**
     * Removes highlights in row three except at selectPositionThree; that item's flag is left as
     * it is.
     */
    private void clearAllThreeTitleSelectState() {
        for (int i = 0; i < mListThree.size(); i++) {
            if (mAdapterThree.getData().get(i).isSelect() && i != selectPositionThree) {
                mAdapterThree.getData().get(i).setSelect(false);
                mAdapterThree.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same for row two, keeping oldPosition, where focus last landed, rather than
     * selectPositionTwo.
     */
    private void clearAllTwoTitleSelectState() {
        for (int i = 0; i < mListTwo.size(); i++) {
            if (mAdapterTwo.getData().get(i).isSelect() && i != oldPosition) {
                mAdapterTwo.getData().get(i).setSelect(false);
                mAdapterTwo.notifyItemChanged(i);
            }
        }
    }

    /**
     * Reads mAdapterThree's data, so selectPositionThree must lie within the current row-three
     * list.
     */
    private void setThreeTitleSelectState() {
        mAdapterThree.getData().get(selectPositionThree).setSelect(true);
        mAdapterThree.notifyItemChanged(selectPositionThree);
    }

    /**
     * Marks the item at oldPosition selected and redraws only that item.
     */
    private void setTwoTitleSelectState() {
        mAdapterTwo.getData().get(oldPosition).setSelect(true);
        mAdapterTwo.notifyItemChanged(oldPosition);

    }


    @Override
    protected void initData() {
        // type comes from the launching intent and is handed out by getType; the presenter is then
        // asked for the filter data.
        type = getIntent().getStringExtra("type");
        mBasePresenter.getTitleDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }


    @Override
    public void onItemSelect(View v, boolean hasFocus, int position) {
        // Only the focus background changes here; the selected flag on TitleBean is handled by the
        // key and selection handlers.
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.block_item_focus);
        } else {
            v.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Copies the item's id into courseid before handing the VideoBean, with its video type, to
        // the detail screen.
        VideoBean videoBean = mDatasAdapter.getData().get(position);
        videoBean.setCourseid(videoBean.getId());
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
    }


    /**
     * The page number is advanced before the request is made. notifyMoreLoaded runs when the data
     * arrives, so the grid asks for no other page before this one has loaded.
     */
    @Override
    public void loadMore() {
        page += 1;
        mBasePresenter.getCourseDatas(page, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, true);
    }

    @Override
    public void showMsgLoading() {

    }

    @Override
    public void showMsgAllLoaded() {

    }

    private int selectDataPosition;
    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Remembers the focused result index for the up-key check; reaching the bottom row asks
        // the grid for more data, and this activity is its load-more listener.
        selectDataPosition = position;
        if(mRecyclerView.isFocusOnBottomRow(view,position)){
            mRecyclerView.loadMoreData();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean consumed = false;
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Any of the first three result positions sends up-presses to row two, even
                    // when row three is shown. Example: position 1 jumps to row two, position 5 is
                    // left to the grid.
                    if (selectDataPosition==0||selectDataPosition==1||selectDataPosition==2) {
                        recyclerview_2.requestFocus();
                        consumed = true;
                    }
                    break;
            }
        }
        return consumed;
    }

    private void setThreeDefData(int position) {
        mListThree.clear();
        // A rebuilt or hidden row three filters nothing until a pick in it.
        selectPositionThreeId = null;
        if (mEduCayrgoryBeans.get(position).getGrades() != null && mEduCayrgoryBeans.get(position).getGrades().size() > 0) {
            TitleBean bean = new TitleBean();
            // "全部" heads row three with a null id and starts selected, so grade k from getGrades
            // sits at index k+1. Example: 4 grades give 5 items.
            bean.setTitle("全部");
            bean.setSelect(true);
            bean.setId(null);
            mListThree.add(bean);
            List<EducationTypeBean> coursearray = mEduCayrgoryBeans.get(position).getGrades();
            for (int i = 0; i < coursearray.size(); i++) {
                TitleBean b = new TitleBean();
                b.setTitle(coursearray.get(i).getName());
                b.setId(coursearray.get(i).getId());
                b.setSelect(false);
                mListThree.add(b);
            }
            mAdapterThree.setData(mListThree);
            recyclerview_3.setVisibility(View.VISIBLE);
        } else {
            recyclerview_3.setVisibility(View.GONE);
        }
    }

    private void setTwoDefData(int position) {
        mListTwo.clear();
        TitleBean bean = new TitleBean();
        // Same leading null-id item for row two; subject k from getSubjects sits at index k+1, and
        // this row stays shown even with no subjects.
        bean.setTitle("全部");
        bean.setSelect(true);
        bean.setId(null);
        mListTwo.add(bean);
        List<EducationTypeBean> coursearray = mEduCayrgoryBeans.get(position).getSubjects();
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
        // Row one has no leading item; entries start unselected and keep the category order.
        for (int i = 0; i < mEduCayrgoryBeans.size(); i++) {
            TitleBean bean = new TitleBean();
            bean.setTitle(mEduCayrgoryBeans.get(i).getName());
            bean.setId(mEduCayrgoryBeans.get(i).getId());
            bean.setSelect(false);
            mListOne.add(bean);
        }
        mAdapterOne.setData(mListOne);
    }


    @Override
    public String getType() {
        return type;
    }

    @Override
    public void loadTitleDatas(List<EducationTypeBean> educationTypeBeans) {
        // Kept for the row-two and row-three rebuilds on each row-one selection.
        this.mEduCayrgoryBeans = educationTypeBeans;
        setOneDefData();//设置一级默认数据
        // An empty list leaves rows two and three empty.
        if (educationTypeBeans.size() > 0) {
            setTwoDefData(0);//设置二级数据
            setThreeDefData(0);
        }
    }

    @Override
    public void loadContentDatas(List<VideoBean> courseBeanList) {
        this.mCourseBeanList =courseBeanList;
        // A new query pages on from here.
        mRecyclerView.notifyMoreLoaded();
       // An empty result hides the grid and shows ly_empty; the adapter keeps its earlier items
       // while hidden.
       if(courseBeanList.size()==0){
           mRecyclerView.setVisibility(View.GONE);
           ly_empty.setVisibility(View.VISIBLE);
       }else {
           mDatasAdapter.setData(courseBeanList);
           mRecyclerView.setVisibility(View.VISIBLE);
           ly_empty.setVisibility(View.GONE);
       }
    }

    @Override
    public void loadMoreContentDatas(List<VideoBean> courseBeanList) {
        // Appends to the items that loadContentDatas and earlier pages put in the adapter.
        mDatasAdapter.addDataListFromLast(courseBeanList);
        // An empty page is the end: no more pages are asked for until a new query.
        if (courseBeanList.size() != 0) {
            mRecyclerView.notifyMoreLoaded();
        }
    }


}
