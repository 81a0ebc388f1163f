/*
 * Keypad dialog that edits a whole amount kept as text in amountInput. onCreate reads the starting
 * value, then initViews builds two non-scrolling grids (rates in four columns, digits in five) and
 * fillData fills them. The adapter callbacks rewrite the text, and the delete button removes its
 * last character. Convert leaves through onBackPressed without setting a result.
 */
package com.belnelin.huluz.activity.g28;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.adapter.game2.InputNumAdapter;
import com.belnelin.huluz.adapter.game2.RateAdapter;
import com.belnelin.huluz.entity.g28.G28InputNumEntity;
import com.belnelin.huluz.entity.g28.G28RateEntity;
import com.belnelin.huluz.manager.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Amount keypad. Digits append to the amount and rates multiply it. Confirm returns the amount as
 * a long under "com.belnelin.huluz.key_data" with RESULT_OK.
 */
public class DialogG28RateAndNumActivity extends BaseDialogActivity {
    private long initialValue;
    private RecyclerView rateList;
    private RecyclerView numberList;
    private EditText amountInput;
    private int inputType;
    private RateAdapter rateAdapter;
    private InputNumAdapter numberAdapter;

    /**
     * Must run after initViews, because it calls both adapters created there.
     */
    private void fillData() {
        List<G28RateEntity> rates = new ArrayList<>();
        rates.add(new G28RateEntity("0.5倍", 0.5f));
        rates.add(new G28RateEntity("0.8倍", 0.8f));
        rates.add(new G28RateEntity("1.2倍", 1.2f));
        rates.add(new G28RateEntity("1.5倍", 1.5f));
        rates.add(new G28RateEntity("2倍", 2f));
        rates.add(new G28RateEntity("5倍", 5f));
        // A rate of 0 turns any non-empty amount into 0.
        rates.add(new G28RateEntity("清零",0f));
        rateAdapter.replaceAll(rates);

        List<G28InputNumEntity> inputNums = new ArrayList<>();
        inputNums.add(new G28InputNumEntity(1));
        inputNums.add(new G28InputNumEntity(2));
        inputNums.add(new G28InputNumEntity(3));
        inputNums.add(new G28InputNumEntity(4));
        inputNums.add(new G28InputNumEntity(5));
        inputNums.add(new G28InputNumEntity(6));
        inputNums.add(new G28InputNumEntity(7));
        inputNums.add(new G28InputNumEntity(8));
        inputNums.add(new G28InputNumEntity(9));
        inputNums.add(new G28InputNumEntity(0));
        numberAdapter.replaceAll(inputNums);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.ll_confirm).setOnClickListener(this);
        findViewById(R.id.tv_convert).setOnClickListener(this);

        amountInput = findViewById(R.id.ed_amount);
        // A start value of 0 shows "0", and the digit listener drops that leading zero, so the
        // first digit pressed replaces it.
        amountInput.setText(""+initialValue);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        rateList = findViewById(R.id.rv_rate);
        // Scrolling is off in both directions, so the seven rates take two rows of four.
        rateList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rateList.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
        rateAdapter = new RateAdapter(this, rateListener);
        rateList.setAdapter(rateAdapter);

        numberList = findViewById(R.id.rv_number);
        // Ten digits in five columns make exactly two rows.
        numberList.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        numberList.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
        numberAdapter = new InputNumAdapter(this, numberListener);
        numberList.setAdapter(numberAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_convert) {
            onBackPressed();
        } else if(id == R.id.iv_delete) {
            String amount = amountInput.getText().toString().trim();
            if(!TextUtils.isEmpty(amount)) {
                // Removes one character, so "5" becomes empty, and confirm then reports 0.
                amountInput.setText(amount.substring(0, amount.length() - 1));
            }
        } else if(id == R.id.ll_confirm) {
            String amount = amountInput.getText().toString().trim();
            // An empty field is returned as 0, for example after deleting every digit.
            long amountVal = 0;
            if(!TextUtils.isEmpty(amount)) {
                amountVal = Long.parseLong(amount);
            }
            Intent intent = new Intent();
            intent.putExtra("com.belnelin.huluz.key_data", amountVal);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_g28_rate_and_num);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // Falls back to 0 when the caller passes no value.
        initialValue = getIntent().getLongExtra("com.belnelin.huluz.key_data", 0);
        inputType = getIntent().getIntExtra("com.belnelin.huluz.key_type", inputType);

        initViews();
        fillData();
    }

    private RateAdapter.RateListener rateListener = new RateAdapter.RateListener() {
        @Override
        public void onSelect(G28RateEntity rateEntity) {
            String amount = amountInput.getText().toString();
            // An empty amount becomes 1 without applying the rate
            long curr = 1;
            if(!TextUtils.isEmpty(amount)) {
                // long times float is worked out in float and truncated by the cast. For example
                // "120" at 1.5 gives 180, and "7" at 0.5 gives 3.
                curr = (long)(Long.parseLong(amount)*rateEntity.rate);
            }

            amountInput.setText(""+curr);
        }
    };

    private InputNumAdapter.InputNumListener numberListener = new InputNumAdapter.InputNumListener() {
        @Override
        public void onSelect(G28InputNumEntity inputNumEntity) {
            String amount = amountInput.getText().toString();
            // Removes one leading zero, so "0" followed by 5 becomes "5" rather than "05".
            if(amount.startsWith("0")) {
                amount = amount.substring(1);
            }
            amount += inputNumEntity.num;
            // A digit that would take the amount beyond long range is ignored.
            try {
                // For example, appending 8 to 922337203685477580 gives 9223372036854775808, one
                // past Long.MAX_VALUE. The parse then fails and the text stays as it was.
                Long.parseLong(amount);
            } catch (NumberFormatException e) {
                return;
            }

            amountInput.setText(amount);
        }
    };
}
