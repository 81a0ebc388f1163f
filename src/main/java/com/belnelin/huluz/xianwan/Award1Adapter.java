/*
 * Shows one row per top-up award: its position, the money with a leading plus sign and a trailing
 * 元, and an event line led by an icon. Whether the progress equals 待完成 picks one of two states. In
 * the first, the done mark is hidden, the money, row and event views are unselected and the
 * to-finish icon is used. In the second, the done mark is shown, those views are selected and the
 * finished icon is used.
 */
package com.belnelin.huluz.xianwan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.XianwanChongzhiItemBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

public class Award1Adapter extends EntityAdapter<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity> {

    protected Award1Adapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Award1ViewHolder) {
            Award1ViewHolder viewHolder = (Award1ViewHolder) holder;
            Object object = items.get(position);
            viewHolder.bind(object, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XianwanChongzhiItemBinding binding = XianwanChongzhiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Award1ViewHolder(binding);
    }

    public class Award1ViewHolder extends PagerViewHolder {
        XianwanChongzhiItemBinding binding;
        XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity award;

        public Award1ViewHolder(XianwanChongzhiItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(Object object, int position) {
            if (object != null) {
                award = (XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity) object;

                binding.indexText.setText((position + 1) + "");
                binding.moneyText.setText("+" + StringUtil.trimDecimalZero(award.money) + "元");
                // The event text is cleared first, so a recycled row whose item has a blank event
                // does not keep the previous row's text.
                binding.eventText.setText("");

                // Any other progress, including a blank or null one, goes to the completed branch
                // below.
                if (StringUtil.isNotBlank(award.progress) && "待完成".equals(award.progress)) {
                    binding.doneMark.setVisibility(View.GONE);
                    binding.moneyText.setSelected(false);
                    binding.itemLayout.setSelected(false);
                    binding.eventText.setSelected(false);

                    if (StringUtil.isNotBlank(award.event)) {
                        if (StringUtil.isNotBlank(award.event)) {
                            // The leading a gives the text a first character to hand to
                            // appendDrawable, together with the to-finish drawable and the sizes
                            // from ScreenUtil.dp2px for 36 and 16.
                            String content = "a" + award.event;
                            SpannableString imgnamesSpannable = new SpannableString(content);
                            StringUtil.appendDrawable(activity, imgnamesSpannable, content.substring(0, 1), R.drawable.task_detail_to_finish, ScreenUtil.dp2px(activity, 36), ScreenUtil.dp2px(activity, 16));
                            binding.eventText.setText(imgnamesSpannable);
                        }
                    }
                } else {
                    binding.doneMark.setVisibility(View.VISIBLE);
                    // The money, row and event views gain their selected state together here and
                    // lose it together in the other branch, so after recycling each row's look
                    // follows only its own progress.
                    binding.moneyText.setSelected(true);
                    binding.itemLayout.setSelected(true);
                    binding.eventText.setSelected(true);

                    if (StringUtil.isNotBlank(award.event)) {
                        if (StringUtil.isNotBlank(award.event)) {
                            // This uses the same placeholder scheme as the pending branch, but
                            // with the finished drawable.
                            String content = "a" + award.event;
                            SpannableString imgnamesSpannable = new SpannableString(content);
                            StringUtil.appendDrawable(activity, imgnamesSpannable, content.substring(0, 1), R.drawable.task_detail_finished, ScreenUtil.dp2px(activity, 36), ScreenUtil.dp2px(activity, 16));
                            binding.eventText.setText(imgnamesSpannable);
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
