/*
 * Compound search bar that inflates its layout into itself, checks the typed disciple ID when the
 * button is clicked and hands a valid one to the registered listener. Input is trimmed and must be
 * non-empty and at least six characters long; otherwise a toast is shown and nothing is sent.
 */
package com.belnelin.huluz.activity.disciple;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.utils.InputMethodUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

/**
 * 搜索徒弟View
 */
public class SearchInviteView extends LinearLayout {

    /**
     * Kept for the toasts and the keyboard helper used in the click handler.
     */
    private Context context;

    private EditText searchEditText;
    private NoDoubleClickTextView searchButton;

    private KeywordSearchListener keywordListener;

    public SearchInviteView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    public SearchInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public SearchInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void bindClickListener() {
        searchButton.setOnClickListener(view -> {
            // Trimming means input of only spaces counts as empty, and " 123456 " passes as six
            // characters.
            String inviteNo = searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(inviteNo)) {
                ToastUtil2.showNonEmptyMessage(context, "请输入徒弟ID");
                return;
            }
            // Counts characters, not digits, so any six-character text passes.
            if (inviteNo.length() < 6) {
                ToastUtil2.showNonEmptyMessage(context, "请输入正确的徒弟ID（6位数及以上）");
                return;
            }
            InputMethodUtils.showOrHide(context, searchEditText, true);
            // setOnKeywordSearchListener must have been called before a valid ID can be submitted.
            keywordListener.onKeywordSearch(inviteNo);
        });
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the child views
        // are found under it.
        View rootView = View.inflate(context, R.layout.view_search_invite, this);

        searchEditText = rootView.findViewById(R.id.searchEditText);
        searchButton = rootView.findViewById(R.id.searchButton);

        bindClickListener();
    }

    /**
     * Only empties the field; the listener is not called.
     */
    public void clearKeyword() {
        searchEditText.setText("");
    }

    public void setOnKeywordSearchListener(KeywordSearchListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * 实现这个接口，拿到关键字，刷新数据
     */
    public interface KeywordSearchListener {
        void onKeywordSearch(String keyword);
    }
}
