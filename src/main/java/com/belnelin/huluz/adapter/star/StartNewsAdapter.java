/*
 * Supplies TabStarScollListEntity items to a VerticalBannerView. Each row shows the entity's
 * comment and time text, and a tap passes the entity to GotoManager.Jump. setData only stores the
 * given list in the mDatas field; it does not call the base class's setData.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.star.TabStarScollListEntity;
import com.belnelin.huluz.manager.GotoManager;

import java.util.List;

public class StartNewsAdapter extends BaseBannerAdapter<TabStarScollListEntity> {
	private Activity mActivity;
	private List<TabStarScollListEntity> mDatas;
	
	public StartNewsAdapter(Activity activity, List<TabStarScollListEntity> mDatas) {
		super(mDatas);
		this.mActivity  =activity;
	}

    @Override
    public void setData(List<TabStarScollListEntity> list) {
        this.mDatas = list;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated without a parent, so the banner view positions it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_news, null);
    }

    @Override
    public void setItem(View view, final TabStarScollListEntity mainNewsEntity) {
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        // Both text fields are written only when non-empty; otherwise a reused row keeps its
        // previous text.
        if (StringUtil.isNotEmpty(mainNewsEntity.comment)){
            tv_text.setText(mainNewsEntity.comment);
        }
        if (StringUtil.isNotEmpty(mainNewsEntity.time)){
            tv_time.setText(mainNewsEntity.time);
        }
        // The listener is replaced on every setItem, so a tap always refers to the entity shown
        // now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoManager.Jump(mActivity, mainNewsEntity, "");
            }
        });
    }

}
