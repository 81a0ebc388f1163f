/*
 * Supplies pages to a VerticalBannerView, with each page showing one NewYearRollEntity as avatar,
 * nickname and amount. The banner calls getView to inflate an empty page and setItem to fill a
 * page with an entry.
 */
package com.belnelin.huluz.newyearactivity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.newyearactivity.entity.NewYearRollEntity;

import java.util.List;

public class NewYearRollBannerAdapter extends BaseBannerAdapter<NewYearRollEntity> {

    private Activity activity;

    public NewYearRollBannerAdapter(Activity activity, List<NewYearRollEntity> dataList) {
        super(dataList);
        this.activity = activity;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The page is inflated with no parent, so the VerticalBannerView decides how it is
        // attached.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_year_roll_banner, null);
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setItem(View view, NewYearRollEntity item) {
        SimpleDraweeView logoView = view.findViewById(R.id.logoView);
        TextView
                title = view.findViewById(R.id.title),
                moneyTextView = view.findViewById(R.id.moneyTextView);

        // A blank face URL or a blank nickname leaves that view's existing content untouched. The
        // amount is always written, so money 50 shows as 50元.
        if (StringUtil.isNotBlank(item.getFaceUrl())) {
            ImageLoader2.load(logoView, Uri.parse(item.getFaceUrl()));
        }

        if (StringUtil.isNotBlank(item.getNickName())) {
            title.setText(item.getNickName());
        }

        moneyTextView.setText(item.getMoney() + "元");
    }
}
