/*
 * Binds a list of VipEntity membership tiers into RecyclerView rows. Each row shows the tier name,
 * earnings bonus, daily and sign-up rewards, price, duration, an open or opened button and, for
 * owned tiers, an expiry date. onCreateViewHolder builds a DataViewHolder with all child views
 * looked up once for view type 0 and hands every other type to BaseRcAdapter. onBindViewHolder
 * then fills that holder from mDatas at the given position and falls back to the base class for
 * other holders. Tapping a row opens VipDetailActivity with the entity, and the firstStr field is
 * scratch text shared across binds and rebuilt from empty on each one.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.account.VipDetailActivity;
import com.belnelin.huluz.entity.my.VipEntity;
import com.belnelin.huluz.widget.GradientLinearLayout;

public class VipListAdapter extends BaseRcAdapter<VipEntity> {
    /**
     * Kept for starting VipDetailActivity, converting dp values and reading screen density.
     */
    private Activity mActivity;
    /**
     * Scratch text for the sign-up reward line; it holds only the value built during the latest
     * bind.
     */
    private String firstStr;

    public VipListAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is the tier row; all child views are resolved here once so binding does not
        // repeat findViewById.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_vip, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_des = view.findViewById(R.id.tv_des);
            viewHolder.tv_daily = view.findViewById(R.id.tv_daily);
            viewHolder.tv_send = view.findViewById(R.id.tv_send);
            viewHolder.tv_price = view.findViewById(R.id.tv_price);
            viewHolder.tv_days = view.findViewById(R.id.tv_days);
            viewHolder.tv_btn = view.findViewById(R.id.tv_btn);
            viewHolder.v_gradi = view.findViewById(R.id.v_gradi);
            viewHolder.tv_add = view.findViewById(R.id.tv_add);
            viewHolder.tv_expire = view.findViewById(R.id.tv_expire);
            return viewHolder;
        }
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
            final VipEntity entity = mDatas.get(position);

            // experienceAdd is a fraction; multiplying by 100 and casting truncates to a whole
            // percent, e.g. 0.15 gives "15%". Zero or negative values show a fixed 0%.
            if (entity.experienceAdd > 0) {
                dataViewHolder.tv_add.setText("收益加成: " + (int) (entity.experienceAdd * 100) + "%");
            } else {
                dataViewHolder.tv_add.setText("收益加成：" + "0%");
            }
            // The reset is required because firstStr is a field and the branches below append with
            // +=; without it a recycled row would carry the previous row's reward text.
            firstStr = "";
            //描述
            if (StringUtil.isNotEmpty(entity.showTips)) {
                // Tag background: getCornerRadii(1000, 0, 1000, 0) rounds only the two left
                // corners, so the right edge stays square. Color.parseColor throws
                // IllegalArgumentException if colorButton is not a valid color string.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadii(getCornerRadii(1000, 0, 1000, 0));
                drawable.setColor(Color.parseColor(entity.colorButton));//背景颜色
                dataViewHolder.tv_des.setBackgroundDrawable(drawable);
                dataViewHolder.tv_des.setText(entity.showTips);
                dataViewHolder.tv_des.setVisibility(View.VISIBLE);
            } else {
                dataViewHolder.tv_des.setVisibility(View.GONE);
            }
            //会员名称
            dataViewHolder.tv_name.setText(entity.name);
            //每日奖励
            if (entity.dailyReward == 0) {
                dataViewHolder.tv_daily.setVisibility(View.GONE);
            } else {
                dataViewHolder.tv_daily.setVisibility(View.VISIBLE);
                dataViewHolder.tv_daily.setText("每日奖励: " + StringUtil.addChsWan(entity.dailyReward) + "豆");
            }
            //开通即送
            int addReward = (int) (entity.firstReward * entity.sendReward);
            if (entity.sendReward == 0 && addReward == 0) {
                dataViewHolder.tv_send.setVisibility(View.GONE);
            } else {
                dataViewHolder.tv_send.setVisibility(View.VISIBLE);
                //本金
                if (entity.sendReward > 0) {
                    firstStr = StringUtil.addChsWan(entity.sendReward);
                }
                //加成
                if (addReward > 0) {
                    // Without a base amount the bonus is shown alone, with no leading "+".
                    if (entity.sendReward > 0) {
                        firstStr += "+" + StringUtil.addChsWan(addReward);
                    } else {
                        firstStr += StringUtil.addChsWan(addReward);
                    }
                }
                dataViewHolder.tv_send.setText("开通即送: " + firstStr + "豆");
            }
            //价格
            dataViewHolder.tv_price.setText("" + (int) entity.price);
            //天数
            dataViewHolder.tv_days.setText("/" + entity.days + "天");
            //开通按钮
            GradientDrawable drawable = new GradientDrawable();
            // A radius far larger than the view makes GradientDrawable clamp it to half the
            // height, giving a fully rounded capsule button.
            drawable.setCornerRadius(10000);
            drawable.setColor(Color.parseColor(entity.colorButton));//背景颜色
            dataViewHolder.tv_btn.setBackgroundDrawable(drawable);
            //到期时间
            dataViewHolder.tv_expire.setVisibility(entity.ownStatus == 1 ? View.VISIBLE : View.GONE);
            //是否开通
            if (entity.ownStatus == 1) {
                dataViewHolder.tv_btn.setText("已开通");
                String expireDate = YdTimeUtil.getDateTimeStr(entity.expireTimeStamp, "yyyy.MM.dd");
                dataViewHolder.tv_expire.setText(expireDate + "到期");
                dataViewHolder.tv_expire.setVisibility(View.VISIBLE);
            } else {
                dataViewHolder.tv_expire.setVisibility(View.GONE);
                dataViewHolder.tv_btn.setText("开通");
            }
            //点击
            dataViewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, VipDetailActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", entity);
                    mActivity.startActivity(intent);
                }
            });
            //渐变色
            dataViewHolder.v_gradi.reDraw(entity.colorEnd, entity.colorStart, (int) (SystemUtil.getDensity(mActivity) * 10));
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Holds the row's child views; onCreateViewHolder fills the fields, not the constructor.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_name;
        private TextView tv_des;
        private TextView tv_daily;
        private TextView tv_price;
        private TextView tv_days;
        private TextView tv_send;
        private TextView tv_btn;
        private GradientLinearLayout v_gradi;
        private TextView tv_add;
        private TextView tv_expire;

        public DataViewHolder(final View itemView) {
            super(itemView);
        }

    }

    /**
     * Expands four corner radii in dp into the eight-value pixel array
     * GradientDrawable.setCornerRadii expects. The array holds an x,y pair per corner in the order
     * top-left, top-right, bottom-right, bottom-left, which is why rb comes before lb.
     */
    private float[] getCornerRadii(float lt, float rt, float lb, float rb) {
        //矩形四个角的半径，可以是不一样的
        return new float[]{SystemUtil.dp2px(mActivity, lt), SystemUtil.dp2px(mActivity, lt),
                SystemUtil.dp2px(mActivity, rt), SystemUtil.dp2px(mActivity, rt),
                SystemUtil.dp2px(mActivity, rb), SystemUtil.dp2px(mActivity, rb),
                SystemUtil.dp2px(mActivity, lb), SystemUtil.dp2px(mActivity, lb)};
    }

}
