// Stand-in for VerticalBannerView (com.taobao.library), which no registry serves: supplies the rows of the banner;
// getView makes a row view, setItem fills it with one entry.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {

    private List<T> datas;
    private VerticalBannerView bannerView;

    public BaseBannerAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** Replaces the entries and shows the first of them. */
    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        if (bannerView != null) {
            bannerView.onDataChanged();
        }
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    void attach(VerticalBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
