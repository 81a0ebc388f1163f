/*
 * Lists red-packet records. Each type 0 row shows the tips and the creation time. It also shows
 * the lingqian amount with a plus sign and two decimals, and an action button whose text and
 * selected state follow the status. Tapping the button while the status is 0 hands the entity to
 * HongbaoReceiveListener. refreshItem finds a row by hongbaoId and rebinds it, so a changed status
 * shows. Other view types go to EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.fina.HongbaoEntity;

public class HongbaoAdapter extends EntityAdapter<HongbaoEntity> {
    private HongbaoReceiveListener listener;
    public HongbaoAdapter(Activity activity, HongbaoReceiveListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HongbaoHolder) {
            HongbaoHolder hh = (HongbaoHolder) holder;
            HongbaoEntity entity = items.get(position);
            hh.tipsText.setText(entity.tips);
            hh.timeText.setText(entity.createTime);
            hh.amountText.setText("+" + StringUtil.formatFloatGrouped(entity.lingqian, 2) + "元");
            // A status of 0 means the packet can be claimed: the button reads "claim" and is drawn
            // selected. Any other status reads "claimed".
            hh.actionText.setText(entity.status == 0 ? "领取" : "已领取");
            hh.actionText.setSelected(entity.status == 0);
            hh.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read again at tap time, so once the bound entity's status
                    // changes away from 0, further taps are ignored even before a rebind.
                    if (entity.status == 0) {
                        listener.onReceive(entity);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_hongbao_adapter, parent, false);
            HongbaoHolder holder = new HongbaoHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.amountText = view.findViewById(R.id.tv_title);
            holder.timeText = view.findViewById(R.id.tv_time);
            holder.actionText = view.findViewById(R.id.tv_btn);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class HongbaoHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView tipsText;
        private TextView amountText;
        private TextView timeText;
        private TextView actionText;
        public HongbaoHolder(View view) {
            super(view);
        }
    }

    /**
     * A linear search compares hongbaoId, not object identity, so a fresh entity with the same id
     * still finds its row. Only the first match is refreshed, and no match does nothing. The
     * rebind reads from the adapter's own list, so the changed state must already be in the listed
     * entity.
     */
    public void refreshItem(HongbaoEntity entity) {
        int pos = -1;
        for (int i=0;i<items.size();i++) {
            if (entity.hongbaoId == items.get(i).hongbaoId) {
                pos = i;
                break;
            }
        }
        if (pos > -1) {
            notifyItemChanged(pos);
        }
    }

    public interface HongbaoReceiveListener {
        void onReceive(HongbaoEntity entity);
    }
}
