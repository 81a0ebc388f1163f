/*
 * Binds one row per G28MoshiNumEntity in a bet-entry list, showing each entity's num and dou
 * amount and turning taps into ProgressCallback calls. Row views are looked up once in
 * onCreateViewHolder and stored in a BetNumHolder. onBindViewHolder then fills them and attaches
 * fresh click listeners for the bound position each time a row is reused. The adapter never
 * changes an entity itself: the listener receives a position or num, plus a multiplier, and must
 * update the items and refresh the list.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.callback.ProgressCallback;
import com.belnelin.huluz.entity.g28.G28MoshiNumEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class BetNumAdapter2 extends EntityAdapter<G28MoshiNumEntity> {

    /**
     * Receives every row action. It must be set before any tap, since the click handlers call it
     * without a null check.
     */
    private ProgressCallback listener;
    /**
     * Passed to TaskDialogHelper.setModelImage for each newly created row to choose its icon.
     */
    private int type;

    public BetNumAdapter2(Activity activity, ProgressCallback listener, int type) {
        super(activity);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BetNumHolder) {
            BetNumHolder betNumHolder = (BetNumHolder) holder;
            final G28MoshiNumEntity entity = items.get(position);
            betNumHolder.numText.setText(entity.num + "");
            // A dou of zero or less leaves the field empty instead of showing "0". For example,
            // dou 0 gives "" and dou 150 gives "150".
            betNumHolder.douInput.setText(entity.dou > 0 ? "" + entity.dou : "");
            // A tap on the amount field reports the row position and the dou value captured at
            // bind time through onLongUpdate.
            betNumHolder.douInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLongUpdate(position, entity.dou);
                }
            });

            // The four quick buttons pass the entity's num, not the row position, with a fixed
            // factor of 0.5, 2, 5 or 10 through onFloatUpdate.
            betNumHolder.halfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatUpdate(entity.num, 0.5f);
                }
            });

            betNumHolder.twoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatUpdate(entity.num, 2.0f);
                }
            });

            betNumHolder.fiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatUpdate(entity.num, 5.0f);
                }
            });

            betNumHolder.tenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatUpdate(entity.num, 10.0f);
                }
            });

            // removeButton is the row root (llt_root), so a tap on the row that no clickable child
            // takes sends onIntUpdate with the position.
            betNumHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIntUpdate(position);
                }
            });

            // The icon's selected state follows the same dou > 0 test as the field text, so the
            // two stay in step.
            betNumHolder.selectedIcon.setSelected(entity.dou > 0);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 gets this layout; every other type is handed to EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_bet_num2, parent, false);
            BetNumHolder betNumHolder = new BetNumHolder(view);
            betNumHolder.removeButton = view.findViewById(R.id.llt_root);
            betNumHolder.selectedIcon = view.findViewById(R.id.iv_selected);
            betNumHolder.douInput = view.findViewById(R.id.et_dou);
            betNumHolder.numText = view.findViewById(R.id.tv_num);
            betNumHolder.halfButton = view.findViewById(R.id.tv_btn_2);
            betNumHolder.twoButton =  view.findViewById(R.id.tv_btn_5);
            betNumHolder.fiveButton = view.findViewById(R.id.tv_btn_10);
            betNumHolder.tenButton = view.findViewById(R.id.tv_btn_20);
            betNumHolder.iconImage = view.findViewById(R.id.iv_img);
            // The model image depends only on the adapter's type, so it is set once per created
            // holder rather than on every bind.
            TaskDialogHelper.getInstance().setModelImage(activity, betNumHolder.iconImage, type);

            return betNumHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class BetNumHolder extends RecyclerView.ViewHolder {

        private View removeButton;
        private ImageView selectedIcon;
        private EditText douInput;
        private TextView numText;
        private TextView halfButton;
        private TextView twoButton;
        private TextView fiveButton;
        private TextView tenButton;
        private ImageView iconImage;

        public BetNumHolder(View itemView) {
            super(itemView);
        }
    }
}
