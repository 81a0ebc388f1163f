/*
 * Builds the disciple list screen from one list of DiscipleEntity items, choosing the row layout
 * by view type: 0 is a collapsible disciple row, 7 and 8 are header rows, 9 is a no-data row, and
 * other types go to the superclass. Each disciple row holder owns a nested vertical RecyclerView
 * with its own DiscipleChidrensAdapter for that disciple's income records. Tapping a row flips the
 * entity's isOpen flag and asks for that position to be rebound, and bindData then shows or hides
 * the nested list. The expanded state lives on the entity in mDatas rather than in the holder, so
 * it survives holder recycling.
 */
package com.belnelin.huluz.adapter.disciple;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.disciple.DiscipleEntity;

public class TotalDiscipleAdapter extends BaseRcAdapter<DiscipleEntity> {

    private Activity activity;

    public TotalDiscipleAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_disciple_parent, viewGroup, false);
            return new DataViewHolder(view);
        } else if (viewType == 9) {
            View view = mLayoutInflater.inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataHolder(view);
        } else if (viewType == 7) {
            View view = mLayoutInflater.inflate(R.layout.item_header, viewGroup, false);
            return new HeadHolder(view);
        } else if (viewType == 8) {
            View view = mLayoutInflater.inflate(R.layout.item_header2, viewGroup, false);
            return new HeadHolder2(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof HeadHolder2) {
            ((HeadHolder2) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof NoDataHolder) {
            ((NoDataHolder) holder).bindData(mDatas.get(position), position);
        } else {
            // Only holder types this class does not know reach the superclass binding. Unlike the
            // child adapter, known types never call super.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Each id is the row's current position, so an id follows the slot and not the entity.
        return position;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tvName;
        private TextView tvMoney;
        private ImageView imageView;
        private DiscipleChidrensAdapter adapter;
        private SimpleDraweeView draweeView;
        /**
         * These hold the last bound entity and position so the click listener can toggle and
         * refresh the right row.
         */
        private DiscipleEntity discipleEntity;
        private int mPos;

        public DataViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_face);
            // The nested layout manager and child adapter are created once per holder and reused
            // on every rebind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new DiscipleChidrensAdapter(mActivity);
            recyclerView.setAdapter(adapter);

            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            // A tap inverts isOpen and calls notifyItemChanged(mPos), which rebinds this row so
            // the arrow icon and the nested list visibility catch up. If no entity has been bound
            // yet, the tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discipleEntity != null) {
                        if (discipleEntity.isOpen == true) {
                            discipleEntity.isOpen = false;
                            notifyItemChanged(mPos);
                        } else {
                            discipleEntity.isOpen = true;
                            notifyItemChanged(mPos);
                        }
                    }
                }
            });
        }

        public void bindData(DiscipleEntity discipleEntity, int position) {
            // mPos is set before the null check, so it tracks the position even when the entity is
            // null, while discipleEntity keeps the previous value.
            this.mPos = position;
            if (discipleEntity == null) return;
            this.discipleEntity = discipleEntity;
            tvName.setText(this.discipleEntity.userIdNickName);
            tvMoney.setText("+" + this.discipleEntity.incomeAll + "元");
            // The child adapter is only refilled when records exist. A recycled holder may keep
            // old child rows, but the branches below hide the nested list in that case.
            if (this.discipleEntity.recomIncomList != null && this.discipleEntity.recomIncomList.size() > 0) {
                adapter.setDatasAndRefreshView(this.discipleEntity.recomIncomList);
            }

            // When open, the row shows the collapse icon and shows the nested list only if there
            // are records. When closed, it shows the drop-down icon and always hides the list.
            if (this.discipleEntity.isOpen) {
                imageView.setImageResource(R.mipmap.kefu_ic_shou);
                if (this.discipleEntity.recomIncomList != null && this.discipleEntity.recomIncomList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            } else {
                imageView.setImageResource(R.mipmap.kefu_ic_xiala);
                recyclerView.setVisibility(View.GONE);
            }

            // The face URL is parsed into a Uri and handed to ImageShowder to load into the drawee
            // view.
            ImageShowder.show(draweeView, Uri.parse(this.discipleEntity.userIdFaceUrl));
        }
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {

        private TextView tvTu;

        public NoDataHolder(View itemView) {
            super(itemView);
            tvTu = (TextView) itemView.findViewById(R.id.tv_tu);
            // Tapping tv_tu closes the host activity.
            tvTu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }

        /**
         * This row shows only static layout content, so nothing is bound from the entity.
         */
        public void bindData(DiscipleEntity bean, int position) {
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private TextView tvNumber;
        private TextView tvValid;

        public HeadHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvValid = (TextView) itemView.findViewById(R.id.tv_valid);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            // Tapping the valid-count block shows a short toast that explains how valid disciples
            // are counted.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MiscUtil.toastShortShow(mActivity, "有效人数：指邀请的徒弟中做了任务的人（含铜牌）");
                }
            });
        }

        public void bindData(DiscipleEntity bean, int position) {
            if (bean == null) return;
            // Appending an empty string makes setText receive the number as text.
            tvNumber.setText(bean.num + "");
            // A valid count of zero or less hides the whole block. For example, 0 hides it, and 3
            // shows it with "3".
            if (bean.validNumAll <= 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                tvValid.setText(bean.validNumAll + "");
            }
        }
    }


    public class HeadHolder2 extends RecyclerView.ViewHolder {
        private TextView tvNumber;

        public HeadHolder2(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }

        /**
         * This header takes nothing from the entity.
         */
        public void bindData(DiscipleEntity bean, int position) {
        }
    }
}
