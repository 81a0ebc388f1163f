/*
 * Give-up-reason dialog for a task in progress. It lists the supplied reasons in a
 * TaskReasonAdapter and submits the selected reason with the task's adId; on success it notifies
 * onCancelAction and closes. The other button abandons the task without a reason: with a listener
 * it only reports onAction, and without one it either posts an event for easy-ad tasks or follows
 * the task's jump data. The adapter is created in initListener, so submitting relies on setup
 * having finished.
 */
package com.belnelin.huluz.activity.dialog.reward;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.adapter.TaskReasonAdapter;
import com.belnelin.huluz.binding.ForgetBinding;
import com.belnelin.huluz.event.EventPoster;
import com.belnelin.huluz.entity.DoningDialogEntity;
import com.belnelin.huluz.entity.TaskDoingForgetEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.RGetTaskDoingForgetRequset;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.bounty.OpenBountyResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

/**
 * 放弃理由
 */
public class TaskForgetDialog extends AbstractBaseDialog<ForgetBinding> {
    List<TaskDoingForgetEntity> forgetList;
    private TaskReasonAdapter adapter;
    private DoningDialogEntity entity;

    public TaskForgetDialog(Activity activity, DoningDialogEntity entity, List<TaskDoingForgetEntity> list, ActionListener listener) {
        super(activity, false, false, listener);
        this.entity = entity;
        this.forgetList = list;
    }

    private void loadList() {
        adapter.replaceAll(forgetList);
    }

    private void onSubmitClick(View view) {
        // A selected id of 0 counts as no selection and only shows a prompt, with no request sent.
        if (adapter.getSelectedReasonId() != 0) {
            HttpHelper.sendRequest(new RGetTaskDoingForgetRequset(adapter.getSelectedReasonId(), entity.adId), new JsonResponseHandler(context, OpenBountyResult.class) {
                @Override
                public void onResultReceived(BaseResult baseResult) {
                    super.onResultReceived(baseResult);
                    OpenBountyResult result = (OpenBountyResult) baseResult;
                    // The server message is toasted for both outcomes, but only success notifies
                    // the listener and closes. A failure keeps the dialog open for another try.
                    if (result != null) {
                        ToastUtil2.showShort((Activity) context, result.msg);
                        if (result.success) {
                            if (callback != null) callback.onCancelAction();
                            dismiss();
                        }
                    }
                }
            });
        } else {
            ToastUtil2.showShort((Activity) context, "请选择放弃理由");
        }
    }

    private void onGiveUpClick(View view) {
        // Dismisses first in every branch. With a listener the entity is never read, so its fields
        // matter only when callback is null.
        dismiss();
        if (callback != null) {
            callback.onAction();
        } else {
            // easyAd equal to 1 posts an event instead of navigating. Other values follow jumpData
            // once when it is not blank; otherwise nothing more happens.
            if (entity.easyAd == 1) {
                EventPoster.getInstance().postValue("放弃任务", "还需要继续弹出特殊任务");
            } else {
                if (StringUtil.isNotBlank(entity.jumpData)) {
                    ActivityNavigator.handleJumpDataOnce((Activity) context, entity.jumpData, "", true);
                }
            }
        }
    }

    @Override
    public void setupContentView() {
        binding = ForgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.dpToPx(context, 300);
    }

    @Override
    public void initData() {
        binding.submitView.setOnClickListener(v -> onSubmitClick(v));
        binding.giveUpView.setOnClickListener(v -> onGiveUpClick(v));
    }

    @Override
    public void initListener() {

        // The adapter takes the context as an Activity. loadList then copies the constructor list
        // into it with replaceAll.
        adapter = new TaskReasonAdapter((Activity) context);
        binding.reasonListView.setAdapter(adapter);

        loadList();
    }

    @Override
    public void onClick(View v) {

    }
}
