/*
 * Feeds news entries into a vertical banner: getView inflates a row, and setItem fills it with the
 * entry's comment and makes a tap jump through GotoManager. The Activity given at construction is
 * the context for every jump.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.MainNewsEntity;
import com.belnelin.huluz.manager.GotoManager;

import java.util.List;

public class MainNewsAdapter extends BaseBannerAdapter<MainNewsEntity> {

    private List<MainNewsEntity> mDatas;
    private Activity mActivity;

    public MainNewsAdapter(Activity activity, List<MainNewsEntity> list) {
        super(list);
        this.mActivity = activity;
    }

    /**
     * Keeps its own reference to the list, then passes the same list on to the base adapter.
     */
    @Override
    public void setData(List<MainNewsEntity> mDatas) {
        this.mDatas = mDatas;
        super.setData(mDatas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_news, null);
    }

    @Override
    public void setItem(View view, final MainNewsEntity entity) {
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(entity.comment);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoManager.Jump(mActivity, entity, "");
            }
        });
    }
}
