/*
 * Turns a list of bounty-reward entities into rows of one of five layouts and sends taps on those
 * rows to one shared decision method. onCreateViewHolder maps the view type to a binding and
 * holder. onBindViewHolder picks a bind path from the holder's class, and each bindEntity writes
 * the entity's description, its reward and a status label into that layout. The holders read the
 * adapter's sourcePage to choose layouts and labels, and every holder click goes to handleClick.
 * handleClick also reads realMode, bountyDetail and listener, so those setters should be called
 * before the user can tap a row.
 */
package com.belnelin.huluz.adapter.bounty;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.RefreshListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.BountyBannerBinding;
import com.belnelin.huluz.binding.BountyItemBinding;
import com.belnelin.huluz.binding.ItemTitleBinding;
import com.belnelin.huluz.binding.ThreeTextBinding;
import com.belnelin.huluz.binding.ThreeTextRowBinding;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.bounty.ShangjinHongbaoEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class BountyRewardAdapter extends EntityAdapter<ShangjinHongbaoEntity> {
    /**
     * Compared only against the fixed names "BountyDetailActivity", "BountyOpenActivity",
     * "TabMainFragment" and "guide"; the empty default matches none of them, so every comparison
     * takes its fallback branch.
     */
    private String sourcePage = "";
    private RefreshListener listener;
    /**
     * Chooses between the two halves of handleClick: false (the default) only shows a toast or
     * opens the sign page, and true consults bountyDetail and the entity status.
     */
    private boolean realMode;
    /**
     * Its currentStatus decides what a tap on a real-bounty entry does in real mode; while this is
     * null, such taps do nothing.
     */
    private BountyDetailEntity bountyDetail;

    public BountyRewardAdapter(Activity activity, String sourcePage) {
        super(activity);
        this.sourcePage = sourcePage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 30, 32, 31 and 35 create the item, banner, list and status holders; any other
        // type falls through to the card holder with ItemTitleBinding.
        if (viewType == 30) {
            BountyItemBinding binding = BountyItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BountyItemHolder(binding);
        } else if (viewType == 32) {
            BountyBannerBinding binding = BountyBannerBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BountyBannerHolder(binding);
        } else if (viewType == 31) {
            ThreeTextBinding binding = ThreeTextBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BountyListHolder(binding);
        } else if (viewType == 35) {
            ThreeTextRowBinding binding = ThreeTextRowBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BountyStatusHolder(binding);
        } else {
            ItemTitleBinding binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BountyCardHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class stands in for the view type here, and the item is passed as Object
        // and cast back inside each bindEntity; a holder of another class is left unbound.
        if (holder instanceof BountyCardHolder) {
            ((BountyCardHolder) holder).bindEntity(items.get(position), position);
        } else if (holder instanceof BountyBannerHolder) {
            ((BountyBannerHolder) holder).bindEntity(items.get(position), position);
        } else if (holder instanceof BountyItemHolder) {
            ((BountyItemHolder) holder).bindEntity(items.get(position), position);
        } else if (holder instanceof BountyListHolder) {
            ((BountyListHolder) holder).bindEntity(items.get(position), position);
        } else if (holder instanceof BountyStatusHolder) {
            ((BountyStatusHolder) holder).bindEntity(items.get(position), position);
        }
    }

    /**
     * Shows the description and reward, and switches between a detail layout and a normal layout
     * depending on whether the list sits on the detail page.
     */
    public class BountyBannerHolder extends PagerViewHolder {
        BountyBannerBinding binding;
        ShangjinHongbaoEntity entity;

        public BountyBannerHolder(BountyBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the container is wired, and the tap is passed on with whatever entity was last
            // bound to this holder.
            binding.container.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (ShangjinHongbaoEntity) data;
                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.descText.setText(entity.desc);
                }
                // Exactly one of the two layouts is visible after binding, because both branches
                // set both visibilities.
                if ("BountyDetailActivity".equals(sourcePage)) {
                    binding.detailLayout.setVisibility(View.VISIBLE);
                    binding.normalLayout.setVisibility(View.GONE);
                } else {
                    binding.normalLayout.setVisibility(View.VISIBLE);
                    binding.detailLayout.setVisibility(View.GONE);
                }
                // The reward goes through StringUtil.formatFloatGrouped with 2 as its digits
                // argument; the other holders format it the same way.
                binding.rewardText.setText(StringUtil.formatFloatGrouped(entity.reward, 2));
            }
        }

        @Override
        public void onClick(View v) {
            handleClick(entity, v);
        }
    }

    public class BountyItemHolder extends PagerViewHolder {
        BountyItemBinding binding;
        ShangjinHongbaoEntity entity;

        public BountyItemHolder(BountyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (ShangjinHongbaoEntity) data;
                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.descText.setText(entity.desc);
                }
                // Statuses -1, -2, 0, 1 and 2 each get a label, with 0 and 1 sharing the same one;
                // any other status does not change the text.
                if (entity.status == -1) {
                    binding.statusText.setText("未开启");
                } else if (entity.status == -2) {
                    binding.statusText.setText("已过期");
                } else if (entity.status == 0) {
                    binding.statusText.setText("未领取");
                } else if (entity.status == 1) {
                    binding.statusText.setText("未领取");
                } else if (entity.status == 2) {
                    binding.statusText.setText("已领取");
                }
                binding.rewardText.setText(StringUtil.formatFloatGrouped(entity.reward, 2));
                binding.statusText.setSelected(true);
            }
        }

        @Override
        public void onClick(View v) {
            handleClick(entity, v);
        }

    }

    /**
     * Binds into the shared title layout, where countText receives the description, subtitleText
     * the status and titleText the reward.
     */
    public class BountyCardHolder extends PagerViewHolder {
        ItemTitleBinding binding;
        ShangjinHongbaoEntity entity;

        public BountyCardHolder(ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.contentLayout.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                // On the detail page only the bottom divider shows; on any other page only the top
                // divider shows.
                if ("BountyDetailActivity".equals(sourcePage)) {
                    binding.bottomDivider.setVisibility(View.VISIBLE);
                    binding.topDivider.setVisibility(View.GONE);
                } else {
                    binding.topDivider.setVisibility(View.VISIBLE);
                    binding.bottomDivider.setVisibility(View.GONE);
                }
                entity = (ShangjinHongbaoEntity) data;
                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.countText.setText(entity.desc);
                }
                if (entity.status == -1) {
                    binding.subtitleText.setText("未开启");
                } else if (entity.status == -2) {
                    binding.subtitleText.setText("已过期");
                } else if (entity.status == 0) {
                    binding.subtitleText.setText("未领取");
                } else if (entity.status == 1) {
                    binding.subtitleText.setText("未领取");
                } else if (entity.status == 2) {
                    binding.subtitleText.setText("已领取");
                }
                binding.titleText.setText(StringUtil.formatFloatGrouped(entity.reward, 2));
            }
        }

        @Override
        public void onClick(View v) {
            handleClick(entity, v);
        }
    }

    public class BountyListHolder extends PagerViewHolder {
        ThreeTextBinding binding;
        ShangjinHongbaoEntity entity;

        public BountyListHolder(ThreeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.detailLayout.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (ShangjinHongbaoEntity) data;
                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.amountText.setText(entity.desc);
                }
                if (entity.status == -1) {
                    // On the open page a not-yet-opened entry (status -1) gets a call-to-action
                    // label instead of the plain not-opened label; BountyStatusHolder applies the
                    // same rule.
                    if (sourcePage.equals("BountyOpenActivity")) {
                        binding.nameText.setText("去开启");
                    } else {
                        binding.nameText.setText("未开启");
                    }
                } else if (entity.status == -2) {
                    binding.nameText.setText("已过期");
                } else if (entity.status == 0) {
                    binding.nameText.setText("未领取");
                } else if (entity.status == 1) {
                    binding.nameText.setText("未领取");
                } else if (entity.status == 2) {
                    binding.nameText.setText("已领取");
                }
                binding.dateText.setText(StringUtil.formatFloatGrouped(entity.reward, 2));
                binding.nameText.setSelected(true);
            }
        }

        @Override
        public void onClick(View v) {
            handleClick(entity, v);
        }
    }

    /**
     * Same status mapping as BountyListHolder, but written into the three-text-row layout: the
     * reward goes to firstText, the status to secondText and the description to thirdText.
     */
    public class BountyStatusHolder extends PagerViewHolder {
        ThreeTextRowBinding binding;
        ShangjinHongbaoEntity entity;

        public BountyStatusHolder(ThreeTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (ShangjinHongbaoEntity) data;
                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.thirdText.setText(entity.desc);
                }
                if (entity.status == -1) {
                    if (sourcePage.equals("BountyOpenActivity")) {
                        binding.secondText.setText("去开启");
                    } else {
                        binding.secondText.setText("未开启");
                    }
                } else if (entity.status == -2) {
                    binding.secondText.setText("已过期");
                } else if (entity.status == 0) {
                    binding.secondText.setText("未领取");
                } else if (entity.status == 1) {
                    binding.secondText.setText("未领取");
                } else if (entity.status == 2) {
                    binding.secondText.setText("已领取");
                }
                binding.firstText.setText(StringUtil.formatFloatGrouped(entity.reward, 2));
                binding.secondText.setSelected(true);
            }
        }

        @Override
        public void onClick(View v) {
            handleClick(entity, v);
        }
    }

    /**
     * Acts only when the tapped view's id is R.id.claim. On the "guide" page it only calls
     * listener.onRefresh2, and a null entity does not matter there. On any other page it needs a
     * non-null entity. Outside real mode, a real bounty shows a toast and anything else opens the
     * sign page. In real mode, a real bounty is decided by bountyDetail.currentStatus and any
     * other entry by its own status. Example: real mode, realBounty true, currentStatus 1 and
     * sourcePage "TabMainFragment" lead to openBountyDetail.
     */
    private void handleClick(ShangjinHongbaoEntity entity, View view) {
        if (view.getId() == R.id.claim) {
            if ("guide".equals(sourcePage)) {
                if (listener != null) {
                    listener.onRefresh2();
                }
            } else {
                if (entity != null) {
                    if (!realMode) {
                        if (entity.realBounty) {
                            ToastUtil2.showShort(activity, "完成签到就能开启赏金红包啦，每人只有这么一次机会哦，千万别错过！");
                        } else {
                            ActivityNavigator.openCommenSign(activity);
                        }
                    } else {
                        if (entity.realBounty) {
                            if (bountyDetail != null) {
                                if (bountyDetail.currentStatus == -1) {
                                    // Status -1 sends a broadcast that carries only the action
                                    // string, so whichever receiver is registered for that action
                                    // opens the dialog.
                                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_open_hongbao_dialog"));
                                } else if (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1) {
                                    // For status 0 or 1 the open and detail pages refresh through
                                    // the listener and the tab page navigates to the detail
                                    // screen; any other page does nothing.
                                    switch (sourcePage) {
                                        case "BountyOpenActivity":
                                        case "BountyDetailActivity":
                                            if (listener != null) {
                                                listener.onRefresh2();
                                            }
                                            break;
                                        case "TabMainFragment":
                                            ActivityNavigator.openBountyDetail(activity);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (bountyDetail.currentStatus == 2) {
                                    ToastUtil2.showShort(activity, "赏金红包的奖励都领取啦，可到账户明细查看哦～");
                                }
                            }
                        } else {
                            // For an entry that is not a real bounty, statuses -1, 0 and 1 open
                            // the sign page and -2 and 2 show a toast; any other status does
                            // nothing.
                            if (entity.status == -1) {
                                ActivityNavigator.openCommenSign(activity);
                            } else if (entity.status == -2) {
                                ToastUtil2.showShort(activity, "太可惜了！居然错过了签到，要按时来啊～");
                            } else if (entity.status == 0) {
                                ActivityNavigator.openCommenSign(activity);
                            } else if (entity.status == 1) {
                                ActivityNavigator.openCommenSign(activity);
                            } else if (entity.status == 2) {
                                ToastUtil2.showShort(activity, "这天的签到红包你已经领取啦，可到提现记录查看哦～");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * May stay null; every use of listener checks it first.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setBountyDetail(BountyDetailEntity bountyDetail) {
        this.bountyDetail = bountyDetail;
    }

    public void setRealMode(boolean realMode) {
        this.realMode = realMode;
    }
}
