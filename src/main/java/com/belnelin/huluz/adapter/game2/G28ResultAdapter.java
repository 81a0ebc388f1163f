/*
 * Lists past game results, one row per round, showing the round number, the sum and three pairs of
 * opposite labels. Exactly one label in each pair is visible, chosen by the entity's isBig,
 * isSingle and isCenter. The hidden label becomes INVISIBLE, so it keeps its space and the columns
 * stay aligned. Views are found once per holder in onCreateViewHolder, where the game-type icon is
 * set too, and other view types go to the base adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class G28ResultAdapter extends EntityAdapter<G28ResultEntity> {

    /**
     * Chooses the icon set on each new row through TaskDialogHelper.
     */
    private int gameType;

    public G28ResultAdapter(Activity activity, int gameType) {
        super(activity);
        this.gameType = gameType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            G28ResultEntity entity = items.get(position);
            resultViewHolder.qiView.setText("" + entity.qi);
            resultViewHolder.sumnView.setText("" + entity.sumn);
            // In each pair the two visibilities are complements. Example: a big, single,
            // non-center result shows the big, single and edge labels and hides small, multi and
            // center.
            resultViewHolder.bigView.setVisibility(entity.isBig() ? View.VISIBLE : View.INVISIBLE);
            resultViewHolder.smallView.setVisibility(!entity.isBig() ? View.VISIBLE : View.INVISIBLE);
            resultViewHolder.singleView.setVisibility(entity.isSingle() ? View.VISIBLE : View.INVISIBLE);
            resultViewHolder.multiView.setVisibility(!entity.isSingle() ? View.VISIBLE : View.INVISIBLE);
            resultViewHolder.centerView.setVisibility(entity.isCenter() ? View.VISIBLE : View.INVISIBLE);
            // Reverses the ternary branches instead of negating the test, which gives the same
            // complement as the two pairs above.
            resultViewHolder.edgeView.setVisibility(entity.isCenter() ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_g28_result_adapter, parent, false);
            ResultViewHolder viewHolder = new ResultViewHolder(view);
            viewHolder.divider = view.findViewById(R.id.view_divider);
            viewHolder.qiView = (TextView) view.findViewById(R.id.tv_qi);
            viewHolder.sumnView = (TextView) view.findViewById(R.id.tv_sumn);
            viewHolder.bigView = (TextView) view.findViewById(R.id.tv_big);
            viewHolder.smallView = (TextView) view.findViewById(R.id.tv_small);
            viewHolder.singleView = (TextView) view.findViewById(R.id.tv_single);
            viewHolder.multiView = (TextView) view.findViewById(R.id.tv_multi);
            viewHolder.centerView = (TextView) view.findViewById(R.id.tv_center);
            viewHolder.edgeView = (TextView) view.findViewById(R.id.tv_edge);
            viewHolder.icon = (ImageView) view.findViewById(R.id.img_icon);
            // Set when the holder is created because the icon depends only on gameType, not on the
            // round.
            TaskDialogHelper.getInstance().setModelImage(activity, viewHolder.icon, gameType);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        private View divider;
        private TextView qiView;
        private TextView sumnView;
        private TextView bigView;
        private TextView smallView;
        private TextView singleView;
        private TextView multiView;
        private TextView centerView;
        private TextView edgeView;
        private ImageView icon;

        public ResultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
