/*
 * Fills each row of a vertical scrolling banner with one sign-in record: a line built from the
 * nickname and the money amount, the formatted update time, and an avatar. Tapping the row opens
 * that record's jump target from the held activity. The base adapter keeps the list given to the
 * constructor. getView inflates an empty row and setItem fills it for a given record.
 */
package com.belnelin.huluz.signin.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.SignBannerEntity;

import java.util.List;

public class SignBannerAdapter extends BaseBannerAdapter<SignBannerEntity> {

    /**
     * Used only by the row click listener, to start the jump from the activity.
     */
    private Activity activity;

    public SignBannerAdapter(Activity activity, List<SignBannerEntity> mDatas) {
        super(mDatas);

        this.activity = activity;
    }

    @Override
    public void setItem(View view, final SignBannerEntity entity) {
        TextView descText = view.findViewById(R.id.tv_desc);
        TextView timeText = view.findViewById(R.id.tv_time);
        SimpleDraweeView faceView = view.findViewById(R.id.iv_face);

        // A blank nickname leaves the description with whatever text the row view already had.
        if (StringUtil.isNotBlank(entity.nickName)) {
            descText.setText(entity.nickName + "签到得" + entity.money + "元");
        }

        timeText.setText(TimeUtils.formatTime(entity.updateTime));

        // A blank face URL skips loading, so the avatar view keeps its previous image.
        if (StringUtil.isNotBlank(entity.faceUrl)) {
            ImageLoader2.load(faceView, Uri.parse(entity.faceUrl));
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.handleJump(activity, entity, "");
            }
        });
    }

    @Override
    public void setData(List<SignBannerEntity> mDatas) {

    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the row's root layout attributes are not resolved
        // against a parent view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_banner, null);
    }
}
