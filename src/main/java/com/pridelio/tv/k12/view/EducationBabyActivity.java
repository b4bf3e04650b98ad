/*
 * Runs a TV course browser with three filter rows above a course grid. Row one lists the
 * categories. Row two lists the chosen category's types after a leading 全部 entry, and row three
 * lists either the category's grades or the chosen type's sub-types. Each selection change stores
 * that row's id in one of three fields, asks the presenter for page 1 with all three ids and
 * resets page; reaching the grid's bottom row asks for the next page with the same ids. Key
 * interceptors handle D-pad up and down between rows: they move focus, keep the chosen item
 * highlighted in each row, and sometimes send the query again.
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

public class EducationBabyActivity extends BaseActivity<EducationPersenter> implements EducationIView, TitleCommonAdapter.OnItemSelectListener, BaseAdapter.OnItemClickListener, OnLoadMoreListener, OnChildSelectedListener, BaseGridView.OnKeyInterceptListener {


    /**
     * These are the three filter rows, top to bottom; recyclerview_3 is hidden whenever the
     * current selection has no third level.
     */
    private HorizontalLoadMoreGridView recyclerview_1;
    private HorizontalLoadMoreGridView recyclerview_2;
    private HorizontalLoadMoreGridView recyclerview_3;
    private VerticalLoadMoreGridView mRecyclerView;
    private EduDatasAdapter mDatasAdapter;
    private TitleCommonAdapter mAdapterOne;
    private TitleCommonAdapter mAdapterTwo;
    private TitleCommonAdapter mAdapterThree;
    private String type;
    /**
     * Each list backs the adapter of the matching row, so index i in a row is element i here;
     * mListTwo and mListThree are cleared and rebuilt whenever a higher row changes.
     */
    List<TitleBean> mListOne = new ArrayList<>();
    List<TitleBean> mListTwo = new ArrayList<>();
    List<TitleBean> mListThree = new ArrayList<>();
    /**
     * This is the title tree from loadTitleDatas; row one index i maps to element i, and every
     * later rebuild reads from it.
     */
    private List<EducationTypeBean> mEduCayrgoryBeans;
    private int selectPositionOne;
    private int selectPositionTwo;
    private int selectPositionThree;
    /**
     * These three ids are sent with every course query; a null id comes from a 全部 entry, or from
     * row three being rebuilt or hidden.
     */
    private String selectPositionOneId;
    private String selectPositionTwoId;
    private String selectPositionThreeId;
    /**
     * This holds the last first-page result; the key handlers read it to decide whether the grid
     * can take focus.
     */
    private List<VideoBean> mCourseBeanList;
    private FrameLayout ly_empty;
    /**
     * This is the grid position last selected; the up-key handler treats positions 0 to 2 as the
     * grid's top row.
     */
    private int selectDataPosition;
    /**
     * This is set to 0 by a row-one change. The next row-two selection then queries with index 0
     * (全部) instead of the selected position and sets it to 1.
     */
    private int resetTag;
    @Override
    public EducationPersenter createPresenter() {
        return new EducationPersenter(this);
    }

    /**
     * Wires the three filter rows and the course grid: child-selected listeners run the queries,
     * and key interceptors move focus between rows.
     */
    @Override
    protected void initView() {

        ly_empty = findViewById(R.id.ly_empty);
        ly_empty.setVisibility(View.GONE);

        recyclerview_1 = findViewById(R.id.recyclerview_1);
        // Pressing down on row one moves focus to row two. If oldPosition differs from
        // selectPositionTwo, the query is sent again. For example, row two selected index 3 while
        // resetTag forced selectPositionTwo to 0, so the query is repeated with item 3's id and no
        // third-level id.
        recyclerview_1.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch (event.getKeyCode()) {

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (recyclerview_1.isFocusOnBottomRow()) {
                                recyclerview_2.requestFocus();
                                updateOneTitleDataState();
                                clearAllTwoTitleSelectState();
                                if (mListTwo != null && mListTwo.size() > 0) {
                                    if (oldPosition != selectPositionTwo) {
                                        selectPositionTwoId = mListTwo.get(oldPosition).getId();
                                        mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, null, false);
                                        page = 1;
                                    }
                                }
                                handled = true;
                            }
                            break;
                    }
                }
                return handled;
            }
        });
        recyclerview_1.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectPositionOne = position;
                if (position >= 0 ) {
                    selectPositionOneId = mListOne.get(position).getId();
                    setTwoDefData(selectPositionOne);
                    setThreeDefData(selectPositionOne);
                    resetTag = 0 ;
                }
            }
        });

        recyclerview_2 = findViewById(R.id.recyclerview_2);
        recyclerview_2.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectPositionTwo = position;
                oldPosition = position;
                setThreeData(selectPositionTwo);
                if (resetTag == 0) {
                    selectPositionTwo = 0;
                    resetTag = 1;
                }
                if (position >= 0 ) {
                    // Row three was just rebuilt or hidden, so this query filters by its 全部.
                    selectPositionTwoId = mListTwo.get(selectPositionTwo).getId();
                    mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, false);
                    page = 1;
                }

            }
        });
        recyclerview_2.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            // Up from row two returns to row one with row two's chosen item still highlighted.
            // Down goes to row three if it is shown, otherwise to the grid.
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {

                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch (event.getKeyCode()) {
                        case  KeyEvent.KEYCODE_DPAD_UP:
                            if (recyclerview_2.isFocusOnTopRow()) {
                                recyclerview_1.requestFocus();
                                clearAllTwoTitleSelectState();
                                setTwoTitleSelectState();
                                handled = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (recyclerview_2.isFocusOnBottomRow()) {
                                if (recyclerview_3.getVisibility() == View.VISIBLE) {
                                    recyclerview_3.requestFocus();
                                }else {
                                    // mCourseBeanList is null until the first loadContentDatas; with
                                    // no courses yet the key is swallowed too.
                                    if (mCourseBeanList != null && mCourseBeanList.size() != 0) {
                                        mRecyclerView.requestFocus();
                                    }else {
                                        handled = true;
                                        break;
                                    }
                                }
                                setTwoTitleSelectState();
                                clearAllThreeTitleSelectState();
                                // The query is repeated only when row three has entries, using row
                                // two's real index and the current third-level id. Going straight
                                // to the grid sends no request.
                                if (mListTwo != null && mListTwo.size() > 0 ) {
                                    if (mListThree != null && mListThree.size() > 0) {
                                        selectPositionTwoId = mListTwo.get(oldPosition).getId();
                                        mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, false);
                                        page = 1;
                                    }
                                }
                                handled = true;
                            }
                            break;
                    }
                }
                return handled;
            }
        });


        recyclerview_3 = findViewById(R.id.recyclerview_3);
        recyclerview_3.setOnChildSelectedListener(new OnChildSelectedListener() {
            // Each row-three pick sends a fresh page-1 query with all three ids; a pick of 全部
            // sends a null third-level id.
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {

                selectPositionThree = position;
                selectPositionThreeId = mListThree.get(selectPositionThree).getId();
                mBasePresenter.getCourseDatas(1, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, false);
                page = 1;
            }
        });
        recyclerview_3.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            // Up from row three goes back to row two and marks row three's chosen item as selected
            // so it stays visible without focus.
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (recyclerview_3.isFocusOnTopRow()) {
                                recyclerview_2.requestFocus();
                                setThreeTitleSelectState();
                                handled = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (recyclerview_3.isFocusOnBottomRow()) {
                                // With an empty or not yet loaded course list the key is still
                                // consumed, which keeps focus on row three.
                                if (mCourseBeanList != null && mCourseBeanList.size() != 0 ) {
                                    mRecyclerView.requestFocus();
                                    setThreeTitleSelectState();
                                }
                                handled = true;
                            }
                            break;
                    }
                }
                return handled;
            }
        });


        // All three rows share this activity's onItemSelect, which only swaps the focus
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

        mRecyclerView = findViewById(R.id.recyclerview_data);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDatasAdapter = new EduDatasAdapter(this);
        mRecyclerView.setAdapter(mDatasAdapter);
        mDatasAdapter.setItemClickListener(this);
        // The activity also serves as the grid's load-more, child-selected and key-intercept
        // listener.
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnChildSelectedListener(this);
        mRecyclerView.setOnKeyInterceptListener(this);
    }

    /**
     * Keeps the chosen first-row item highlighted after focus leaves the row, and only that one.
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
     * Unselects every row-three item except selectPositionThree, leaving exactly one highlighted
     * item if that one was already selected.
     */
    private void clearAllThreeTitleSelectState() {

        for (int i = 0; i < mListThree.size(); i ++ ) {
            if (mAdapterThree.getData().get(i).isSelect()) {
                if (i != selectPositionThree) {
                    mAdapterThree.getData().get(i).setSelect(false);
                    mAdapterThree.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Row two is tracked by oldPosition, the last real selection, not by selectPositionTwo, which
     * may have been forced to 0.
     */
    private void clearAllTwoTitleSelectState() {

        for (int i = 0; i < mListTwo.size(); i ++ ) {
            if (mAdapterTwo.getData().get(i).isSelect()) {
                if (i != oldPosition ) {
                    mAdapterTwo.getData().get(i).setSelect(false);
                    mAdapterTwo.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Marks row three's current pick as selected; selectPositionThree must be a valid index in the
     * adapter's data.
     */
    private void setThreeTitleSelectState() {
       mAdapterThree.getData().get(selectPositionThree).setSelect(true);
       mAdapterThree.notifyItemChanged(selectPositionThree);

    }

    /**
     * Marks oldPosition in row two as selected so the chosen type stays highlighted after focus
     * leaves the row.
     */
    private void setTwoTitleSelectState() {
        mAdapterTwo.getData().get(oldPosition).setSelect(true);
        mAdapterTwo.notifyItemChanged(oldPosition);

    }

    /**
     * The type must be read before getTitleDatas, because the presenter reads it through getType
     * during that call.
     */
    @Override
    protected void initData() {

        type = getIntent().getStringExtra("type");
        mBasePresenter.getTitleDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    public void onItemSelect(View v, boolean hasFocus, int position) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.block_item_focus);
        }else {
            v.setBackgroundResource(R.color.transparent);
        }
    }


    /**
     * The bean's id is copied into courseid, and the bean opens the detail screen with the video
     * type the presenter stamped on it.
     */
    @Override
    public void onItemClick(View view, int position) {

        VideoBean videoBean = mDatasAdapter.getData().get(position);
        videoBean.setCourseid(videoBean.getId());
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
    }


    @Override
    public void loadMoreContentDatas(List<VideoBean> courseBeanList) {
        mDatasAdapter.addDataListFromLast(courseBeanList);//添加list
        // An empty page is the end: no more pages are asked for until a new query.
        if (courseBeanList.size() != 0) {
            mRecyclerView.notifyMoreLoaded();
        }
    }

    /**
     * Every new query resets this to 1, and each loadMore raises it first. For example, a fresh
     * query loads page 1, and the first two load-more calls ask for pages 2 and 3.
     */
    int page = 1;
    @Override
    public void loadMore() {
        // The page number is incremented before the request; the grid asks for no other page
        // until the response calls notifyMoreLoaded.
        page ++;
        mBasePresenter.getCourseDatas(page, selectPositionOneId, selectPositionTwoId, selectPositionThreeId, true);
    }

    @Override
    public void showMsgLoading() {
    }

    @Override
    public void showMsgAllLoaded() {

    }

    /**
     * Reaching the grid's bottom row starts loading more; the grid holds further requests until
     * notifyMoreLoaded is called.
     */
    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        selectDataPosition = position;
        if (mRecyclerView.isFocusOnBottomRow(view, position)) {
            mRecyclerView.loadMoreData();
        }
    }

    /**
     * Up from the first three grid positions jumps to row two, even when row three is shown; any
     * other key goes to the grid.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN ) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (selectDataPosition == 0 || selectDataPosition == 1 || selectDataPosition == 2 ) {
                        recyclerview_2.requestFocus();
                        handled = true;
                    }
                    break;

            }
        }
        return handled;
    }

    /**
     * oldPosition is the last position reported by row two's child-selected listener;
     * twoTitleArray holds the types of the current category, and row-two index i above 0 maps to
     * element i - 1.
     */
    private int oldPosition;
    List<EducationTypeBean> twoTitleArray;
    /**
     * Builds row three from the first-level item's grades; it is shown only when they are
     * non-empty.
     */
    private void setThreeDefData(int position ){

        mListThree.clear();
        // A rebuilt or hidden row three filters nothing until a pick in it.
        selectPositionThreeId = null;
        if (mEduCayrgoryBeans.get(position).getGrades() != null && mEduCayrgoryBeans.get(position).getGrades().size() > 0 ) {
            TitleBean bean = new TitleBean();
            bean.setTitle("全部");
            bean.setSelect(true);
            bean.setId(null);
            mListThree.add(bean);

            List<EducationTypeBean> coursearray = mEduCayrgoryBeans.get(position).getGrades();

            for (int i = 0 ; i < coursearray.size() ; i ++ ) {
                TitleBean  b = new TitleBean();
                b.setTitle(coursearray.get(i).getName());
                b.setId(coursearray.get(i).getId());
                b.setSelect(false);
                mListThree.add(b);
            }
            mAdapterThree.setData(mListThree);
            recyclerview_3.setVisibility(View.VISIBLE);
        }else {
            recyclerview_3.setVisibility(View.GONE);
        }
    }

    /**
     * Builds row three from the sub-types of row two's pick, offset by one for its 全部 entry. For
     * example, secondPosition 2 reads twoTitleArray[1], and secondPosition 0 (全部) hides the row.
     */
    private void setThreeData(int secondPosition){

        mListThree.clear();
        // A rebuilt or hidden row three filters nothing until a pick in it.
        selectPositionThreeId = null;
        if (twoTitleArray != null && twoTitleArray.size() > 0 && secondPosition > 0 ) {
            TitleBean bean = new TitleBean();
            bean.setTitle("全部");
            bean.setSelect(true);
            bean.setId(null);
            mListThree.add(bean);

            List<EducationTypeBean> coursearray = twoTitleArray.get(secondPosition - 1).getTypes();
            for (int i = 0 ; i < coursearray.size() ; i ++ ) {
                TitleBean  b = new TitleBean();
                b.setTitle(coursearray.get(i).getName());
                b.setId(coursearray.get(i).getId());
                b.setSelect(false);
                mListThree.add(b);
            }
            mAdapterThree.setData(mListThree);
            recyclerview_3.setVisibility(View.VISIBLE);
        }else {
            recyclerview_3.setVisibility(View.GONE);
        }
    }

    /**
     * Row two always begins with 全部, selected and with a null id, followed by the category's
     * types; twoTitleArray is kept for setThreeData's index lookup.
     */
    private void setTwoDefData(int position) {

        mListTwo.clear();
        TitleBean bean = new TitleBean();
        bean.setTitle("全部");
        bean.setSelect(true);
        bean.setId(null);
        mListTwo.add(bean);

        twoTitleArray = mEduCayrgoryBeans.get(position).getTypes();
       for (int i = 0 ; i < twoTitleArray.size() ; i ++ ) {
           TitleBean  b = new TitleBean();
           b.setTitle(twoTitleArray.get(i).getName());
           b.setId(twoTitleArray.get(i).getId());
           b.setSelect(false);
           mListTwo.add(b);
       }
       mAdapterTwo.setData(mListTwo);
    }

    /**
     * Appends one unselected title per category in response order, so row-one index i matches
     * mEduCayrgoryBeans index i.
     */
    private void setOneDefData() {

        for (int i = 0 ; i < mEduCayrgoryBeans.size() ; i ++) {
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

        // Row two is filled from entry 0 before any first-row selection; an empty list leaves it
        // empty.
        mEduCayrgoryBeans = educationTypeBeans;
        setOneDefData();
        if (educationTypeBeans.size() > 0) {
            setTwoDefData(0);
        }
    }

    @Override
    public void loadContentDatas(List<VideoBean> courseBeanList) {

        mCourseBeanList = courseBeanList;
        // A new query pages on from here.
        mRecyclerView.notifyMoreLoaded();
        // An empty first page hides the grid and shows the empty layout without replacing the
        // adapter's data; the key handlers then keep focus out of the grid.
        if (courseBeanList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            ly_empty.setVisibility(View.VISIBLE);
        }else {
            mDatasAdapter.setData(courseBeanList);
            mRecyclerView.setVisibility(View.VISIBLE);
            ly_empty.setVisibility(View.GONE);
        }
    }
}
