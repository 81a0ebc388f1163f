/*
 * Fills the newcomer task list. Each row shows an icon, title, money amount and a button whose
 * text and selected state come from the task's status. Task id 4 follows its own rules, both for
 * the button and on tap. A tap first goes through Business.checkLoginAndJump. Only in its
 * onIsLogin callback does the row either open the task via GotoManager.Jump or hand the entity to
 * the FetchRewardListener given to the constructor, which claims its reward.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.business.Business;
import com.belnelin.huluz.entity.task.NewcomeTaskEntity;
import com.belnelin.huluz.manager.GotoManager;

public class TaskNewcomeAdapter extends BaseRcAdapter<NewcomeTaskEntity> {

    /**
     * Supplied by the constructor and called with no null check, so it must be set whenever a row
     * can reach status 2.
     */
    private FetchRewardListener mFetchRewardListener;

    public TaskNewcomeAdapter(Activity activity, FetchRewardListener fetchRewardListener) {
        super(activity);
        mFetchRewardListener = fetchRewardListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                View v = mLayoutInflater.inflate(R.layout.item_task_newcome, viewGroup, false);
                DataViewHolder mDataViewHolder = new DataViewHolder(v);
                mDataViewHolder.v_item = v.findViewById(R.id.v_root);
                mDataViewHolder.iv_face = v.findViewById(R.id.iv_face);
                mDataViewHolder.tv_text = v.findViewById(R.id.tv_text);
                mDataViewHolder.tv_money = v.findViewById(R.id.tv_money);
                mDataViewHolder.tv_btn = v.findViewById(R.id.tv_btn);
                return mDataViewHolder;
            }
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            final NewcomeTaskEntity entity = mDatas.get(position);
            holder.tv_text.setText(entity.title);
            // lingqianNum goes through StringUtil.splitNumber with 2, then gets a plus sign in
            // front and 元 after it.
            holder.tv_money.setText("+" + StringUtil.splitNumber(entity.lingqianNum, 2) + "元");
            ImageShowder.show(holder.iv_face, Uri.parse(entity.icon));
            // For task 4 only statuses 1 and 2 set the button: 1 shows the completed label
            // unselected, 2 shows the server's btnContent selected.
            if (entity.taskId == 4) {
                if (entity.status == 1) {
                    holder.tv_btn.setText("已完成");
                    holder.tv_btn.setSelected(false);
                } else if (entity.status == 2) {
                    holder.tv_btn.setText(entity.btnContent);
                    holder.tv_btn.setSelected(true);
                }
            } else {
                // For every other task, status 0 shows btnContent, 1 the completed label and 2 a
                // claim-now label; the button is unselected only for status 1.
                if (entity.status == 0) {
                    holder.tv_btn.setText(entity.btnContent);
                    holder.tv_btn.setSelected(true);
                } else if (entity.status == 1) {
                    holder.tv_btn.setText("已完成");
                    holder.tv_btn.setSelected(false);
                } else if (entity.status == 2) {
                    holder.tv_btn.setText("立即领取");
                    holder.tv_btn.setSelected(true);
                }
            }

            // The listener is replaced on every bind, so it always uses the entity and position of
            // the row's current binding.
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag comes from the row's position; for example, position 3 gives
                    // newcome3, which is set on the row view and passed to checkLoginAndJump.
                    final String tag = "newcome" + position;
                    holder.v_item.setTag(tag);
                    Business.checkLoginAndJump(mActivity, new Business.CheckLoginCallbak() {
                        @Override
                        public void onIsLogin() {
                            // Task 4 always opens its target, and at status 2 it also claims the
                            // reward right after; a status of 2 therefore runs Jump and then
                            // goFetch.
                            if (entity.taskId == 4) {
                                GotoManager.Jump(mActivity, entity, "newcome_" + entity.taskId);
                                if (entity.status == 2)
                                    mFetchRewardListener.goFetch(entity);
                            } else {
                                // Other tasks do exactly one thing: status 2 claims the reward,
                                // and any other status opens the task with the tag newcome_
                                // followed by taskId.
                                if (entity.status == 2)
                                    mFetchRewardListener.goFetch(entity);
                                else
                                    GotoManager.Jump(mActivity, entity, "newcome_" + entity.taskId);
                            }
                        }
                    }, tag);
                }
            });
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Implemented by the constructor's caller to claim a newcomer task's reward; it receives the
     * tapped row's entity.
     */
    public interface FetchRewardListener {
        void goFetch(NewcomeTaskEntity entity);
    }


    /**
     * Holds views assigned in onCreateViewHolder; tv_btn carries both the status text and the
     * selected state set on bind.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private SimpleDraweeView iv_face;
        private TextView tv_text, tv_money, tv_tips;
        private TextView tv_btn;


        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
