/*
 * RecyclerView adapter base that keeps a list of items, a selected item and a selected position,
 * and reports changes to the view. Subclasses create holders through the three-argument
 * onCreateViewHolder. onBindViewHolder then attaches the adapter to the holder and passes the item
 * into setObj, which calls the holder's setData. When the list sits in an XRecyclerView, the
 * adapter remembers that view so holders can shift click and first/last positions past the rows it
 * puts before the data. Item clicks travel from the holder's onClick to the adapter's listener.
 */
package com.pridelio.saas.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelio.service.ImageService;
import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.RecyclerViewHolder> {
    /**
     * Set the first time a holder is created for an XRecyclerView parent and never reset.
     */
    private boolean isXRecyclerView;
    /**
     * 显示的数据
     */
    private List<T> data = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public Context context;

    public LayoutInflater mInflater;

    /**
     * 选中的那个数据
     */
    private T t;

    /**
     * 那个地方点击了
     */
    private int selectPosition;


    ImageService imageService;

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * The given list is kept, not copied, so later changes by either side are shared.
     */
    public BaseAdapter(Context context, ArrayList<T> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 得到点击的哪个数据
     */
    public T getSelect() {
        return t;
    }

    /**
     * 设置点击的哪个数据
     */
    public void setSelect(T t) {
        this.t = t;
        notifyDataSetChanged();
    }

    public void setSelect(int t) {

        this.selectPosition = t;
        notifyDataSetChanged();
    }

    /**
     * 得到点击那个条目
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 更新了一条数据
     */
    public void upDate(T t) {
        try {
            // Finds the slot by equals and swaps in the given object; for an item not in the list
            // indexOf gives -1, set throws, and the error is only printed.
            int i = data.indexOf(t);
            data.set(i, t);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一条数据
     */
    public void addData(T t) {
        data.add(t);
        // The item was added last, even when an equal one is already in the list.
        int i = data.size() - 1;
        notifyItemInserted(i);
    }

    public void insert(T t, int position) {
        data.add(position, t);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and refreshes only the new range; with 10 items and a 5-item list, rows
     * 10 to 14 are reported as inserted. A null or empty list changes nothing.
     */
    public void addDataListFromLast(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        int size = list.size();
        int lastPosition = data.size();
        data.addAll(lastPosition, list);
        notifyItemRangeInserted(lastPosition, size);
    }

    /**
     * Clears the list in place and keeps the same list object, then fills it and redraws
     * everything.
     */
    public void setData(List<T> data) {
        this.data.clear();
        addData(data);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is swallowed without any notice.
        try {
            data.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除一个条目
     */
    public void remove(T t) {
        // Removes the first element equal to t; an item that is absent returns early without a
        // redraw.
        int i = data.indexOf(t);
        if (i < 0) {
            return;
        }
        if(data.size()==0){
            return;
        }
        if(i>=data.size()){
            return;
        }
        data.remove(t);
        notifyDataSetChanged();
    }

    /**
     * 长按条目点击事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on every holder creation and records the XRecyclerView so that holders can correct
        // positions.
        if (parent instanceof XRecyclerView) {
            isXRecyclerView = true;
            xRecyclerView = (XRecyclerView) parent;
        }
        // isItem is always false on this path.
        return onCreateViewHolder(parent, viewType, false);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The adapter is attached at bind time, so a holder's click and first/last checks only
        // work after it has been bound once.
        holder.setViewAdapter(this);
        holder.setObj(getItem(position));
    }

    @Override

    public int getItemCount() {
        return data.size();
    }

    /**
     * 子类实现，创建条目的viewholder
     */
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /**
     * 条目点击事件
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }


    /**
     * The only holder here that registers itself as the item's click listener, which sends taps to
     * onClickView; its setData draws nothing.
     */
    public static class SimpleRecyclerViewHolder<M> extends RecyclerViewHolder<M> {
        public SimpleRecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }
        public SimpleRecyclerViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            itemView.setOnClickListener(this);
        }
        @Override
        public void setData(M data) {
        }
    }

    /**
     * 抽离的viewholder
     */
    public abstract static class RecyclerViewHolder<M> extends RecyclerView.ViewHolder implements View.OnClickListener {
        BaseAdapter viewAdapter;
        private M m;
        public ImageService imageService;

        /**
         * Inflates without attaching to the parent, and only this constructor fills imageService;
         * the View constructor leaves it null.
         */
        public RecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            this(LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false));
            imageService = AppComponent.getInstance().getImageService();
        }

        public void setViewAdapter(BaseAdapter viewAdapter) {
            this.viewAdapter = viewAdapter;
        }

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(M m);

        /**
         * SimpleRecyclerViewHolder  中用来进行方法回调
         */
        protected void onClickView(View v) {
            if (viewAdapter.onItemClickListener != null) {
                if (viewAdapter.isXRecyclerView) {
                    // XRecyclerView places one row plus its header views before the data, so with
                    // two headers adapter position 4 is data index 1.
                    viewAdapter.onItemClickListener.onItemClick(v, getAdapterPosition() - 1 - viewAdapter.xRecyclerView.getHeaderViews().size());
                } else {
                    viewAdapter.onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

        /**
         * 条目点击的监听事件
         */
        @Override
        public void onClick(View view) {
            onClickView(view);
        }

        public BaseAdapter getAdapter() {
            return viewAdapter;
        }

        /**
         * 是不是第一个条目
         */
        public boolean isFirst() {
            if (viewAdapter == null) {
                return false;
            } else {
                if (viewAdapter.isXRecyclerView) {
                    // The first data row sits at position 1 in an XRecyclerView; header views are
                    // not counted here.
                    return 1 == getPosition();
                } else {
                    return getPosition() == 0;
                }
            }
        }

        /**
         * 是否是最后一个条目
         */
        public boolean isLast() {
            if (viewAdapter == null) {
                return false;
            } else {
                if (viewAdapter.isXRecyclerView) {
                    // With 3 items the last row is position 3 in an XRecyclerView and 2 otherwise.
                    return viewAdapter.getData().size() == getPosition();
                } else {
                    return viewAdapter.getData().size() - 1 == getPosition();
                }
            }
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public final void setObj(M obj) {
            m = obj;
            setData(m);
        }

        public final <T extends View> T findViewById(@IdRes int id) {
            // A negative id returns null without searching the item view.
            if (id < 0) {
                return null;
            }
            return itemView.findViewById(id);
        }


    }


}
