/*
 * Shows banner images in a RecyclerView, one MainBannerEntity per row, loading each entity's
 * imgSrc into a SimpleDraweeView through ImageShowder. View type 0 uses the banner layout and
 * holder defined here; the BaseRcAdapter parent creates other view types.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.MainBannerEntity;

public class MainBannerAdapter extends BaseRcAdapter<MainBannerEntity> {

	public MainBannerAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == 0){
			View view = mLayoutInflater.inflate(R.layout.item_main_banner, parent, false);
			DataViewHolder holder = new DataViewHolder(view);
			holder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
			return holder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Only DataViewHolder rows are bound here. The entity at the same position in mDatas
		// supplies the image URI, and no click handling is attached.
		if(holder instanceof DataViewHolder) {
			final DataViewHolder itemHolder = (DataViewHolder) holder;
			final MainBannerEntity entity = mDatas.get(position);
			ImageShowder.show(itemHolder.iv_img, Uri.parse(entity.imgSrc));
		}
	}
	
	public class DataViewHolder extends RecyclerView.ViewHolder{
		private SimpleDraweeView iv_img;
		
		public DataViewHolder(View convertView) {
			super(convertView);
		}
	}
}
