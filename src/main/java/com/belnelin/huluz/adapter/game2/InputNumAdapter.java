/*
 * Shows a list of numbers the user can pick from. A tap on a row passes that row's entity to the
 * InputNumListener given at construction. onCreateViewHolder looks up the views and stores them on
 * the holder, and view types other than 0 go to the base adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28InputNumEntity;

public class InputNumAdapter extends EntityAdapter<G28InputNumEntity> {

    private InputNumListener listener;

    /**
     * Receives the tapped entity itself, not its position.
     */
    public interface InputNumListener {
        void onSelect(G28InputNumEntity entity);
    }

    public InputNumAdapter(Activity activity, InputNumListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InputNumViewHolder) {
            InputNumViewHolder numViewHolder = (InputNumViewHolder) holder;
            G28InputNumEntity entity = items.get(position);
            numViewHolder.numView.setText("" + entity.num);
            // Rebound on every bind so the click captures the entity now shown in this row.
            numViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_input_num_adapter, parent, false);
            InputNumViewHolder viewHolder = new InputNumViewHolder(view);
            // Taps are taken on the ll_list view, and the number is written into tv_btn.
            viewHolder.rootView = view.findViewById(R.id.ll_list);
            viewHolder.numView = (TextView) view.findViewById(R.id.tv_btn);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class InputNumViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView numView;

        public InputNumViewHolder(View itemView) {
            super(itemView);
        }
    }
}
