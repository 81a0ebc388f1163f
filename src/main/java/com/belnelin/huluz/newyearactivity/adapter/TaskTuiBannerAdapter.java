/*
 * Fills each page of a VerticalBannerView with up to four task slots, taken from the
 * TaskTuiListEntity's inner taskTuiListEntity list. setItem looks up the four logo, title and
 * layout views and gives each slot a click listener. It then picks slot visibility from the list
 * size and binds only the entries that are shown. A click on slot n calls
 * ActivityNavigator.handleJumpData with the jumpData of entry n-1, the hosting activity and an
 * empty string.
 */
package com.belnelin.huluz.newyearactivity.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

import java.util.List;

public class TaskTuiBannerAdapter extends BaseBannerAdapter<TaskTuiListEntity> {

    private Activity activity;

    public TaskTuiBannerAdapter(Activity activity, List<TaskTuiListEntity> dataList) {
        super(dataList);
        this.activity = activity;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_tui_banner, null);
        return convertView;
    }

    /**
     * Each jump method reads one fixed index, from 0 for the first slot to 3 for the fourth. The
     * View argument is not used.
     */
    private void jumpToFirstTask(TaskTuiListEntity item, View view) {
        ActivityNavigator.handleJumpData(activity, item.taskTuiListEntity.get(0).jumpData, "");

    }

    private void jumpToSecondTask(TaskTuiListEntity item, View view) {
        ActivityNavigator.handleJumpData(activity, item.taskTuiListEntity.get(1).jumpData, "");
    }

    private void jumpToThirdTask(TaskTuiListEntity item, View view) {
        ActivityNavigator.handleJumpData(activity, item.taskTuiListEntity.get(2).jumpData, "");
    }

    private void jumpToFourthTask(TaskTuiListEntity item, View view) {
        ActivityNavigator.handleJumpData(activity, item.taskTuiListEntity.get(3).jumpData, "");
    }

    /**
     * Leaves the logo view unchanged when the entry's logo is blank. bindTitle below treats a
     * blank title the same way.
     */
    private void bindLogo(TaskTuiListEntity item, SimpleDraweeView logoView, int i) {
        if (StringUtil.isNotBlank(item.taskTuiListEntity.get(i).logo)) {
            ImageLoader2.load(logoView, Uri.parse(item.taskTuiListEntity.get(i).logo));
        }
    }

    private void bindTitle(TaskTuiListEntity item, TextView titleView, int i) {
        if (StringUtil.isNotBlank(item.taskTuiListEntity.get(i).title)) {
            titleView.setText(item.taskTuiListEntity.get(i).title);
        }
    }

    // The first slot is always shown; the others follow the given visibilities.
    private void setLayoutVisibilities(LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, int second, int third, int fourth) {
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(second);
        thirdLayout.setVisibility(third);
        fourthLayout.setVisibility(fourth);
    }

    @Override
    public void setItem(View view, TaskTuiListEntity item) {
        SimpleDraweeView
                logoView1 = view.findViewById(R.id.iv_logo_1),
                logoView2 = view.findViewById(R.id.iv_logo_2),
                logoView3 = view.findViewById(R.id.iv_logo_3),
                logoView4 = view.findViewById(R.id.iv_logo_4);

        TextView
                titleView1 = view.findViewById(R.id.tv_title_1),
                titleView2 = view.findViewById(R.id.tv_title_2),
                titleView3 = view.findViewById(R.id.tv_title_3),
                titleView4 = view.findViewById(R.id.tv_title_4);

        LinearLayout
                layoutView1 = view.findViewById(R.id.layout_1),
                layoutView2 = view.findViewById(R.id.layout_2),
                layoutView3 = view.findViewById(R.id.layout_3),
                layoutView4 = view.findViewById(R.id.layout_4);


        // Listeners are replaced on every bind, so a reused page view always jumps using the item
        // currently bound to it.
        layoutView1.setOnClickListener(v -> jumpToFirstTask(item, v));
        layoutView2.setOnClickListener(v -> jumpToSecondTask(item, v));
        layoutView3.setOnClickListener(v -> jumpToThirdTask(item, v));
        layoutView4.setOnClickListener(v -> jumpToFourthTask(item, v));

        // The slot count follows the list size. Four or more entries fill every slot, and entries
        // past index 3 are ignored. Three entries, for example, bind indices 0 to 2 and make slot
        // 4 INVISIBLE.
        if (item.taskTuiListEntity.size() >= 4) {
            setLayoutVisibilities(layoutView1, layoutView2, layoutView3, layoutView4, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            bindTitle(item, titleView1, 0);
            bindTitle(item, titleView2, 1);
            bindTitle(item, titleView3, 2);
            bindTitle(item, titleView4, 3);

            bindLogo(item, logoView1, 0);
            bindLogo(item, logoView2, 1);
            bindLogo(item, logoView3, 2);
            bindLogo(item, logoView4, 3);
        } else if (item.taskTuiListEntity.size() == 3) {
            // INVISIBLE rather than GONE keeps the empty slots' space, so the visible slots stay
            // in the same positions.
            setLayoutVisibilities(layoutView1, layoutView2, layoutView3, layoutView4, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            bindTitle(item, titleView1, 0);
            bindTitle(item, titleView2, 1);
            bindTitle(item, titleView3, 2);

            bindLogo(item, logoView1, 0);
            bindLogo(item, logoView2, 1);
            bindLogo(item, logoView3, 2);
        } else if (item.taskTuiListEntity.size() == 2) {
            setLayoutVisibilities(layoutView1, layoutView2, layoutView3, layoutView4, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            bindTitle(item, titleView1, 0);
            bindTitle(item, titleView2, 1);

            bindLogo(item, logoView1, 0);
            bindLogo(item, logoView2, 1);
        } else {
            // In the remaining case only index 0 is bound, and slots 2 to 4 are made invisible.
            setLayoutVisibilities(layoutView1, layoutView2, layoutView3, layoutView4, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            bindTitle(item, titleView1, 0);
            bindLogo(item, logoView1, 0);
        }
    }
}
