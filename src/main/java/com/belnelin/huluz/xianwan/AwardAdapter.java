/*
 * Shows award tiers as a list. onCreateViewHolder inflates one DinPriceBinding row per item, and
 * onBindViewHolder hands the item at that position from the inherited items list to
 * AwardViewHolder.bind. bind writes the 1-based ordinal, the signed money amount and an event
 * label with a leading badge drawable. It then switches the row between two looks depending on
 * whether the award's progress equals "待完成".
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
import com.belnelin.huluz.binding.DinPriceBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

public class AwardAdapter extends EntityAdapter<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> {
    protected AwardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns nothing but AwardViewHolder, so every row passes this check
        // and gets bound.
        if (holder instanceof AwardViewHolder)
            ((AwardViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new AwardViewHolder(DinPriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class AwardViewHolder extends PagerViewHolder {
        DinPriceBinding binding;
        XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity award;
        public AwardViewHolder(DinPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(Object object, int position) {
            if (object != null) {
                award = (XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity) object;
                // Adding 1 happens before the string concatenation, so position 0 displays "1" and
                // position 2 displays "3".
                binding.subtitle.setText(position + 1 + "");
                // The float money is shown with a "+" prefix and a "元" suffix.
                binding.price.setText("+" + StringUtil.trimDecimalZero(award.money) + "元");
                // The title is cleared first because holders are reused; a row whose event is
                // blank would otherwise keep text from a previously bound award.
                binding.title.setText("");
                // A pending award hides the image and clears the selected state of the row, price
                // and title. Any other progress value, including null or blank, takes the else
                // branch and marks them selected.
                if (StringUtil.isNotBlank(award.progress) && "待完成".equals(award.progress)) {
                    binding.image.setVisibility(View.GONE);
                    binding.linear.setSelected(false);
                    binding.price.setSelected(false);
                    binding.title.setSelected(false);
                    if (StringUtil.isNotBlank(award.event)) {
                        // the leading placeholder character is replaced by a drawable
                        String event = "a" + award.event;
                        SpannableString string = new SpannableString(event);
                        // The badge gets two dp sizes, 36 and 16, converted to pixels for the
                        // current screen; the pending branch uses the bg_3f3f3f drawable.
                        StringUtil.appendDrawable(activity, string, event.substring(0, 1), R.drawable.bg_3f3f3f_100r_roundb_0r, ScreenUtil.dpToPx(activity, 36), ScreenUtil.dpToPx(activity, 16));
                        binding.title.setText(string);
                    }
                } else {
                    binding.image.setVisibility(View.VISIBLE);
                    binding.price.setSelected(true);
                    binding.linear.setSelected(true);
                    binding.title.setSelected(true);
                    if (StringUtil.isNotBlank(award.event)) {
                        // the leading placeholder character is replaced by a drawable
                        String event = "a" + award.event;
                        SpannableString string = new SpannableString(event);
                        // Same badge layout as the pending branch, with the bg_ff5b2d drawable
                        // instead.
                        StringUtil.appendDrawable(activity, string, event.substring(0, 1), R.drawable.bg_ff5b2d_100r_roundb_0r, ScreenUtil.dpToPx(activity, 36), ScreenUtil.dpToPx(activity, 16));
                        binding.title.setText(string);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
