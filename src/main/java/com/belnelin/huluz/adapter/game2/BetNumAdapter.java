/*
 * Shows one row per bettable number in a game, with its rate, earlier amount, an added-amount
 * field and a check mark. onCreateViewHolder looks the views up once and stores them on the
 * holder, and it also sets the game-type icon there because that is the same for every row.
 * onBindViewHolder fills a row from its entity and sends taps on the amount field and the remove
 * view to the ProgressCallback along with the row position. View types other than 0 are left to
 * the base adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.callback.ProgressCallback;
import com.belnelin.huluz.entity.g28.G28BetNumEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class BetNumAdapter extends EntityAdapter<G28BetNumEntity> {

    /**
     * Gets onLongUpdate(position, addDou) when the amount field is tapped and
     * onIntUpdate(position) when the remove view is tapped.
     */
    private ProgressCallback listener;
    /**
     * Passed to TaskDialogHelper to choose the icon drawn in each row.
     */
    private int gameType;

    public BetNumAdapter(Activity activity, ProgressCallback listener, int gameType) {
        super(activity);
        this.listener = listener;
        this.gameType = gameType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetNumViewHolder) {
            BetNumViewHolder hourViewHolder = (BetNumViewHolder) holder;
            G28BetNumEntity entity = items.get(position);
            // An amount of zero or less shows an empty field instead of "0". The same addDou > 0
            // test drives the check mark below.
            hourViewHolder.addDouInput.setText(entity.addDou > 0 ? "" + entity.addDou : "");
            // Rate and earlier amount go through StringUtil's grouped formatters, with the rate
            // given 2 as its digits argument.
            hourViewHolder.rateView.setText(StringUtil.formatFloatGrouped(entity.rate, 2));
            hourViewHolder.numView.setText("" + entity.num);
            hourViewHolder.oldDouView.setText(StringUtil.formatLongGrouped(entity.oldDou));
            // Both listeners are rebound on every bind so they capture this row's position and
            // entity. The tap sends the entity's current addDou, not the field's text.
            hourViewHolder.addDouInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLongUpdate(position, entity.addDou);
                }
            });
            hourViewHolder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIntUpdate(position);
                }
            });
            // Rows with a positive added amount are shown as selected.
            hourViewHolder.checkView.setSelected(entity.addDou > 0);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_bet_num_adapter, parent, false);
            BetNumViewHolder viewHolder = new BetNumViewHolder(view);
            // The remove tap target is the view with id view_divider.
            viewHolder.removeView = view.findViewById(R.id.view_divider);
            viewHolder.checkView = (ImageView) view.findViewById(R.id.img_check);
            viewHolder.numView = (TextView) view.findViewById(R.id.tv_sumn);
            viewHolder.rateView = (TextView) view.findViewById(R.id.tv_rate);
            viewHolder.oldDouView = (TextView) view.findViewById(R.id.tv_dou);
            viewHolder.addDouInput = (EditText) view.findViewById(R.id.et_num);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_icon);
            // Set once per holder, not per bind, because it depends only on gameType.
            TaskDialogHelper.getInstance().setModelImage(activity, viewHolder.iconView, gameType);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class BetNumViewHolder extends RecyclerView.ViewHolder {
        private View removeView;
        private ImageView checkView;
        private ImageView iconView;
        private TextView numView;
        private TextView rateView;
        private TextView oldDouView;
        private EditText addDouInput;

        public BetNumViewHolder(View itemView) {
            super(itemView);
        }
    }

}
