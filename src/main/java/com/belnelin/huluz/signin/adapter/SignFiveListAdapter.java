/*
 * Binds sign-in task entities to RecyclerView rows and makes each row's container open the
 * entity's jump data. The base EntityAdapter supplies the items, the inflater, the activity and
 * the handling of other view types. This class takes over only view type 0: it creates a
 * SignFiveHolder for that type and routes binding to it. Every other type goes to the base class.
 * Each holder keeps the entity from its last bind, so its click handler can use it later.
 */
package com.belnelin.huluz.signin.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.SignFiveListEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class SignFiveListAdapter extends EntityAdapter<SignFiveListEntity> {

    public SignFiveListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the view type, so holders that the base
        // class created for other types are bound by the base class.
        if (holder instanceof SignFiveHolder) {
            ((SignFiveHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0: list item
        if (viewType == 0) {
            // Passes attachToRoot false because the RecyclerView adds the row itself.
            View root = inflater.inflate(R.layout.item_sign_five, parent, false);
            return new SignFiveHolder(root);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    public class SignFiveHolder extends PagerViewHolder {

        private TextView descText;
        private TextView titleText;
        private TextView rewardText;
        private SimpleDraweeView logoView;
        private LinearLayout container;

        /**
         * Set by bind and read by onClick. It stays null until the first bind with a non-null
         * entity, and until then clicks do nothing.
         */
        private SignFiveListEntity entity;

        public SignFiveHolder(View itemView) {
            super(itemView);

            descText = (TextView) itemView.findViewById(R.id.tv_des);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.iv_logo);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);

            // The typeface is applied once per holder, when it is created, not on every bind.
            TaskDialogHelper.getInstance().setDinTypeface(activity, rewardText);
            // The holder is its own click listener, so container clicks arrive in the onClick
            // below.
            container.setOnClickListener(this);
        }

        /**
         * A null entity returns early, leaving the previous entity and texts in place. A blank
         * title, description or logo also keeps its old value. The reward is always rewritten with
         * a plus sign, so a reward of 5 shows as +5.
         */
        protected void bind(Object entity, int position) {
            if (entity == null) {
                return;
            }

            this.entity = (SignFiveListEntity) entity;

            if (StringUtil.isNotBlank(this.entity.title)) {
                titleText.setText(this.entity.title);
            }

            if (StringUtil.isNotBlank(this.entity.describle)) {
                descText.setText(this.entity.describle);
            }

            rewardText.setText("+" + this.entity.reward);

            if (StringUtil.isNotBlank(this.entity.logo)) {
                ImageLoader2.load(logoView, Uri.parse(this.entity.logo));
            }
        }

        @Override
        public void onClick(View view) {
            // Only the container id is handled. Other ids fall through the switch and do nothing.
            switch (view.getId()) {
                case R.id.ll_container:
                    if (entity != null) {
                        ActivityNavigator.handleJumpData(activity, entity.jumpData, "");
                    }
                    break;
            }
        }
    }
}
