/*
 * Feeds SignBannerEntity items to a VerticalBannerView. getView inflates an item_sign_news row,
 * and setItem fills it with "<nickName>签到得<money>元", a friendly time from updateTime and an
 * avatar. A tap on the row passes the entity to GotoManager.Jump. setData records the list in a
 * field and then hands it to the base adapter.
 */
package com.belnelin.huluz.adapter.sign;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.sign.SignBannerEntity;
import com.belnelin.huluz.manager.GotoManager;

import java.util.List;

public class SignNewsAdapter extends BaseBannerAdapter<SignBannerEntity> {
	private Activity mActivity;
	private List<SignBannerEntity> mDatas;
	
	public SignNewsAdapter(Activity activity, List<SignBannerEntity> mDatas) {
		super(mDatas);
		this.mActivity  =activity;
	}

    @Override
    public void setData(List<SignBannerEntity> list) {
        this.mDatas = list;
        super.setData(list);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflating with a null parent means layout_ attributes on the row's root are not applied;
        // the banner view decides the row's placement.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_news, null);
    }

    @Override
    public void setItem(View view, final SignBannerEntity mainNewsEntity) {
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        SimpleDraweeView imgUser = (SimpleDraweeView) view.findViewById(R.id.img_user);
        // When nickName is empty the text view is left unchanged, so a reused row keeps whatever
        // text it had.
        if (StringUtil.isNotEmpty(mainNewsEntity.nickName)){
            tv_text.setText(mainNewsEntity.nickName+"签到得"+mainNewsEntity.money+"元");
        }
        // The time is set on every bind, unlike the text and avatar, which are only set when their
        // fields are non-empty.
        tv_time.setText(YdTimeUtil.getFriendlytime(mainNewsEntity.updateTime));
        if (StringUtil.isNotEmpty(mainNewsEntity.faceUrl)){
            ImageShowder.show(imgUser, Uri.parse(mainNewsEntity.faceUrl));
        }
        // The listener captures this bind's entity, so a reused row always jumps to its current
        // item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoManager.Jump(mActivity, mainNewsEntity, "");
            }
        });
    }

}
