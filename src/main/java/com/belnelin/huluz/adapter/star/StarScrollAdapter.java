/*
 * Fills each row of a vertical scrolling banner from a list of entries. getView inflates a new row
 * layout with no parent, and setItem writes the entry's comment and time into that row. setItem
 * also makes a tap on the row pass the entry to ActivityNavigator.handleJump with the stored
 * activity. setData does nothing.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.star.TabStarScollListEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

import java.util.List;

public class StarScrollAdapter extends BaseBannerAdapter<TabStarScollListEntity> {

    private Activity activity;

    public StarScrollAdapter(Activity activity, List<TabStarScollListEntity> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public void setItem(View view, final TabStarScollListEntity entity) {
        TextView commentText = (TextView) view.findViewById(R.id.tv_notice1);
        TextView timeText = (TextView) view.findViewById(R.id.tv_time);
        // A blank comment or time leaves that TextView holding whatever text it already had,
        // rather than clearing it.
        if (StringUtil.isNotBlank(entity.comment)) {
            commentText.setText(entity.comment);
        }
        if (StringUtil.isNotBlank(entity.time)) {
            timeText.setText(entity.time);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.handleJump(activity,entity,"");
            }
        });
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflating with a null root means the layout params declared on the XML root are not
        // applied against the banner.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.star_scroll_item, null);
    }

    @Override
    public void setData(List<TabStarScollListEntity> viewList) {

    }
}
