/*
 * Drives a TV browse screen with two rows of board titles, three sort buttons and a paged course
 * grid, all fed by LiqiangPersenter through the LiqiangIView callbacks. Loading starts with the
 * first-row boards. Selecting a first-row item loads its child boards into the second row.
 * Second-row selections, sort-button focus and grid scrolling each request a course page. Every
 * query reads the shared selection indexes and ids, the sort type and the page number; second-row
 * index 0 means the whole first-row board. D-pad handlers move focus between rows, buttons and
 * grid, and keep each row's highlight in step with the real selection.
 */
package com.pridelio.tv.liqiang.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.liqiang.iview.LiqiangIView;
import com.pridelio.tv.liqiang.persenter.LiqiangPersenter;
import com.pridelio.tv.liqiang.view.adapter.DatasAdapter;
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

public class LiqiangMainActivity extends BaseActivity<LiqiangPersenter> implements LiqiangIView, TitleCommonAdapter.OnItemSelectListener, BaseAdapter.OnItemClickListener, OnLoadMoreListener, OnChildSelectedListener, BaseGridView.OnKeyInterceptListener,View.OnFocusChangeListener {
    /**
     * First-row board titles. setOneTitle appends to this list rather than replacing it.
     */
    List<TitleBean> mListOne = new ArrayList<>();
    /**
     * Second-row titles, cleared and refilled by setTwoTitle. Index 0 is the "全部" entry the
     * presenter adds.
     */
    List<TitleBean> mListTwo = new ArrayList<>();
    private HorizontalLoadMoreGridView recyclerview_1;
    private HorizontalLoadMoreGridView recyclerview_2;
    private VerticalLoadMoreGridView mRecyclerView;
    private DatasAdapter mDatasAdapter;
    private FrameLayout ly_empty;
    /**
     * The last sort button that took focus. LEFT from the grid's leftmost column returns here, or
     * to mNew if no button has taken focus yet.
     */
    private View mOldFocusView;

    private TitleCommonAdapter mAdapterOne;
    private TitleCommonAdapter mAdapterTwo;
    /**
     * Index of the chosen first-row item. updateOneTitleDataState highlights it, and the index-0
     * branch of the second row reads its id.
     */
    private int selectPositionOne;
    /**
     * Second-row index the queries use. 0 sends whole-board requests with selectPositionOneId; any
     * other value sends sub-board requests with selectPositionTwoId. It can differ from the
     * focused index kept in oldPosition.
     */
    private int selectPositionTwo;
    /**
     * Position of the selected grid item, read by the grid's UP key handler.
     */
    private int selectDataPosition;
    private RadioGroup mRadioGroup;
    private RadioButton mNew;
    private RadioButton mHot;
    private RadioButton mComment;
    /**
     * Set to 0 when a first-row selection starts a new second-row load. The next second-row
     * selection flips it to 1.
     */
    private int resetTag;
    private List<VideoBean> mCourseBeanList;
    /**
     * Ids that go into requests: the first-row board for whole-board queries, and the second-row
     * entry for sub-board queries.
     */
    private String selectPositionOneId;
    private String selectPositionTwoId;
    /**
     * Index actually selected in the second row, kept even when selectPositionTwo is forced to 0.
     * The highlight helpers and the DOWN reload from the first row read it.
     */
    private int oldPosition;

    @Override
    public LiqiangPersenter createPresenter() {
        return new LiqiangPersenter(this);
    }

    @Override
    public void showMsgLoading() {

    }

