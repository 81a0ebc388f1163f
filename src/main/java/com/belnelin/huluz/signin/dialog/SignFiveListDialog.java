/*
 * Lists sign-in tasks in a dialog. initViews sizes the list container from statusBarHeight and
 * sets up a vertical RecyclerView backed by a SignFiveListAdapter. It then fills the adapter from
 * the signList that BaseDialog keeps from the constructor. The close icon only dismisses; the text
 * link dismisses and then calls the callback's onCancelAction.
 */
package com.belnelin.huluz.signin.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.signin.adapter.SignFiveListAdapter;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.sign15.entity.SignFiveListEntity;

import java.util.List;

public class SignFiveListDialog extends BaseDialog {

    private ImageView closeButton;
    private TextView confirmText;
    private SignFiveListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout listContainer;

    public SignFiveListDialog(Activity activity, int gravity, ActionListener callback,
                              List<SignFiveListEntity> signList, int doneCount) {
        super(activity, gravity, callback, signList, doneCount);
    }

    private void fillAdapter() {
        // A null or empty list leaves the adapter with no items instead of replacing its contents.
        if (signList != null && signList.size() > 0) {
            adapter.replaceAll(signList);
        }
    }

    @Override
    public void initViews() {
        listContainer = (LinearLayout) findViewById(R.id.ll_container);
        ScreenUtil.setViewHeight(activity, listContainer, statusBarHeight - 76);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        confirmText = (TextView) findViewById(R.id.tv_know);
        // The helper styles the link text; the same view is then wired to onClick under the
        // tv_know case.
        TaskDialogHelper.getInstance().setUnderlineText(confirmText);
        confirmText.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        adapter = new SignFiveListAdapter(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Fixed size means adapter content changes do not make the RecyclerView re-measure itself.
        recyclerView.setHasFixedSize(true);

        // Runs last, after the adapter is attached, so the entries appear as soon as the dialog
        // lays out.
        fillAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // Dismisses first and notifies afterwards; a null callback only dismisses.
            case R.id.tv_know:
                dismiss();
                if (callback != null) {
                    callback.onCancelAction();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_five_list;
    }
}
