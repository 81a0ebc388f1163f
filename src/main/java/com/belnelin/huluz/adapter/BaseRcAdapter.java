/*
 * Backs a RecyclerView with a list of BaseEntity rows whose getViewType picks the layout, and adds
 * paging footers, empty and first-load placeholders, and diff-based refresh. Pages arrive through
 * setFirstPage and then setNextPage, which keep one footer row at the end (type 2 while more may
 * follow, type 6 once no more will come). calculateDiff compares the held list with a new one,
 * dispatches the changes, and then replaces the held list. Subclasses create holders for their own
 * view types and override the comparison and click hooks.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.manager.CommManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRcAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Constant {

    protected LayoutInflater mLayoutInflater;
    protected Activity mActivity;

    protected List<T> mDatas;
    /**
     * Set once a page shorter than pageSize arrives; reset only by setFirstPage or setNoMore.
     */
    private boolean mIsNoMore;

    public boolean isPosCard;
    /**
     * Holds this adapter so the anonymous diff callback and the handler can dispatch updates to
     * it.
     */
    private BaseRcAdapter mYdBaseRcAdapter;

    protected BaseRcAdapter(Activity activity) {
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mDatas = new ArrayList<>();

        mYdBaseRcAdapter = this;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public boolean isNoMore() {
        return mIsNoMore;
    }

    public void setNoMore(boolean noMore) {
        mIsNoMore = noMore;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits through this adapter also
     * change that list.
     */
    public void setDatasAndRefreshView(List<T> datas) {
        isPosCard=false;
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setDataAndRefreshView(T data) {
        mDatas.clear();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void setDataWithoutNotify(T data) {
        mDatas.clear();
        mDatas.add(data);
    }

    /**
     * Every old row moves down one place, so rows 1 to size-1 are rebound; with 4 rows that is
     * positions 1, 2 and 3.
     */
    public void addTopDataAndRefreshView(T data) {
        mDatas.add(0, data);
        notifyItemInserted(0);
        if (mDatas.size() > 1) {
            notifyItemRangeChanged(1, mDatas.size() - 1);
        }
    }

    public void setDatasWithoutNotify(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    public void echoDatasWithoutNotify(List<T> datas){
        mDatas.addAll(datas);
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void removeDataWithoutNotify(int position) {
        mDatas.remove(position);
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void echoDataWithoutNotify(T data) {
        mDatas.add(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Each entity's view type decides which holder onCreateViewHolder builds for it.
        return mDatas.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null so that layout does not fail.
        if(mDatas==null)
            return 0;
        return mDatas.size();
    }

    /**
     * 设置数据首页列表数据
     */
    public void setFirstPage(List<T> datas, int pageSize) {
        // Appends the footer to the caller's list. With pageSize 10 and 10 rows it gets 11
        // entries; with 7 rows no footer is added and paging stops.
        mIsNoMore = false;
        mDatas = datas;
        if (mDatas.size() >= pageSize) {
            mDatas.add(CommManager.makeLoadingEntity());
        } else {
            mIsNoMore = true;
        }
        notifyDataSetChanged();
    }

    public void setNextPage(List<T> datas, int pageSize) {
        // Drops a trailing loading or no-more footer first, so the new page follows the last real
        // row.
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.get(mDatas.size() - 1).isTypeNoMore() || mDatas.get(mDatas.size() - 1).isTypeLoadingMore()) {
                int lastPosition = mDatas.size() - 1;
                mDatas.remove(lastPosition);
                notifyItemRemoved(lastPosition);
            }
        }
        // Taken after the footer is removed, so the inserted range covers the new rows plus the
        // new footer. Example: 10 rows and a footer, then a full page of 10, gives oldSize 10 and
        // an insert of 11 at position 10.
        int oldSize = mDatas.size();
        mDatas.addAll(datas);

        // Judged by the size of the incoming page, not the whole list; a short page ends paging
        // with a type 6 row.
        if (datas.size() >= pageSize) {
            mDatas.add(CommManager.makeLoadingEntity());
        } else {
            mDatas.add(CommManager.makeNoMoreEntity());
            mIsNoMore = true;
        }
        notifyItemRangeInserted(oldSize, mDatas.size() - oldSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 2 and 6 get holders here; every other type returns null, so a subclass must
        // build those holders itself.
        if (viewType == 2) {
            View layout = mLayoutInflater.inflate(R.layout.item_loading_more, parent, false);
            LoadingMoreHolder holder = new LoadingMoreHolder(layout);
            return holder;
        } else if (viewType == 6) {
            View layout = mLayoutInflater.inflate(R.layout.item_no_more, parent, false);
            NoMoreHolder holder = new NoMoreHolder(layout);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T entity = getItem(position);
        // Placeholder rows take their text and height in dp from the entity, with the width set to
        // the full screen width.
        if (holder instanceof BaseRcAdapter.NotingHolder) {
            NotingHolder h = (NotingHolder) holder;
            h.tv_text.setText(entity.getNothingText());
            SystemUtil.setViewSizeDp(mActivity, h.ll_more, SystemUtil.getScreenWidthDp(mActivity),entity.getNothingHeightDp());
            h.tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNothingView();
                }
            });
        } else if (holder instanceof BaseRcAdapter.LoadingMoreHolder) {
            // 加载更多项无需绑定
        }else if (holder instanceof BaseRcAdapter.FirstLoadHolder) {
            FirstLoadHolder h = (FirstLoadHolder) holder;
            SystemUtil.setViewSizeDp(mActivity, h.ll_first_load, SystemUtil.getScreenWidthDp(mActivity),entity.getFirstLoadHeightDp());
        }else if (holder instanceof BaseRcAdapter.SeeMoreHolder) {
            final SeeMoreHolder h = (SeeMoreHolder) holder;
            h.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSeeMoreView();
                }
            });
        }

    }

    /**
     * Empty hook, called when the text of a placeholder row is clicked.
     */
    protected void onClickNothingView() {
    }

    /**
     * Empty hook, called when a see-more row is clicked.
     */
    protected void onClickSeeMoreView() {

    }

    public class LoadingMoreHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public LoadingMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public class NoMoreHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public NoMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public class NotingHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_more;
        private TextView tv_text;

        public NotingHolder(View itemView) {
            super(itemView);
        }
    }

    public class FirstLoadHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_first_load;

        public FirstLoadHolder(View itemView) {
            super(itemView);
        }
    }

    public class SeeMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_data;

        public SeeMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 移除列表末尾的加载中、无数据或首次加载项
     */
    public boolean checkAndRemoveMoreView() {
        boolean isHasLoadingMore = false;
        // Looks only at the last row, and removes it without notifying when it is a loading,
        // nothing or first-load row; a no-more row is left in place. Returns whether a row was
        // removed.
        if (!mDatas.isEmpty()) {
            T entity = getItem(getItemCount() - 1);
            if (entity.isTypeLoadingMore() || entity.isTypeNothing() || entity.isTypeFirstLoad()) {
                isHasLoadingMore = true;
                removeDataWithoutNotify(getItemCount() - 1);
            }
        }
        return isHasLoadingMore;
    }

    /**
     * 设置数据
     */
    public void setDatas1(List<T> datas) {
        // Copies the list, so later edits to the caller's list do not reach the adapter.
        mDatas = new ArrayList<T>(datas);
    }


    public List<T> getDatasCopy() {
        // Gives a copy whose entities do not share references with the rows shown.
        return deepCopy(mDatas);
    }

    /**
     * 数据更新
     */
    public void calculateDiff(final List<T> newData) {
        // The callback reads mDatas, so the held list must still be the old one until the diff is
        // done; setDatas1 only runs after dispatch. The true argument turns on move detection.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return mDatas.size();
            }

            @Override
            public int getNewListSize() {
                return newData.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldC = mDatas.get(oldItemPosition);
                T newC = newData.get(newItemPosition);
                boolean isBoolean = false;
                // Rows of types 1 to 5 count as the same, and as unchanged, only when their view
                // types match. Other rows use the overridable comparisons, which by default say
                // equal.
                if (isLoadType(oldC) || isLoadType(newC)) {
                    isBoolean = oldC.getViewType() == newC.getViewType();
                } else
                    isBoolean = areItemsTheSame3(oldC, newC);
                return isBoolean;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldC = mDatas.get(oldItemPosition);
                T newC = newData.get(newItemPosition);
                boolean isBoolean = false;
                if (isLoadType(oldC) || isLoadType(newC)) {
                    isBoolean = oldC.getViewType() == newC.getViewType();
                } else
                    isBoolean = areContentsTheSame1(oldC, newC);
                return isBoolean;
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return getChangePayload1(mDatas.get(oldItemPosition), newData.get(newItemPosition));
            }
        }, true).dispatchUpdatesTo(mYdBaseRcAdapter);
        setDatas1(newData);
    }

    /**
     * Dispatches a DiffResult sent as message 0 to this adapter on the main thread.
     */
    private Handler mCaculateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                DiffUtil.DiffResult d = (DiffUtil.DiffResult) msg.obj;
                d.dispatchUpdatesTo(mYdBaseRcAdapter);
            }
        }
    };

    /**
     * By default any two data rows count as the same item; subclasses compare identities here.
     */
    protected boolean areItemsTheSame3(T oldC, T newC) {
        return true;
    }

    protected boolean areContentsTheSame1(T oldC, T newC) {
        return true;
    }

    /**
     * Returning null means a changed row is rebound in full, without a partial payload.
     */
    protected Object getChangePayload1(T oldC, T newC) {
        return null;
    }

    private boolean isLoadType(T entity) {
        boolean isBoolean = false;
        switch (entity.getViewType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                isBoolean = true;
                break;
        }
        return isBoolean;
    }

    /**
     * Copies the list by Java serialization, so every entity must be Serializable. A
     * NotSerializableException is an IOException, so in that case the method returns null.
     */
    protected List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
