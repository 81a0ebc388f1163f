/*
 * Shows a ranking list in which each row carries a rank (number or medal image), avatar, name, a
 * total and a today figure, plus a nested ZhedieAdapter list that opens and closes. A tap on a row
 * flips the entity's isZhankai flag and rebinds the row. If the entity has no children yet and a
 * listener was given, the listener is asked for them 200 ms later through the MessageHandler.
 * Until the caller fills entity.list and rebinds, an open row shows a single placeholder child of
 * view type 39.
 */
package com.belnelin.huluz.activity.homelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.activity.home.entity.HomeBangEntity;
import com.belnelin.huluz.activity.home.entity.HomeZhedieEntity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.RecyclerCardBinding;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class BangAdapter extends EntityAdapter<HomeBangEntity> implements MessageHandler.CountdownListener {
    private final MessageHandler handler;
    private final ItemClickListener listener;

    public BangAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        this.listener = listener;
        // The adapter is passed in as the CountdownListener, but handleMessage is empty, so the
        // handler is only used to run delayed runnables.
        handler = new MessageHandler(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike AllLookAdapter there is no call to super here; holders other than BangViewHolder
        // are not bound by this method.
        if (holder instanceof BangViewHolder) {
            BangViewHolder viewHolder = (BangViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the ranking card; every other type is built by EntityAdapter.
        if (viewType == 0) {
            RecyclerCardBinding binding = RecyclerCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BangViewHolder(binding);
        } else
            return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public long getItemId(int position) {
        // Each id is the row's position, so an item's id changes whenever it moves to a different
        // index.
        return position;
    }

    public class BangViewHolder extends PagerViewHolder {
        RecyclerCardBinding binding;
        HomeBangEntity entity;
        int position;
        ZhedieAdapter childAdapter;

        BangViewHolder(RecyclerCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The field is always null at this point in a new holder, so each BangViewHolder gets
            // its own ZhedieAdapter and reuses it across rebinds.
            if (childAdapter == null) {
                childAdapter = new ZhedieAdapter(activity);
            }
            binding.recyclerView.setAdapter(childAdapter);
            binding.contentLayout.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(Object data, int position) {
            if (null != data) {
                // The position is kept for the click handler, which passes it to notifyItemChanged
                // and to the listener.
                this.position = position;
                // Recycled rows may still show a medal, divider or selection from an earlier item,
                // so the defaults are reset before the position-specific branches.
                binding.countText.setVisibility(View.VISIBLE);
                binding.avatar.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                binding.amountText.setSelected(false);
                binding.todayText.setSelected(false);

                entity = (HomeBangEntity) data;
                // Rank display: row 0 shows thisUserRankInfo with a divider, rows 1 to 3 show
                // medal images, rows 4 to 8 get a zero-padded number (row 4 gives "05", row 8
                // gives "09"), and from row 9 on the number is plain (row 9 gives "10").
                if (position == 0) {
                    binding.countText.setText("" + entity.thisUserRankInfo);
                    binding.divider.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    binding.countText.setVisibility(View.GONE);
                    binding.avatar.setImageResource(R.mipmap.img_paihangbang01);
                } else if (position == 2) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    binding.countText.setVisibility(View.GONE);
                    binding.avatar.setImageResource(R.mipmap.img_paihangbang02);
                } else if (position == 3) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    binding.countText.setVisibility(View.GONE);
                    binding.avatar.setImageResource(R.mipmap.img_paihangbang03);
                } else if (position > 8) {
                    binding.countText.setText("" + (position + 1));
                } else {
                    binding.countText.setText("0" + (position + 1));
                }
                if (StringUtil.isNotBlank(entity.userIcon)) {
                    ImageLoader2.load(binding.cover, Uri.parse(entity.userIcon));
                } else {
                    // A blank userIcon loads the bundled default photo, so a recycled row never
                    // keeps an earlier avatar.
                    ImageLoader2.load(binding.cover, ScreenUtil.getResourceUri(activity, R.mipmap.ic_defaule_photo));
                }
                // Whether the row is open decides both the nested list's visibility and the
                // selected state of the toggle icon.
                if (entity.isZhankai) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.icon.setSelected(true);
                    List<HomeZhedieEntity> list = entity.list;
                    if (list != null && list.size() > 0) {
                        childAdapter.replaceAll(entity.list);
                    } else {
                        // No children loaded yet: show a single row of view type 39
                        childAdapter.replaceWithItem(new HomeZhedieEntity(39));
                    }
                } else {
                    binding.icon.setSelected(false);
                    binding.recyclerView.setVisibility(View.GONE);
                }
                // A blank userName leaves the caption as it was.
                if (StringUtil.isNotBlank(entity.userName)) {
                    binding.captionText.setText(entity.userName);
                }
                // totalNum goes to amountText and num goes to todayText, both through
                // formatFloatGrouped with 2 as its second argument.
                binding.amountText.setText(String.format("%s", StringUtil.formatFloatGrouped(entity.totalNum, 2)));
                binding.todayText.setText(String.format("%s", StringUtil.formatFloatGrouped(entity.num, 2)));
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == binding.contentLayout.getId() && entity != null) {
                // The flag is toggled and the row is rebound through bind, which shows or hides
                // the nested list from the new value.
                entity.isZhankai = !entity.isZhankai;
                notifyItemChanged(position);
                // The check comes after the toggle, so while entity.list is empty a load is
                // requested on closing as well as on opening.
                if ((entity.list == null || entity.list.size() <= 0) && listener != null) {
                    Logger.error("时间", "-------" + System.currentTimeMillis());
                    // loadChildren runs 200 ms later on the handler, after the rebind from
                    // notifyItemChanged has been queued.
                    handler.postDelayed(() -> {
                        loadChildren();
                    }, 200);
                }
            }
        }

        private void loadChildren() {
            Logger.error("时间222", "-------" + System.currentTimeMillis());
            // The listener gets the entity and the stored position and is left to fill entity.list
            // and trigger a rebind.
            listener.onItemClick(entity, position);
        }
    }
}
