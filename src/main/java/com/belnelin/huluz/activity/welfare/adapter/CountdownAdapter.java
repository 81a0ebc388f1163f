/*
 * Adapts welfare config entries into title cards that, for the watch_video aim, show a live
 * countdown, today's progress or a tips message. Each bind cancels the timer stored for its time
 * text view and may start a new one, which writes the seconds left back into the entity on every
 * tick. When a countdown ends, the entity's time is set to zero and the item is re-bound to show
 * progress. Taps forward to the callback unless no uses remain, and cancelAllTimers stops every
 * stored timer.
 */
package com.belnelin.huluz.activity.welfare.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.activity.welfare.entity.ConfigDataEntity;
import com.belnelin.huluz.activity.welfare.entity.WelfareConfigEntity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.TitleTimeBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class CountdownAdapter extends EntityAdapter<WelfareConfigEntity> {

    /**
     * Keyed by the hash code of a holder's time text view, so each holder has at most one timer
     * entry, replaced whenever that holder starts a new countdown.
     */
    private SparseArray<CountDownTimer> countdownTimers = new SparseArray<>();
    private final ItemClickListener callback;

    public CountdownAdapter(Activity activity, ItemClickListener callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((CountdownViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleTimeBinding binding = TitleTimeBinding.inflate(
                LayoutInflater.from(activity), parent, false);
        return new CountdownViewHolder(binding);
    }

    /**
     * Cancels each stored timer but leaves the entries in the map; a cancelled CountDownTimer
     * fires no further onTick or onFinish.
     */
    public void cancelAllTimers() {
        if (countdownTimers == null) {
            return;
        }

        int size = countdownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countdownTimers.get(countdownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public class CountdownViewHolder extends PagerViewHolder {

        private TitleTimeBinding binding;

        int position;
        WelfareConfigEntity config;

        public CountdownViewHolder(TitleTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.contentLayout.setOnClickListener(view -> onButtonClick(view));
        }

        private void onButtonClick(View view) {
            if (config == null || callback == null) {
                return;
            }
            ConfigDataEntity configData = config.configDataEntity;
            if (configData != null) {
                // Same floored remainder as the other welfare adapters: count 3, todayCount 3
                // gives 0, so tipsMsg is toasted instead of forwarding.
                if (Math.max(configData.count - configData.todayCount, 0) > 0) {
                    callback.onItemClick(config, position);
                }else {
                    ToastUtil2.showNonEmptyMessage(activity, this.config.configDataEntity.tipsMsg);
                }
            }
            else {
                callback.onItemClick(config, position);
            }
        }

        @Override
        public void onClick(View view) {

        }

        @SuppressLint("SetTextI18n")
        protected void bind(Object object, int position) {
            if (object == null) {
                return;
            }

            this.position = position;
            config = (WelfareConfigEntity) object;

            if (StringUtil.isNotBlank(config.logo)) {
                ImageLoader2.load(binding.cover, Uri.parse(config.logo));
            }

            if (StringUtil.isNotBlank(config.title)) {
                binding.titleText.setText(config.title);
            }

            // Reset before any branch so holders reused for other entries hide the countdown area.
            binding.leftLayout.setVisibility(View.GONE);
            // Cancel first: the holder may still run a timer from its previous item, whose ticks
            // would otherwise keep writing into this text view and into the old entity.
            CountDownTimer countdownTimer = countdownTimers.get(binding.timeText.hashCode());
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            //若是倒计时观看视频
            if ("watch_video".equals(config.aim) && config.configDataEntity != null) {

                if (config.configDataEntity != null) {
                    binding.leftLayout.setVisibility(View.VISIBLE);
                    ConfigDataEntity configData = config.configDataEntity;

                    // todayCount 1, count 3 with time 90 starts a 90-second countdown; with time 0
                    // it shows 1/3次; todayCount 3, count 3 shows tipsMsg.
                    if (configData.todayCount < configData.count) {
                        if (configData.time > 0) {
                            binding.timeText.setText("" + TimeUtils.formatCountdown(config.configDataEntity.time));
                            // time holds seconds; CountDownTimer takes milliseconds and here ticks
                            // once per second.
                            long timeMills = config.configDataEntity.time * 1000;
                            CountDownTimer timer = new CountDownTimer(timeMills, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    binding.timeText.setText("" + TimeUtils.formatCountdown(millisUntilFinished / 1000));
                                    // Storing the seconds left means a rebind after scrolling
                                    // resumes from here instead of from the starting value.
                                    configData.time = (int) (millisUntilFinished / 1000);
                                }

                                @Override
                                public void onFinish() {
                                    config.configDataEntity.time = 0;
                                    // Re-binding with time 0 takes the progress branch; position
                                    // is the one captured when this timer was created.
                                    notifyItemChanged(position);
                                }
                            }.start();
                            countdownTimers.put(binding.timeText.hashCode(), timer);
                        }
                        else {
                            binding.timeText.setText(config.configDataEntity.todayCount + "/" + config.configDataEntity.count + "次");
                        }
                    }
                    else {
                        binding.timeText.setText(configData.tipsMsg);
                    }
                }
            }
        }
    }
}
