/*
 * Renders an invite list in a RecyclerView that mixes data rows for invited users with fixed rows:
 * a header with the valid-invite count, a search bar, blank and placeholder spacers, and a back
 * footer. onCreateViewHolder maps each view type to a layout and a holder class. onBindViewHolder
 * dispatches on the holder's class and passes the entity at that position, and any unmatched
 * holder goes to the base adapter. User actions leave through two callbacks that the host sets:
 * keywords through KeywordSearchListener and row taps through InviteActionListener. The search
 * holder stores its view in the adapter, so clearSearch can reset the keyword later.
 */
package com.belnelin.huluz.adapter.disciple;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.disciple.InviteApprenticeEntity;
import com.belnelin.huluz.activity.disciple.SearchInviteView;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public class InviteApprenticeAdapter extends EntityAdapter<InviteApprenticeEntity> {

    /**
     * Receives taps on a row's action button. It must be set before any row is tapped, because
     * onActionClick calls it directly.
     */
    private InviteActionListener actionListener;
    /**
     * Receives each keyword submitted in the search row. It must be set before a search is
     * submitted.
     */
    private KeywordSearchListener keywordListener;
    private Activity hostActivity;
    /**
     * Assigned when a search-row holder is created and null until then. If more than one search
     * holder is created, the latest one is kept.
     */
    private SearchInviteView searchView;

    public InviteApprenticeAdapter(Activity activity) {
        super(activity);
        hostActivity = activity;
    }

    /**
     * Resets the keyword in the search bar. Does nothing if no search row has been created yet.
     */
    public void clearSearch() {
        if (searchView != null) {
            searchView.clearKeyword();
        }
    }

    public interface KeywordSearchListener {
        void onSearch(String keyword);
    }

    public void setKeywordListener(KeywordSearchListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    public interface InviteActionListener {
        void onConfirm(int position, InviteApprenticeEntity entity);

        void onConfirmed(int position, InviteApprenticeEntity entity);
    }

    public void setActionListener(InviteActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Chooses the bind method by holder class, so whichever holder onCreateViewHolder built
     * decides what runs. Every bind gets the entity at this position, but the blank, placeholder,
     * back and search binds ignore it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InviteItemViewHolder) {
            ((InviteItemViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof ValidCountViewHolder) {
            ((ValidCountViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof BlankViewHolder) {
            ((BlankViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof BackViewHolder) {
            ((BackViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof PlaceholderViewHolder) {
            ((PlaceholderViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types: 0 data row, 50 footer, 51 header, 48 blank, 49 placeholder, 52 search bar
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter, parent, false);
            return new InviteItemViewHolder(view);
        } else if (viewType == 50) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter_2, parent, false);
            return new BackViewHolder(view);
        } else if (viewType == 51) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter_3, parent, false);
            return new ValidCountViewHolder(view);
        } else if (viewType == 48) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter_4, parent, false);
            return new BlankViewHolder(view);
        } else if (viewType == 49) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter_5, parent, false);
            return new PlaceholderViewHolder(view);
        } else if (viewType == 52) {
            View view = inflater.inflate(R.layout.layout_invite_apprentice_adapter_6, parent, false);
            return new SearchViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * The position serves as the item id, so a row's id changes whenever rows are inserted or
     * removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One invited user's row: id, nickname, total income, formatted creation time, and a button
     * whose text and style follow confirmFlag.
     */
    public class InviteItemViewHolder extends RecyclerView.ViewHolder {
        private TextView idView;
        private TextView nameView;
        private TextView incomeView;
        private TextView timeView;
        private NoDoubleClickTextView actionView;
        /**
         * The item from the last bind. onActionClick reads its confirmFlag when the button is
         * tapped.
         */
        private InviteApprenticeEntity entity;

        public InviteItemViewHolder(View itemView) {
            super(itemView);
            idView = (TextView) itemView.findViewById(R.id.tv_id);
            nameView = (TextView) itemView.findViewById(R.id.tx_state);
            incomeView = (TextView) itemView.findViewById(R.id.tv_income);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            actionView = (NoDoubleClickTextView) itemView.findViewById(R.id.tv_confirm);

        }

        /**
         * Routes the tap by the bound entity's flag: 0 goes to onConfirm, and any other value goes
         * to onConfirmed. The position passed is the one captured when the row was last bound.
         */
        private void onActionClick(int position, View view) {
            Logger.error("pos=======0", position + "");
            if (entity.confirmFlag == 0) {
                actionListener.onConfirm(position, entity);
            } else {
                actionListener.onConfirmed(position, entity);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bind(InviteApprenticeEntity item, int position) {
            if (item != null) {
                this.entity = item;
                idView.setText(entity.sonUserId + "");
                nameView.setText(entity.nickName);
                incomeView.setText("+" + entity.totalIncome + "元");
                timeView.setText(TimeUtils.formatTime(entity.createTime));
                // Flag 0 shows 确认 (confirm) in white on the confirm background. Any other value
                // shows 已确认 (confirmed) in another colour on the confirmed background.
                if (entity.confirmFlag == 0) {
                    actionView.setText("确认");
                    actionView.setTextColor(Color.parseColor("#FFFFFF"));
                    actionView.setBackgroundResource(R.drawable.invite_confirm_bg);
                } else {
                    actionView.setText("已确认");
                    actionView.setTextColor(Color.parseColor("#F67A28"));
                    actionView.setBackgroundResource(R.drawable.invite_confirmed_bg);
                }

                // The listener is replaced on every bind so the position it captures matches the
                // current binding.
                actionView.setOnClickListener((View v) -> {
                    onActionClick(position, v);
                });
            }
        }
    }

    /**
     * Header row that shows validNumAll. Tapping it shows a toast defining a valid apprentice as
     * an invitee who has done a task, bronze included.
     */
    public class ValidCountViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private LinearLayout container;

        public ValidCountViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_valid_count);
            container = (LinearLayout) itemView.findViewById(R.id.ll_valid);

            // Set once in the constructor because the toast does not depend on the bound item.
            container.setOnClickListener((View v) -> {
                onContainerClick(v);
            });

        }

        /**
         * Uses the activity field from the base adapter as the toast context.
         */
        private void onContainerClick(View v) {
            ToastUtil2.showNonEmptyMessage(activity, "有效人数：指邀请的徒弟中做了任务的人（含铜牌）");
        }

        /**
         * Makes the container visible and writes the count as text. A null item leaves the
         * previous count and visibility.
         */
        public void bind(InviteApprenticeEntity item, int position) {
            if (item != null) {
                container.setVisibility(View.VISIBLE);
                countView.setText(item.validNumAll + "");
            }
        }
    }

    /**
     * Spacer row. bind leaves the inflated layout as it is.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);

        }

        public void bind(InviteApprenticeEntity item, int position) {

        }
    }

    /**
     * Spacer row with its own layout. Nothing is bound into it.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);

        }

        public void bind(InviteApprenticeEntity item, int position) {

        }
    }

    /**
     * Footer row: tapping its tv_back text finishes the adapter's activity.
     */
    public class BackViewHolder extends RecyclerView.ViewHolder {
        public BackViewHolder(View itemView) {
            super(itemView);

            itemView.<TextView>findViewById(R.id.tv_back).setOnClickListener((View v) -> {
                onBackClick(v);
            });
        }

        private void onBackClick(View v) {
            activity.finish();
        }

        public void bind(InviteApprenticeEntity item, int position) {

        }
    }

    /**
     * The constructor stores the search view in the adapter's searchView field, which clearSearch
     * relies on, and forwards every keyword the view reports.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(View itemView) {
            super(itemView);
            searchView = itemView.findViewById(R.id.search_view);
            searchView.setOnKeywordSearchListener((String keyword) -> {
                search(keyword);
            });

        }


        /**
         * Hands the keyword straight to keywordListener with no filtering or trimming.
         */
        private void search(String keyword) {
            keywordListener.onSearch(keyword);
        }

        public void bind(InviteApprenticeEntity item, int position) {

        }
    }
}
