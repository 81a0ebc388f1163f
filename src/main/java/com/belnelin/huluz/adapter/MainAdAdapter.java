/*
 * Binds a list of TaskEntity records into RecyclerView rows showing a title, an income figure and
 * a logo, and opens the task's detail screen when a row is tapped. View type 0 is built and bound
 * here. Any other view type and its holder are handed to the BaseRcAdapter parent, so both
 * overrides must agree on which holder class marks an ad row.
 */
package com.belnelin.huluz.adapter;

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
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.GotoManager;

public class MainAdAdapter extends BaseRcAdapter<TaskEntity> {
	
	public MainAdAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only view type 0 gets the ad layout; rows of other types come from the parent adapter,
		// and their holders fail the instanceof check in onBindViewHolder.
		if(viewType == 0){
			View view = mLayoutInflater.inflate(R.layout.item_main_ad, parent, false);
			DataViewHolder holder = new DataViewHolder(view);
			holder.v_item = view.findViewById(R.id.v_root);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
			holder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
			return holder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if(holder instanceof DataViewHolder) {
			final DataViewHolder mHolder = (DataViewHolder) holder;
			final TaskEntity entity = mDatas.get(position);
			
			mHolder.tv_title.setText(entity.title);
			// The amount is StringUtil.splitNumber applied to incomeAll with 2 as its second
			// argument, with a plus sign in front and the 元 character after it.
			mHolder.tv_money.setText("+" + StringUtil.splitNumber(entity.incomeAll, 2) + "元");
			ImageShowder.show(mHolder.iv_img, Uri.parse(entity.logo));
			
			mHolder.v_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is built from the ad id, so adId 15 gives "main_ad_15". It is set on
					// the clicked view and passed to GotoManager along with the entity.
					String keyTag = "main_ad_" + entity.adId;
					v.setTag(keyTag);
					GotoManager.toTaskDetail(mActivity, entity, keyTag);
				}
			});
		} else {
			super.onBindViewHolder(holder, position);
		}
	}
	
	public class DataViewHolder extends RecyclerView.ViewHolder{
		private View v_item;
		private TextView tv_title;
		private TextView tv_money;
		private SimpleDraweeView iv_img;
		
		public DataViewHolder(View convertView) {
			super(convertView);
		}

	}
}