    @Override
    protected void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_group);
        mNew = (RadioButton) findViewById(R.id.iv_new);
        // mNew starts checked to match the default sort "3". Checking it moves no focus, so no
        // query runs here.
        mNew.setChecked(true);
        mNew.setOnFocusChangeListener(this);
        mHot = (RadioButton) findViewById(R.id.iv_hot);
        mHot.setOnFocusChangeListener(this);
        mComment = (RadioButton) findViewById(R.id.iv_great_comment);
        mComment.setOnFocusChangeListener(this);
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        // The empty view stays hidden until a fresh load returns no items.
        ly_empty.setVisibility(View.GONE);
        recyclerview_1 = findViewById(R.id.recyclerview_1);
        recyclerview_1.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean isHandler = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Only DOWN on the bottom row leaves the first row; other presses are
                            // not consumed.
                            if (recyclerview_1.isFocusOnBottomRow()) {
                                recyclerview_2.requestFocus();
                                // Before the move, the first-row highlight is pinned to the chosen
                                // board, and second-row highlights other than oldPosition are
                                // cleared.
                                updateOneTitleDataState();
                                clearAllTwoTitleSelectState();
                                if(mListTwo != null && mListTwo.size() > 0){
                                    // Reloads when the real selection differs from the forced one,
                                    // which happens right after a refresh, with the chosen sort.
                                    if(oldPosition != selectPositionTwo){
                                        // The sub-board is the query now, for load-more and sorts too.
                                        selectPositionTwo = oldPosition;
                                        selectPositionTwoId = mListTwo.get(oldPosition).getId();
                                        mBasePresenter.getListDatas(1, selectType, selectPositionTwoId,false);
                                        page = 1;
                                    }
                                }
                                isHandler = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            break;
                    }
                }
                return isHandler;
            }
        });
        recyclerview_1.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup viewgroup, View view, int i, long l) {
                // A negative index is only recorded; no second-row load starts.
                selectPositionOne = i;
                if(i >= 0){
                    selectPositionOneId = mListOne.get(i).getId();
                    // selectPositionOneId is set before the child boards arrive, so whole-board
                    // queries already use the new board.
                    mBasePresenter.getTwoTitleDatas(mListOne.get(i).getId());
                    resetTag = 0;
                }
            }
        });
        recyclerview_2 = findViewById(R.id.recyclerview_2);
        recyclerview_2.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup viewgroup, View view, int i, long l) {
                selectPositionTwo = i;
                // oldPosition keeps the real index, while selectPositionTwo may be overridden just
                // below.
                oldPosition = i;
                if(resetTag == 0){ //二级标题刷新后的首次选中按"全部"处理
                    selectPositionTwo = 0;
                    resetTag = 1;
                }
                // Index 0 is the "全部" entry, so it queries the whole board; other indexes query
                // their sub-board. Both keep the chosen sort type.
                if (i > 0) {
                    // With i > 0 this branch is taken only when the reset forced index 0. Example:
                    // i = 2 right after a refresh loads the whole board, and oldPosition 2 is
                    // picked up later by DOWN from the first row.
                    if(selectPositionTwo == 0){
                        //查询大版块全部
                        mBasePresenter.getAllDatas(1,selectType, selectPositionOneId,false);
                    }else{
                        selectPositionTwoId = mListTwo.get(selectPositionTwo).getId();
                        //查询子版块全部
                        mBasePresenter.getListDatas(1, selectType, selectPositionTwoId,false);
                    }
                    page = 1;
                } else if (i == 0) {
                    // selectPositionTwo is 0 here, so the stored id is that of the "全部" entry,
                    // "0". The whole-board query uses the first-row id instead.
                    selectPositionTwoId = mListTwo.get(selectPositionTwo).getId();
                    //查询大版块全部
                    mBasePresenter.getAllDatas(1,selectType, mListOne.get(selectPositionOne).getId(),false);
                    page = 1;
                }
            }
        });
        recyclerview_2.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean isHandler = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // UP from the top row returns to the first row, clears stray
                            // second-row highlights and marks oldPosition, so the chosen sub-board
                            // stays visible.
                            if (recyclerview_2.isFocusOnTopRow()) {
                                recyclerview_1.requestFocus();
                                clearAllTwoTitleSelectState();
                                setTwoTitleSelectState();
                                isHandler = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if(recyclerview_2.isFocusOnBottomRow()){
                                // When mNew gains focus, onFocusChange reloads page 1 with sort
                                // "3", so leaving the second row downward also resets selectType
                                // to "3".
                                mNew.requestFocus();
                                setTwoTitleSelectState();
                                isHandler = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            break;
                    }
                }
                return isHandler;
            }
        });
        // Both title rows report focus to onItemSelect, which swaps the item's background between
        // the focus drawable and transparent.
        mAdapterOne = new TitleCommonAdapter(this);
        mAdapterOne.setOnItemSelectListener(this);
        recyclerview_1.setAdapter(mAdapterOne);

        mAdapterTwo = new TitleCommonAdapter(this);
        mAdapterTwo.setOnItemSelectListener(this);
        recyclerview_2.setAdapter(mAdapterTwo);

        mRecyclerView = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview_data);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDatasAdapter = new DatasAdapter(this);
        mRecyclerView.setAdapter(mDatasAdapter);

        // The activity handles the grid's item clicks, load-more requests, selections and key
        // presses itself.
        mDatasAdapter.setItemClickListener(this);

        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnChildSelectedListener(this);
        mRecyclerView.setOnKeyInterceptListener(this);
    }
    @Override
    protected void initData() {
        // Only the first-row boards are requested at start. Every later load follows from a
        // selection or a focus change.
        mBasePresenter.getOneTitleDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liqiang_main;
    }

    /**
     * Current page of the course list. Each fresh query resets it to 1, and loadMore advances it.
     */
    int page = 1;
    /**
     * Sort code sent with every course query. onFocusChange sets "3", "2" or "4" for mNew, mHot
     * and mComment.
     */
    private String selectType = "3";

    @Override
    public void setOneTitle(List<TitleBean> list) {
        mListOne.addAll(list);
        mAdapterOne.setData(mListOne);
    }

    @Override
    public void setTwoTitle(int index,List<TitleBean> list) {
        // The index argument is not read; the row shows the new list in full.
        mListTwo.clear();
        mListTwo.addAll(list);
        mAdapterTwo.setData(mListTwo);
    }

    @Override
    public void loadContentDatas(List<VideoBean> courseBeanList) {
        mCourseBeanList = courseBeanList;
        // A new query pages on from here.
        mRecyclerView.notifyMoreLoaded();
        // An empty first page hides the grid and shows the empty view; the adapter is not given
        // the empty list.
        if(courseBeanList.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            ly_empty.setVisibility(View.VISIBLE);
        }else{
            mDatasAdapter.setData(courseBeanList);
            mRecyclerView.setVisibility(View.VISIBLE);
            ly_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreContentDatas(List<VideoBean> courseBeanList) {
        // An empty page is the end: no more pages are asked for until a new query.
        if(courseBeanList.size() != 0){
            mDatasAdapter.addDataListFromLast(courseBeanList);
            mRecyclerView.notifyMoreLoaded();
        }
    }

    private void updateOneTitleDataState(){
        // Only the chosen first-row item stays highlighted.
        for (int i = 0; i < mListOne.size(); i++) {
            if (mAdapterOne.getData().get(i).isSelect() && i != selectPositionOne) {
                mAdapterOne.getData().get(i).setSelect(false);
                mAdapterOne.notifyItemChanged(i);
            }
        }
        // selectPositionOne must be a valid index into the first-row data here.
        mAdapterOne.getData().get(selectPositionOne).setSelect(true);
        mAdapterOne.notifyItemChanged(selectPositionOne);
    }

    /**
     * Clears the highlight of each second-row item except oldPosition, notifying only the items
     * that change.
     */
    private void clearAllTwoTitleSelectState(){
        for(int i = 0;i<mListTwo.size();i++){
            if(mAdapterTwo.getData().get(i).isSelect() && i != oldPosition){
                mAdapterTwo.getData().get(i).setSelect(false);
                mAdapterTwo.notifyItemChanged(i);
            }
        }

    }
    /**
     * Marks oldPosition as selected. It must be a valid index into the current second-row data.
     */
    private void setTwoTitleSelectState(){
        mAdapterTwo.getData().get(oldPosition).setSelect(true);
        mAdapterTwo.notifyItemChanged(oldPosition);
    }

    @Override
    public void onItemSelect(View v, boolean hasFocus, int position) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.block_item_focus);
        } else {
            v.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        final VideoBean videoBean = mDatasAdapter.getData().get(position);
        // The item's id is copied into its course id before routing to the detail screen with the
        // video type the presenter assigned.
        videoBean.setCourseid(videoBean.getId());
        getRouterService().create(RouterTable.class).VideoDetailActivity(this,videoBean.getVideotype(),videoBean);
    }

    @Override
    public void loadMore() {
        // The page advances before the request, so a failed page is not retried with the same
        // number; notifyMoreLoaded runs when a page arrives.
        page++;
        // Same rule as the fresh queries: index 0 pages the whole first-row board, and any other
        // index pages the chosen sub-board, both with the current sort.
        if(selectPositionTwo == 0){
            mBasePresenter.getAllDatas(page,selectType, selectPositionOneId,true);
        }else{
            mBasePresenter.getListDatas(page,selectType, selectPositionTwoId,true);
        }
    }

    @Override
    public void showMsgAllLoaded() {

    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Kept for the UP key, which leaves the grid only from positions 0 and 1.
        selectDataPosition = position;
        // This activity is the grid's load-more listener, set in initView.
        if (mRecyclerView.isFocusOnBottomRow(view,position)) {
            mRecyclerView.loadMoreData();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean isHandler = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Only the first two positions send focus up to the second row; other UP presses
                // are left to the grid.
                if (selectDataPosition == 0 || selectDataPosition == 1) {
                    recyclerview_2.requestFocus();
                    isHandler = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // LEFT from the leftmost column returns to the last sort button. If that button
                // gains focus, onFocusChange reruns its page-1 query.
                if(mRecyclerView.isFocusOnLeftmostColumn()){
                    if(mOldFocusView != null){
                        mOldFocusView.requestFocus();
                    }else{
                        mNew.requestFocus();
                    }
                    isHandler = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                break;
            }
        }
        return isHandler;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // A sort button that gains focus checks itself and remembers itself for the grid's LEFT
        // key. It then reloads page 1 with its sort code, using the same whole-board or sub-board
        // rule as loadMore.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.iv_new:
                    mOldFocusView = mNew;
                    mRadioGroup.check(R.id.iv_new);
                    if(selectPositionTwo == 0){
                        mBasePresenter.getAllDatas(1,"3", selectPositionOneId,false);
                    }else{
                        mBasePresenter.getListDatas(1,"3", selectPositionTwoId,false);
                    }
                    // selectType is set after the request, which already carries the literal code;
                    // later loadMore calls read the new value.
                    selectType = "3";
                    page = 1;
                    break;
                case R.id.iv_hot:
                    mOldFocusView = mHot;
                    mRadioGroup.check(R.id.iv_hot);
                    if(selectPositionTwo == 0){
                        mBasePresenter.getAllDatas(1, "2", selectPositionOneId,false);
                    }else{
                        mBasePresenter.getListDatas(1, "2", selectPositionTwoId,false);
                    }
                    selectType = "2";
                    page = 1;
                    break;
                case R.id.iv_great_comment:
                    mOldFocusView = mComment;
                    mRadioGroup.check(R.id.iv_great_comment);
                    if(selectPositionTwo == 0){
                        //查询大版块全部
                        mBasePresenter.getAllDatas(1, "4", selectPositionOneId,false);
                    }else{
                        //查询子版块全部
                        mBasePresenter.getListDatas(1, "4", selectPositionTwoId,false);
                    }
                    selectType = "4";
                    page = 1;
                    break;
            }
        }
    }
}
