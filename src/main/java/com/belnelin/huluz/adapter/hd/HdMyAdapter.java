/*
 * Shows a list of HdMyEntity rows in a RecyclerView, each row holding three invitee slots and an
 * action area. For view type 0, onCreateViewHolder inflates the row and caches its views in a
 * DataViewHolder; every other view type is passed to BaseRcAdapter. onBindViewHolder fills each
 * slot from the entity's threeGo list and counts the members who have bound both a phone and a pay
 * account. That count and the entity's money decide whether the row shows a disabled button, an
 * enabled button or the amount. Taps on the faces open InviteActivity, and taps on the button go
 * to the HdMyClickListener passed to the constructor.
 */
package com.belnelin.huluz.adapter.hd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.hd.HdMyEntity;
import com.belnelin.huluz.entity.hd.HdMyPepleEntity;

public class HdMyAdapter extends BaseRcAdapter<HdMyEntity> {

    /**
     * Built once in the constructor from a mipmap resource, so every empty slot in every row
     * reuses the same URI.
     */
    private Uri mUriWait;
    /**
     * Receives taps on tv_chai; it is called without a null check, so a null listener throws on
     * tap.
     */
    private HdMyClickListener mHdMyClickListener;

    public HdMyAdapter(Activity activity, HdMyClickListener hdMyClickListener) {
        super(activity);
        this.mHdMyClickListener = hdMyClickListener;
        mUriWait = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.mipmap.hd_avatar_wait);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the custom row; any other type is created by BaseRcAdapter and
        // bound by it too.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_hd_my, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.ll_face = view.findViewById(R.id.ll_face);
            viewHolder.tv_chai = view.findViewById(R.id.tv_chai);
            viewHolder.ll_money = view.findViewById(R.id.ll_money);
            viewHolder.tv_money = view.findViewById(R.id.tv_money);
            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            HdMyEntity entity = mDatas.get(position);
            // number of invitees who have bound both phone and pay account
            int count = 0;
            // The row layout must hold views tagged face0 to face2 and money0 to money2; if one is
            // missing, findViewWithTag returns null and the next line throws.
            for (int i = 0; i < 3; i++) {
                final SimpleDraweeView sdv_face = viewHolder.ll_face.findViewWithTag("face" + i);
                final TextView tv_money = viewHolder.ll_face.findViewWithTag("money" + i);
                // Reset to gray on every bind because holders are recycled; without it, a slot
                // that once showed a completed member would stay black.
                tv_money.setTextColor(mActivity.getResources().getColor(R.color.gray));
                // A null list or a short one leaves the later slots empty; with threeGo of size 1,
                // slot 0 shows the member and slots 1 and 2 show the waiting avatar.
                if (entity.threeGo == null || entity.threeGo.size() <= i) {
                    ImageShowder.show(sdv_face, mUriWait);
                    tv_money.setText("待邀请");
                } else {
                    HdMyPepleEntity member = entity.threeGo.get(i);
                    ImageShowder.show(sdv_face, Uri.parse(member.faceUrl));
                    // Missing phone and missing pay id give two lines joined by a newline; if
                    // neither is missing, the slot shows the completed text in black and is
                    // counted.
                    String statusText = "";
                    if (TextUtils.isEmpty(member.phone)) {
                        statusText += "未绑手机";
                    }
                    if (TextUtils.isEmpty(member.payId)) {
                        if (!TextUtils.isEmpty(statusText)) {
                            statusText += "\n";
                        }
                        statusText += "未绑支付宝";
                    }
                    if (TextUtils.isEmpty(statusText)) {
                        statusText = "已完成";
                        tv_money.setTextColor(mActivity.getResources().getColor(R.color.black));
                        count++;
                    }
                    tv_money.setText(statusText);
                }
            }

            // With 2 completed members the button is shown but disabled; with 3 and money 0 it is
            // enabled; with 3 and money above 0 the amount is shown to 2 decimals instead.
            if (count < 3) {
                viewHolder.ll_money.setVisibility(View.GONE);
                viewHolder.tv_chai.setVisibility(View.VISIBLE);
                viewHolder.tv_chai.setEnabled(false);
            } else if (count == 3 && entity.money <= 0) {
                viewHolder.ll_money.setVisibility(View.GONE);
                viewHolder.tv_chai.setVisibility(View.VISIBLE);
                viewHolder.tv_chai.setEnabled(true);
            } else {
                viewHolder.ll_money.setVisibility(View.VISIBLE);
                viewHolder.tv_chai.setVisibility(View.GONE);
                viewHolder.tv_money.setText(StringUtil.splitNumber(entity.money, 2) + "元");
            }

            // Listeners are set again on every bind, so a recycled holder always points at its
            // current position.
            viewHolder.ll_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivity(new Intent(mActivity, InviteActivity.class));
                }
            });

            viewHolder.tv_chai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entity that was bound to this holder when the listener was set.
                    mHdMyClickListener.onClickChai(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public interface HdMyClickListener {
        void onClickChai(HdMyEntity entity);
    }

    /**
     * The fields are filled by onCreateViewHolder after construction, not by this constructor.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private LinearLayout ll_face;
        private TextView tv_chai;
        private LinearLayout ll_money;
        private TextView tv_money;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

}
