/*
 * A base RecyclerView adapter that holds a list of BaseEntity items, where each item's getViewType
 * decides the row layout at its position. Subclasses handle their own content types and call super
 * for the shared ones. These are the layouts for types 2, 6, 15 and 16 in onCreateViewHolder, and
 * the nothing, first-load and retry rows in onBindViewHolder. Paging works through the last item.
 * setData or setDataWithFlag load the first page and, when more may follow, add the entity from
 * TaskDialogHelper's buildTypeTwoEntity. The appendPage methods strip a trailing no-more or
 * loading-more entity, add the page, and close it with another buildTypeTwoEntity or a
 * buildTypeSixEntity that sets reachedEnd. Each change notifies RecyclerView directly, so calls
 * belong on the main thread.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdRewardListener {

    /**
     * setData and setDataWithFlag adopt the caller's list rather than copying it, so the marker
     * entity they add lands in that list, and later changes the caller makes show up here.
     */
    protected List<T> items;
    public Activity activity;
    protected LayoutInflater inflater;
    /**
     * Assigned this at the end of the constructor; the message handler created there dispatches
     * DiffUtil results to it.
     */
    private EntityAdapter selfAdapter;

    /**
     * 是否已到达底部
     */
    private boolean reachedEnd;

    protected EntityAdapter(Activity activity) {
        // main-thread handler that applies a DiffUtil result (what == 0) to this adapter
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    DiffUtil.DiffResult result = (DiffUtil.DiffResult) msg.obj;
                    result.dispatchUpdatesTo(selfAdapter);
                }
            }
        };
        // Shared by every subclass's onCreateViewHolder to inflate row layouts.
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = new ArrayList<>();
        this.selfAdapter = this;
    }

    /**
     * The position argument is not read; the whole list goes to the front, so inserting 3 items
     * fills positions 0 to 2 and the former first row moves to 3.
     */
    public void prependItem(int position, List<T> items) {
        this.items.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
        Logger.error("打印个数size1111===", "" + this.getItems().size());
    }

    public void prependItem(T item) {
        this.items.add(0, item);
        notifyItemInserted(0);
        // Every older row shifts down by one, and subclasses capture the bound position in their
        // click listeners, so rows 1 to size-1 are rebound. For example, with 5 items after the
        // insert, rows 1 to 4 are rebound.
        if (this.items.size() > 1) {
            notifyItemRangeChanged(1, this.items.size() - 1);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, since setData and setDataWithFlag store whatever list they
        // are given.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entity decides its own row type, and every onCreateViewHolder in the hierarchy
        // switches on these values.
        return items.get(position).getViewType();
    }

    /**
     * Sends no notification, so the caller must notify RecyclerView of the removal itself.
     */
    public void removeItem(int index) {
        items.remove(index);
    }

    public void removeItems(List<T> removedItems) {
        items.removeAll(removedItems);
        notifyItemRangeRemoved(0, removedItems.size());
    }

    public void replaceWithItem(T item) {
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the existing list instead of adopting it. Passing getItems() itself
     * leaves the adapter empty, because the list is cleared before it is read.
     */
    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A full page suggests more remain. With a pageSize of 20, 20 items get a buildTypeTwoEntity
     * added (21 rows, reachedEnd false), while 12 items get no marker and reachedEnd is set true.
     */
    public void setData(List<T> newItems, int pageSize) {
        reachedEnd = false;
        this.items = newItems;
        if (newItems.size() >= pageSize) {
            items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
        } else {
            reachedEnd = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setData, but the caller's hasNoMore flag decides, instead of a page-size comparison.
     */
    public void setDataWithFlag(List<T> newItems, boolean hasNoMore) {
        reachedEnd = false;
        this.items = newItems;
        if (!hasNoMore) {
            items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
        } else {
            reachedEnd = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched for every holder type, so the position must be valid even for rows
        // that never use the item.
        T item = getItem(position);
        if (holder instanceof EntityAdapter.NothingHolder) {
            EntityAdapter.NothingHolder nh = (EntityAdapter.NothingHolder) holder;
            nh.nothingText.setText(item.getNothingText());
            // The container is sized to the full screen width and to the entity's own height in
            // dp, so an empty-state row can fill the visible area.
            ScreenUtil.setViewSize(activity, nh.container, ScreenUtil.getScreenWidth(activity), item.getNothingHeightDp());
            nh.nothingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to onEmptyClick, which does nothing unless a subclass overrides
                    // it.
                    EntityAdapter.this.onEmptyClick();
                }
            });
        } else if (holder instanceof EntityAdapter.LoadingHolder) {
            // the loading footer needs no binding
        } else if (holder instanceof EntityAdapter.FirstLoadHolder) {
            EntityAdapter.FirstLoadHolder fl = (EntityAdapter.FirstLoadHolder) holder;
            ScreenUtil.setViewSize(activity, fl.container, ScreenUtil.getScreenWidth(activity), item.getFirstLoadHeightDp());
        } else if (holder instanceof EntityAdapter.RetryHolder) {
            EntityAdapter.RetryHolder rh = (EntityAdapter.RetryHolder) holder;
            rh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EntityAdapter.this.onRetryClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        // Maps each shared view type to its layout. Unmatched types return null here, so a
        // subclass must handle its own types before calling super.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_entity_adapter, parent, false);
            EntityAdapter.LoadingHolder holder = new EntityAdapter.LoadingHolder(view);
            vh = holder;
        } else if (viewType == 6) {
            View view = inflater.inflate(R.layout.layout_entity_adapter_2, parent, false);
            EntityAdapter.FooterHolder vHolder = new EntityAdapter.FooterHolder(view);
            return vHolder;
        } else if (viewType == 15) {
            View view = inflater.inflate(R.layout.layout_entity_adapter_3, parent, false);
            EntityAdapter.EmptyFooterHolder vHolder = new EntityAdapter.EmptyFooterHolder(view);
            return vHolder;
        } else if (viewType == 16) {
            View view = inflater.inflate(R.layout.layout_entity_adapter_4, parent, false);
            EntityAdapter.HeaderHolder holder = new EntityAdapter.HeaderHolder(view);
            vh = holder;
        }
        return vh;
    }

    /**
     * Bound in onBindViewHolder with the entity's nothing text and height; tapping the text calls
     * onEmptyClick.
     */
    public class NothingHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nothingText;

        protected NothingHolder() {
            super(null);
        }
    }

    /**
     * Tapping its container calls onRetryClick.
     */
    public class RetryHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        protected RetryHolder() {
            super(null);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its container is sized in onBindViewHolder from the entity's first-load height.
     */
    public class FirstLoadHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        protected FirstLoadHolder() {
            super(null);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyFooterHolder extends RecyclerView.ViewHolder {
        public EmptyFooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Example: with [a, b, marker] and a pageSize of 2, adding [c, d] removes the marker at 2,
     * appends c, d and a buildTypeTwoEntity, and reports 3 rows inserted from 2. Adding only [c]
     * would instead end with a buildTypeSixEntity and set reachedEnd.
     */
    public void appendPage(List<T> newItems, int pageSize) {
        if (items != null && items.size() > 0) {
            // Only a trailing no-more or loading-more entity is removed; an ordinary last item
            // stays in place.
            if (items.get(items.size() - 1).isTypeNoMore()
                    || items.get(items.size() - 1).isTypeLoadingMore()) {
                int last = items.size() - 1;
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
        int start = items.size();
        items.addAll(newItems);
        if (newItems.size() >= pageSize) {
            items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
        } else {
            items.add(TaskDialogHelper.getInstance().buildTypeSixEntity());
            reachedEnd = true;
        }
        // The +1 counts the closing marker entity, which is added on both branches.
        notifyItemRangeInserted(start, newItems.size() + 1);
    }

    /**
     * Same steps as appendPage, with the caller's hasNoMore flag choosing between the two closing
     * entities.
     */
    public void appendPageWithFlag(List<T> newItems, boolean hasNoMore) {
        if (items != null && items.size() > 0) {
            if (items.get(items.size() - 1).isTypeNoMore()
                    || items.get(items.size() - 1).isTypeLoadingMore()) {
                int last = items.size() - 1;
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
        int start = items.size();
        items.addAll(newItems);
        if (!hasNoMore) {
            items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
        } else {
            items.add(TaskDialogHelper.getInstance().buildTypeSixEntity());
            reachedEnd = true;
        }
        notifyItemRangeInserted(start, newItems.size() + 1);
    }

    /**
     * After the marker step it also drops whatever item is now last, then appends as appendPage
     * does. If the list is empty at that point, the new page is not added at all.
     */
    public void appendPageReplacingFooter(List<T> newItems, int pageSize) {
        if (items != null && items.size() > 0) {
            if (items.get(items.size() - 1).isTypeNoMore()
                    || items.get(items.size() - 1).isTypeLoadingMore()) {
                int last = items.size() - 1;
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
        if (items != null && items.size() > 0) {
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the index the removed item held, so that
            // index is the one reported.
            notifyItemRemoved(items.size());
            int start = items.size();
            items.addAll(newItems);
            if (newItems.size() >= pageSize) {
                items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
            } else {
                items.add(TaskDialogHelper.getInstance().buildTypeSixEntity());
                reachedEnd = true;
            }
            notifyItemRangeInserted(start, newItems.size() + 1);
        }
    }

    /**
     * 已经加载过数据时才追加数据
     */
    public void appendPageIfLoaded(List<T> newItems, int pageSize) {
        // If the list is empty, or held only the marker and is empty after stripping it, the new
        // page is dropped and nothing is notified.
        if (items != null && items.size() > 0) {
            if (items.get(items.size() - 1).isTypeNoMore()
                    || items.get(items.size() - 1).isTypeLoadingMore()) {
                int last = items.size() - 1;
                items.remove(last);
                notifyItemRemoved(last);
            }
        }
        if (items != null && items.size() > 0) {
            int start = items.size();
            items.addAll(newItems);
            if (newItems.size() >= pageSize) {
                items.add(TaskDialogHelper.getInstance().buildTypeTwoEntity());
            } else {
                items.add(TaskDialogHelper.getInstance().buildTypeSixEntity());
                reachedEnd = true;
            }
            notifyItemRangeInserted(start, newItems.size() + 1);
        }
    }

    /**
     * 更新某一个Item
     */
    public void updateItem(T item, int newPosition) {
        // The new item takes the old one's slot, and passing it as the payload lets a
        // payload-aware bind refresh only part of the row; the default bind ignores payloads and
        // rebinds fully.
        items.remove(newPosition);
        items.add(newPosition, item);
        notifyItemChanged(newPosition, item);
    }

    /**
     * A hook for the retry row's tap, meant to be overridden; the base does nothing.
     */
    protected void onRetryClick() {
    }

    /**
     * A hook for the empty-state text's tap, meant to be overridden; the base does nothing.
     */
    protected void onEmptyClick() {
    }
}
