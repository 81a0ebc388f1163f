/*
 * Lists MainDeskEntity entries as desk rows with a logo, title, subtitle and optional count badge,
 * and forwards taps to the DeskListener given at construction. While binding, it also records the
 * row view and position of the entry whose aim is "luck_28", which callers read back through
 * getViewGuide2 and getViewPos2. The badge count comes from setNumber and affects only the entry
 * with id 21.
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
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.MainDeskEntity;

public class MainDesk2Adapter extends BaseRcAdapter<MainDeskEntity> {
	/**
	 * Holds whichever holder was bound last, because onBindViewHolder overwrites it on every call.
	 */
	private DataViewHolder holder;
	private DeskListener mListener;
	private View mViewGuide2;
	private int mViewPos2;
	private int number;

	public interface DeskListener {
		void onClick(MainDeskEntity entity, View view);
	}

	public MainDesk2Adapter(Activity activity, DeskListener listener) {
		super(activity);
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View view = mLayoutInflater.inflate(R.layout.item_main_desk2, parent, false);
			DataViewHolder holder = new DataViewHolder(view);
			holder.v_item = view.findViewById(R.id.v_root);
			holder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
			holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_des = (TextView) view.findViewById(R.id.tv_des);
			return holder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Resets the height to wrap content for every holder, including those the parent binds,
		// before the type check runs.
		holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (holder instanceof DataViewHolder) {
			this.holder = (DataViewHolder) holder;
			final MainDeskEntity entity = mDatas.get(position);
			// Badge rule: for id 21 the number shows only when positive, so 3 shows "3" while 0 or
			// a negative value hides it. All other entries hide it, which also clears a badge left
			// on a recycled view.
			if (entity.id == 21) {
				if(number <= 0) {
					this.holder.tv_number.setVisibility(View.GONE);
				} else {
					this.holder.tv_number.setVisibility(View.VISIBLE);
					this.holder.tv_number.setText(number + "");
				}
			} else {
				this.holder.tv_number.setVisibility(View.GONE);
			}
			this.holder.tv_title.setText(entity.title);
			this.holder.tv_des.setText(entity.subTitle);
			ImageShowder.show(this.holder.iv_img, Uri.parse(entity.logo));
			this.holder.v_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onClick(entity, v);
				}
			});
			// aim must be non-null here. When several entries match, the last one bound wins.
			if(entity.aim.equals("luck_28")) {
				mViewGuide2 = this.holder.v_item;
				mViewPos2 = position;
			}
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	public class DataViewHolder extends RecyclerView.ViewHolder {
		private View v_item;
		private SimpleDraweeView iv_img;
		private TextView tv_number;
		private TextView tv_title;
		private TextView tv_des;

		public DataViewHolder(View convertView) {
			super(convertView);
		}
	}

	public View getViewGuide2() {
		return mViewGuide2;
	}

	public int getViewPos2() {
		return mViewPos2;
	}

	/**
	 * Stores the count without refreshing the list, so the new value appears only when the id 21
	 * row is next bound.
	 */
	public void setNumber(int num) {
		this.number = num;
	}
	
}
