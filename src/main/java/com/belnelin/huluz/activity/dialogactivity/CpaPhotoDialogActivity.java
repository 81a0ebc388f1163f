/*
 * Shows a centered, full-width dialog after a photo upload, presenting the first reward card from
 * today's list, or else tomorrow's, with a note on when it becomes usable. onCreate reads the
 * extras, then initUI chooses between a card panel and a plain continue button, and type decides
 * which buttons are shown. The more button finishes the dialog and broadcasts either the upload
 * action or the main action carrying a value derived from the card's scope; the side areas just
 * finish it. No application flag is consulted and nothing is broadcast on destroy.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.CommManager;

import java.util.List;

public class CpaPhotoDialogActivity extends FragmentActivity implements View.OnClickListener, Constant {

    private Activity mActivity;
    private View line;
    private TextView tvTagTips;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvStatus;
    private TextView tvMore;
    private ImageView img, imgClose;
    private float price,zongPrice;//本次上传的照片价格,多张照片总价格
    private List<TicketEntity> todayList;
    private List<TicketEntity> tomorrowList;
    private TextView tvTomorrow;
    private LinearLayout layout1;
    private int type;//1:今日可用，2:审核通过后获得
    private View viewLeft, viewRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpa_photo_activity);
        // The extra keys differ from CpaDialogActivity: here key_data3 is the int type and
        // key_data5 is tomorrow's list, so callers must use this mapping.
        price = getIntent().getFloatExtra("com.belnelin.huluz.key_data", 0);
        zongPrice = getIntent().getFloatExtra("com.belnelin.huluz.key_data2", 0);
        todayList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data4");
        type = getIntent().getIntExtra("com.belnelin.huluz.key_data3", 0);
        tomorrowList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data5");
        mActivity = this;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        tvTomorrow = (TextView) findViewById(R.id.tv_tomorrow);
        imgClose = (ImageView) findViewById(R.id.img_close);
        // The close icon starts hidden and is shown only for type 2, where tvMore is hidden.
        imgClose.setVisibility(View.GONE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewLeft = findViewById(R.id.view_left);
        viewRight = findViewById(R.id.view_right);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        tvMore = (TextView) findViewById(R.id.tv_more);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvTagTips = (TextView) findViewById(R.id.tv_tag_tips);
        line = findViewById(R.id.line);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        // Bold number styling is applied before either branch, so it holds even when the card
        // panel ends up hidden.
        CommManager.setNumTypeBold(mActivity, tvPrice);
        if ((todayList != null && todayList.size() > 0) || (tomorrowList != null && tomorrowList.size() > 0)) {
            if (todayList != null && todayList.size() > 0) {
                tvPrice.setText("¥" + StringUtil.splitNumber(todayList.get(0).voucherNum, 1));
                // Scope 0 and 4 share card0, scope 1 and 2 use card1 and card2, and other values
                // leave the layout text.
                switch (todayList.get(0).voucherScope) {
                    case 0:
                        tvName.setText(R.string.card0);
                        break;
                    case 1:
                        tvName.setText(R.string.card1);
                        break;
                    case 2:
                        tvName.setText(R.string.card2);
                        break;
                    case 4:
                        tvName.setText(R.string.card0);
                        break;
                }
                if (tomorrowList != null && tomorrowList.size() > 0) {
                    // Tomorrow's card becomes an extra line promised once review passes, labelled
                    // gold for scope 0 or 4, silver for 1 and bronze for 2.
                    switch (tomorrowList.get(0).voucherScope) {
                        case 0:
                            tvTomorrow.setText("审核通过后，可再得1张「金牌」奖励卡");
                            break;
                        case 1:
                            tvTomorrow.setText("审核通过后，可再得1张「银牌」奖励卡");
                            break;
                        case 2:
                            tvTomorrow.setText("审核通过后，可再得1张「铜牌」奖励卡");
                            break;
                        case 4:
                            tvTomorrow.setText("审核通过后，可再得1张「金牌」奖励卡");
                            break;
                    }
                    tvTomorrow.setVisibility(View.VISIBLE);
                } else {
                    tvTomorrow.setVisibility(View.GONE);
                }
                tvTagTips.setText("# 今日还有" + todayList.size() + "张未使用的奖励卡 #");
            } else if (tomorrowList != null && tomorrowList.size() > 0) {
                tvPrice.setText("¥" + StringUtil.splitNumber(tomorrowList.get(0).voucherNum, 1));
                switch (tomorrowList.get(0).voucherScope) {
                    case 0:
                        tvName.setText(R.string.card0);
                        break;
                    case 1:
                        tvName.setText(R.string.card1);
                        break;
                    case 2:
                        tvName.setText(R.string.card2);
                        break;
                    case 4:
                        tvName.setText(R.string.card0);
                        break;
                }
                tvTomorrow.setVisibility(View.GONE);
                tvTagTips.setText("# 审核通过后，可再得" + tomorrowList.size() + "张奖励卡 #");
            }
        } else {
            // No cards: tvMore becomes a continue-earning button and the method returns early, so
            // the type settings below are skipped. A click then still follows onClick's type test,
            // e.g. type 2 broadcasts the upload action.
            tvMore.setText("继续赚钱 >");
            tvMore.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            tvMore.setOnClickListener(this);
            viewLeft.setOnClickListener(this);
            viewRight.setOnClickListener(this);
            return;
        }

        // type 1 keeps tvMore as the way forward. type 2 hides it and shows the close icon,
        // leaving that icon and the side areas as the only ways out. type 0 hides the card panel
        // while tvMore keeps its layout visibility, and any other value changes nothing here.
        if (type == 1) {
            tvStatus.setText("注：今日可用");
            layout1.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
        } else if (type == 2) {
            tvStatus.setText("注：审核通过后获得");
            layout1.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            layout1.setVisibility(View.GONE);
        }
        // Listeners are registered on both paths so every clickable view reaches onClick.
        tvMore.setOnClickListener(this);
        viewLeft.setOnClickListener(this);
        viewRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_left://左边空白
            case R.id.view_right://右边空白
                finish();
                break;
            case R.id.tv_more:
                finish();
                // type 2 sends the user back to upload. Otherwise the main action gets key_data 1
                // for scope 0 or 4 and 2 for scope 1 or 2, taken from today's first card or else
                // tomorrow's; when no card matches it is sent without the extra.
                if (type == 2) {
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                } else {
                    try {
                        Intent intent = new Intent("com.belnelin.huluz.action_to_main");
                        if (todayList != null && todayList.size() > 0) {
                            switch (todayList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.huluz.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                            }
                        } else if (tomorrowList != null && tomorrowList.size() > 0) {
                            switch (tomorrowList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.huluz.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                            }
                        }
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
