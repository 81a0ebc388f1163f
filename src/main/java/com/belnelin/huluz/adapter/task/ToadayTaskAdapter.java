/*
 * Shows today's earning tasks as a list made of several row kinds. View type 0 is a task row, 16 a
 * description row reusing the task-row holder, 17 a show-more/collapse footer, and 18 a header
 * with today's progress counter; other types go to BaseRcAdapter. onBindViewHolder sends each
 * row's entity to its holder's bindData. The isMore flag is shared between setStatus, the footer
 * and the header. Task-row clicks either toast, open the task detail, or pass the entity on to the
 * OnItemClickListen listener, depending on status and aimType.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.OnItemClickListen;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.recyclerpager.BaseVH;

/**
 * 今日赚收益adapter
 */
public class ToadayTaskAdapter extends BaseRcAdapter<TaskEntity> {
    /**
     * When true the footer shows the collapse label; when false it shows the view-more label. It
     * is written by setStatus and by the footer and header clicks.
     */
    private boolean isMore;
    private OnItemClickListen onItemListen;
    private View tvView;

    public ToadayTaskAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Types 0 and 16 share DataViewHolder with different layouts, so both layouts must contain
     * every id that holder looks up.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        if (viewType == 0) {
            final View view = mLayoutInflater.inflate(
                    R.layout.item_today_task, parent, false);
            return new DataViewHolder(view);
        } else if (viewType == 17) {
            final View view = mLayoutInflater.inflate(R.layout.item_today_more,
                    parent, false);
            return new MoreHolder(view);
        } else if (viewType == 16) {
            final View view = mLayoutInflater.inflate(R.layout.item_today_des,
                    parent, false);
            return new DataViewHolder(view);
        } else if (viewType == 18) {
            final View view = mLayoutInflater.inflate(R.layout.today_task_top,
                    parent, false);
            return new TopViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Dispatch is by holder class, so description rows bind exactly like task rows.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof MoreHolder) {
            ((MoreHolder) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof ToadayTaskAdapter.TopViewHolder) {
            ((TopViewHolder) holder).bindData(mDatas.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setOnItemClickListen(OnItemClickListen onItemListen) {
        this.onItemListen = onItemListen;
    }

    /**
     * This only sets the flag. The footer shows the new label the next time it is bound.
     */
    public void setStatus(boolean isShow) {
        this.isMore = isShow;
    }

    public class DataViewHolder extends BaseVH {
        private SimpleDraweeView img_face;
        private TextView tv_right_price;
        private TextView tv_price;
        private TextView tv_title;
        private TextView tv_des;
        private MyProgressView progressView;
        private TaskEntity taskEntity;
        private LinearLayout v_root;
        private int position;

        /**
         * The earned-amount view starts hidden; bindData then chooses its visibility from the task
         * status.
         */
        public DataViewHolder(View above) {
            super(above);
            v_root = (LinearLayout) above.findViewById(R.id.v_root);
            v_root.setOnClickListener(this);
            img_face = (SimpleDraweeView) above.findViewById(R.id.img_face);
            tv_des = (TextView) above.findViewById(R.id.tv_des);
            tv_title = (TextView) above.findViewById(R.id.tv_title);
            tv_price = (TextView) above.findViewById(R.id.tv_price);
            tv_right_price = (TextView) above.findViewById(R.id.tv_right_price);
            tv_right_price.setVisibility(View.GONE);
            progressView = (MyProgressView) above
                    .findViewById(R.id.progressView);
        }

        /**
         * Empty logo, title or subtitle leave the recycled views' previous content. The entity and
         * position are kept so onClick can use them.
         */
        @Override
        protected void bindData(Object data, int position) {
            if (data != null) {
                this.position = position;
                taskEntity = (TaskEntity) data;
                if (StringUtil.isNotEmpty(taskEntity.logo)) {
                    ImageShowder.show(img_face, Uri.parse(taskEntity.logo));
                }
                if (StringUtil.isNotEmpty(taskEntity.title)) {
                    tv_title.setText(taskEntity.title);
                }
                if (StringUtil.isNotEmpty(taskEntity.subTitle)) {
                    tv_des.setText(taskEntity.subTitle);
                }
                // For example, incomeAll 3 passes 3 with 2 to splitNumber, and the result is
                // wrapped in the reward prefix and the yuan suffix.
                tv_price.setText("奖励+" + StringUtil
                        .splitNumber(taskEntity.incomeAll, 2) + "元");
                tv_right_price.setText("已+"+StringUtil.splitNumber(taskEntity.incomeAll, 2)+"元");
                // dataType 1 and 2 pick the button label; any other value keeps the previous
                // label.
                if (taskEntity.dataType == 1) {
                    progressView.setText("前往");
                } else if (taskEntity.dataType == 2) {
                    progressView.setText("打开");
                }

                // status 状态，1已完成-1失败0未开始
                if (taskEntity.status == 1) {
                    // Status 1 shows the earned amount instead of the button, status 0 shows the
                    // button, and status -1 shows the failure text. Any other status leaves
                    // visibility as it was.
                    tv_right_price.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                } else if (taskEntity.status == 0) {
                    tv_right_price.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                } else if (taskEntity.status == -1) {
                    tv_right_price.setVisibility(View.VISIBLE);
                    // This overwrites the amount text set earlier in this method. The next bind
                    // restores the amount.
                    tv_right_price.setText("已失败");
                    progressView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Status 1 shows a toast. Status 0 opens the task detail for aimType 6 or 1, or passes the
         * entity, button view and position to the listener for aimType 5. Status -1 does nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.v_root:
                if (taskEntity != null) {

                    if (taskEntity.status == 1) {
                        MiscUtil.toastShortShow(mActivity, "此任务已经完成了");
                    } else if (taskEntity.status == 0) {
                        if (taskEntity.aimType == 6 || taskEntity.aimType == 1) {
                            GotoManager.toTaskDetail(mActivity, taskEntity, "");
                        } else if (taskEntity.aimType == 5) {
                            if (onItemListen != null)
                                onItemListen.onItemData(taskEntity,progressView,position);
                        }
                    } else if (taskEntity.status == -1) {

                    }
                }
                break;
            }
        }

    }

    /**
     * The footer row toggles between the expanded and collapsed list.
     */
    public class MoreHolder extends BaseVH {
        private TextView tvMore;
        private ImageView imgMore;
        private LinearLayout llMore;
        private View v_root;

        public MoreHolder(@NonNull View itemView) {
            super(itemView);
            v_root = itemView.findViewById(R.id.v_root);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            imgMore = (ImageView) itemView.findViewById(R.id.img_more);
            llMore.setOnClickListener(this);
        }

        @Override
        protected void bindData(Object data, int position) {
            // The footer appears only when mDatas has at least 5 entries. With 4 entries it is
            // GONE.
            if (mDatas.size() >= 5) {
                v_root.setVisibility(View.VISIBLE);

                if (isMore) {
                    tvMore.setText("收起");
                    imgMore.setSelected(true);
                } else {
                    tvMore.setText("查看更多");
                    imgMore.setSelected(false);
                }
            } else {
                v_root.setVisibility(View.GONE);
            }
        }

        /**
         * The click flips isMore and reports the new value through onMore. Nothing is rebound
         * here, so the label changes only when the footer is bound again.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.ll_more:
                if (isMore) {
                    isMore = false;
                    if (onItemListen != null)
                        onItemListen.onMore(false);
                } else {
                    isMore = true;
                    if (onItemListen != null)
                        onItemListen.onMore(true);
                }
                break;
            }
        }
    }

    /**
     * The header row shows the task title, an optional subtitle, and either a finished block or a
     * count of rewards taken today.
     */
    public class TopViewHolder extends BaseVH {
        private TextView tv_sequence;
        private TextView tv_top_des;
        private TextView tv_top_tips;
        private TextView tvNumRight;
        private LinearLayout ll_jiang_finish;

        private TaskEntity mToptaskEntity;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sequence = (TextView) itemView.findViewById(R.id.tv_sequence);
            tv_top_des = (TextView) itemView.findViewById(R.id.tv_top_des);
            tv_top_tips = (TextView) itemView.findViewById(R.id.tv_top_tips);
            tvNumRight = (TextView) itemView.findViewById(R.id.tv_num_right);
            ll_jiang_finish = itemView.findViewById(R.id.ll_jiang_finish);

            CommManager.setNumTypeBold(mActivity, tvNumRight);
        }

        @Override
        protected void bindData(Object data, int position) {
            if (data != null) {
                mToptaskEntity = (TaskEntity) data;
                // The sequence label is always "1", whatever the position.
                tv_sequence.setText("1");
                if (StringUtil.isNotEmpty(mToptaskEntity.title)) {
                    tv_top_des.setText(mToptaskEntity.title);
                }

                if (StringUtil.isNotEmpty(mToptaskEntity.subTitle)) {
                    tv_top_tips.setVisibility(View.VISIBLE);
                    // The subtitle is wrapped in full-width parentheses. When it is empty the view
                    // is INVISIBLE, which keeps its space.
                    tv_top_tips.setText("（" + mToptaskEntity.subTitle + "）");
                } else {
                    tv_top_tips.setVisibility(View.INVISIBLE);
                }

                // When isTodayStatus is true, the finished block replaces the counter.
                if (mToptaskEntity.isTodayStatus) {//已经领完所有奖励
                    ll_jiang_finish.setVisibility(View.VISIBLE);
                    tvNumRight.setVisibility(View.GONE);
                }else {
                    ll_jiang_finish.setVisibility(View.GONE);
                    tvNumRight.setVisibility(View.VISIBLE);

                    // The reward kind is read from the first entity in mDatas, not from the bound
                    // entity. For taskType 1 with 6 entries and todayFinishNum 2 the counter reads
                    // "2/3". With 3 entries the denominator is one less than the size, so it reads
                    // "2/2". Other task types read "2/1".
                    if (mDatas.get(0).taskType == 1){//阶梯奖励
                        if (mDatas.size() >= 5){//最多只能领取三次奖励
                            tvNumRight.setText(mToptaskEntity.todayFinishNum+"/3");
                        }else{
                            tvNumRight.setText(mToptaskEntity.todayFinishNum+"/"+(mDatas.size()-1));
                        }
                    }else{
                        tvNumRight.setText(mToptaskEntity.todayFinishNum+"/1");
                    }
                }
            }
        }

        /**
         * For the ll_more id this flips isMore without calling onMore.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.ll_more:
                if (isMore) {
                    isMore = false;
                } else {
                    isMore = true;
                }
                break;
            }
        }
    }
}
