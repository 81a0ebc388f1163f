package com.belnelin.huluz.everydayhongbao.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.DraweeDescBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoGunEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

/**
 * Rows of the everyday red packet's scrolling broadcast, one per line: the user's avatar and the
 * line's text.
 */
public class GunAdapter extends EntityAdapter<EveryDayHongBaoGunEntity> {

    public GunAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<EveryDayHongBaoGunEntity> list) {
        replaceAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GunViewHolder(DraweeDescBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GunViewHolder) holder).bind(items.get(position), position);
    }

    public class GunViewHolder extends PagerViewHolder {
        private final DraweeDescBinding binding;

        GunViewHolder(DraweeDescBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bind(Object data, int position) {
            EveryDayHongBaoGunEntity entity = (EveryDayHongBaoGunEntity) data;
            if (StringUtil.isNotBlank(entity.userFaceUrl)) {
                ImageLoader2.load(binding.image, Uri.parse(entity.userFaceUrl));
            } else {
                binding.image.setImageURI((Uri) null);
            }
            binding.desc.setText(entity.comment);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
