/*
 * Lists the proof items for one task step and submits the user's answers for review. Items are
 * fetched by getData after setStepEntity or setAsoStepEntity, or are passed in through the
 * five-argument setFlowListener. Both paths build a review request, shenheEntity, with one entry
 * per item in list order, so an adapter position also indexes adExDetails. Tapping an upload item
 * opens an image picker, and onImageResult stores the chosen path at the remembered position.
 * submitItems checks the inputs and uploads the picked images, and the review is posted through
 * submitShenhe only after every upload succeeds.
 */
package com.belnelin.huluz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.TaskUploadListener;
import com.belnelin.huluz.adapter.task.TaskUploadAdapter2;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.FileUploadEntity;
import com.belnelin.huluz.entity.task.ReqShenheEntity;
import com.belnelin.huluz.entity.task.ReqShenheItemEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.UploadPhotoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.FileUploadResult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaskMoreItemsView extends LinearLayout implements AdRewardListener {
    /**
     * Counts uploads not yet confirmed. submitItems sets it to the number of images, and each
     * successful onResultReceived decrements it, so zero means every image has a server file.
     */
    private int pendingUploadCount;
    /**
     * Counts finish callbacks that ran while some upload was still unconfirmed. When it reaches
     * zero, the flow ends through flowListener.onStart and no review is posted.
     */
    private int uploadRemaining;
    private Activity activity;
    private TaskUploadAdapter2 adapter;
    private Context context;
    private TaskCallback flowListener;
    private TaskCallback loadingListener;
    private OnItemsLoadedListener itemsLoadedListener;
    private RecyclerView recyclerView;
    private TaskUploadStepEntity stepEntity = new TaskUploadStepEntity();
    private ReqShenheEntity shenheEntity;
    private TaskEntity taskEntity;
    private int taskMode;
    public boolean installed;
    public String packageName;
    /**
     * Holds the adapter position of the item whose image is being picked. It is -1 until an item
     * is tapped, and onImageResult ignores results while it is -1.
     */
    private int selectedPosition = -1;
    /**
     * Handles a tap on an upload item. If installed is true, or if packageName is set but that
     * package is not on the device, it shows a toast and stops. Otherwise it remembers the
     * position and opens the image selector, passing the stored account_resize flag, which
     * defaults to true here.
     */
    private TaskUploadListener itemClickListener = new TaskUploadListener() {
        @Override // com.belnelin.huluz.activity.callback.TaskUploadListener
        public void onUploadItem(TaskUploadItemEntity item, int position) {
            if (TaskMoreItemsView.this.installed) {
                ToastUtil2.showNonEmptyMessage(TaskMoreItemsView.this.activity, "已安装过，不符合试玩条件");
            } else {
                if (StringUtil.isNotBlank(TaskMoreItemsView.this.packageName) && !TaskDialogHelper.getInstance().isPackageInstalled(TaskMoreItemsView.this.activity, TaskMoreItemsView.this.packageName)) {
                    ToastUtil2.showNonEmptyMessage(TaskMoreItemsView.this.activity, "请先下载安装哦~");
                    return;
                }
                TaskMoreItemsView.this.selectedPosition = position;
                boolean isSwitch = YdApplication.getInstance().getBoolean("account_resize", true);
                ActivityNavigator.openImageSelector(TaskMoreItemsView.this.activity, 1, 2, false, true, false, false, isSwitch);
            }
        }
    };

    public interface OnItemsLoadedListener {
        void onItemsLoaded(List<TaskUploadItemEntity> adExDetails);
    }

    /**
     * The context is cast to Activity, so this view must be created with an Activity context or
     * the constructor throws ClassCastException.
     */
    public TaskMoreItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_task_more_items_view, this);
        this.adapter = new TaskUploadAdapter2(this.activity, this.itemClickListener);
        this.recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // This throws NullPointerException if the RecyclerView has no item animator. Turning off
        // change animations makes notifyItemChanged, called after an image pick, redraw the row
        // without a change animation.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    private void getData() {
        // loadingListener must already be set through setFlowListener, or this throws
        // NullPointerException. onComplete is called before the request is sent and onStart is
        // called from onFinish afterwards, so the two calls bracket the request.
        this.loadingListener.onComplete();
        RGetTaskUploadItemRequest getReq = new RGetTaskUploadItemRequest(this.stepEntity.stepId, -1);
        JsonResponseHandler handler = new JsonResponseHandler(this.context, TaskUploadItemResult.class) {
            @Override
            public void onError() {
                TaskMoreItemsView.this.loadingListener.onError(TaskMoreItemsView.this.getResources().getString(R.string.err1));
            }

            @Override
            public void onFinish() {
                TaskMoreItemsView.this.loadingListener.onStart();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadItemResult taskResult = (TaskUploadItemResult) result;
                // A null, failed or empty result reports err0 and leaves shenheEntity and the
                // adapter unchanged.
                if (taskResult == null || !taskResult.isSuccess() || taskResult.data == null || taskResult.data.size() <= 0) {
                    TaskMoreItemsView.this.loadingListener.onError(TaskMoreItemsView.this.getResources().getString(R.string.err0));
                    return;
                }
                // A fresh review request replaces any earlier one, so image paths recorded in the
                // old shenheEntity are not carried over on reload.
                TaskMoreItemsView.this.shenheEntity = new ReqShenheEntity();
                TaskMoreItemsView.this.shenheEntity.userId = YdApplication.getInstance().getUserInfo().userId;
                TaskMoreItemsView.this.shenheEntity.adExDetails = new ArrayList<>();
                boolean isFirst = true;
                List<TaskUploadItemEntity> list = taskResult.data;
                for (TaskUploadItemEntity item : list) {
                    // Maps requrieType 1, 3, 4, 8, 9 and 10 to view types 101 through 106. Any
                    // other type, such as 2, keeps whatever view type the item already had. Only
                    // the first type-10 item in the list is marked isQRCode.
                    switch (item.requrieType) {
                        case 1:
                            item.setViewType(101);
                            break;
                        case 3:
                            item.setViewType(102);
                            break;
                        case 4:
                            item.setViewType(103);
                            break;
                        case 8:
                            item.setViewType(104);
                            break;
                        case 9:
                            item.setViewType(105);
                            break;
                        case 10:
                            if (isFirst) {
                                item.isQRCode = true;
                                isFirst = false;
                            }
                            item.setViewType(106);
                            break;
                    }
                    // adId and stepId are overwritten for every item, so the request carries the
                    // values of the last item.
                    TaskMoreItemsView.this.shenheEntity.adId = item.adId;
                    TaskMoreItemsView.this.shenheEntity.stepId = item.stepId;
                    ReqShenheItemEntity shenheItemEntity = new ReqShenheItemEntity();
                    shenheItemEntity.demo = item.demo;
                    shenheItemEntity.requrieType = item.requrieType;
                    shenheItemEntity.stepDetailId = item.stepDetailId;
                    // Entries are added in list order, which gives the index match with adapter
                    // positions that onImageResult and submitItems rely on.
                    TaskMoreItemsView.this.shenheEntity.adExDetails.add(shenheItemEntity);
                }
                Logger.error("打印状态1111", "" + TaskMoreItemsView.this.stepEntity.showStatus);
                // In mode 1 the adapter gets the whole task entity. In any other mode it gets only
                // the step's showStatus.
                if (TaskMoreItemsView.this.taskMode == 1) {
                    TaskMoreItemsView.this.adapter.setTask(TaskMoreItemsView.this.taskEntity);
                } else {
                    TaskMoreItemsView.this.adapter.setTaskStatus(TaskMoreItemsView.this.stepEntity.showStatus);
                }
                TaskMoreItemsView.this.adapter.replaceAll(list);
                TaskMoreItemsView.this.loadingListener.onData(taskResult.msg, "");
                // itemsLoadedListener is not null-checked, so the caller must pass a listener to
                // setStepEntity or setAsoStepEntity.
                TaskMoreItemsView.this.itemsLoadedListener.onItemsLoaded(list);
            }
        };
        HttpHelper.sendRequest(getReq, handler);
    }

    private void uploadImage(final ReqShenheItemEntity item) {
        // This flag is only logged here, and the upload request does not use it.
        boolean changeReslution = YdApplication.getInstance().getBoolean("account_resize", false);
        Logger.error("resize", "" + changeReslution);
        UploadPhotoRequest req = new UploadPhotoRequest(item.local_img_path, 1);
        JsonResponseHandler handler = new JsonResponseHandler(this.context, FileUploadResult.class) {
            @Override
            public void onError() {
                TaskMoreItemsView.this.flowListener.onError("上传失败.");
                YdApplication.getInstance().saveBoolean("account_resize_btn", true);
            }

            @Override
            public void onFinish() {
                // Decides how the upload batch ends. If pendingUploadCount is already zero, every
                // upload has succeeded and the review is posted. Otherwise this request is counted
                // off uploadRemaining, and once that reaches zero the flow ends with onStart and
                // no review. Example with two images, one of which fails, assuming each result
                // callback runs before its finish callback: the failure leaves pending at 2 and
                // remaining at 1. The success then makes pending 1 and remaining 0, so onStart
                // runs.
                if (TaskMoreItemsView.this.pendingUploadCount <= 0) {
                    TaskMoreItemsView.this.submitShenhe();
                    return;
                }
                TaskMoreItemsView.this.uploadRemaining--;
                if (TaskMoreItemsView.this.uploadRemaining <= 0) {
                    TaskMoreItemsView.this.flowListener.onStart();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                FileUploadResult taskResult = (FileUploadResult) result;
                if (taskResult == null || !taskResult.isSuccess() || taskResult.data == null) {
                    if (taskResult != null) {
                        TaskMoreItemsView.this.flowListener.onError(taskResult.msg);
                    } else {
                        TaskMoreItemsView.this.flowListener.onError("上传失败");
                    }
                    // Both failure paths store account_resize_btn as true, and a successful
                    // submitShenhe stores it as false again.
                    YdApplication.getInstance().saveBoolean("account_resize_btn", true);
                    return;
                }
                FileUploadEntity data = taskResult.data;
                // The server's file URL and id are written into the same ReqShenheItemEntity that
                // shenheEntity.adExDetails holds, so submitShenhe sends them.
                item.local_img_url = data.fileUrl;
                item.fileId = data.fileId;
                TaskMoreItemsView.this.pendingUploadCount--;
            }
        };
        handler.setProgressListener(new JsonResponseHandler.UploadProgressListener() {
            @Override
            public void onProgress(long currSize, long totalSize) {
                // The multiplication is done in long before dividing. For example, 512 of 2048
                // bytes gives 25.
                int progress = (int) ((100 * currSize) / totalSize);
                Logger.error("progress" + item.stepDetailId, "" + progress);
            }
        });
        HttpHelper.sendRequest(req, handler);
    }

    private void submitShenhe() {
        // fastjson serializes the whole request, including the text and image fields that
        // submitItems and uploadImage filled in.
        String jsonStr = JSON.toJSONString(this.shenheEntity);
        RPostTaskShenheRequest postReq = new RPostTaskShenheRequest(jsonStr);
        JsonResponseHandler handler = new JsonResponseHandler(this.context, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(TaskMoreItemsView.this.context, TaskMoreItemsView.this.getResources().getString(R.string.err1));
            }

            @Override
            public void onFinish() {
                TaskMoreItemsView.this.flowListener.onStart();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                // On success, flowListener.onData gets the message with the tag succ.
                // account_resize is also stored as true, which the item tap handler reads on its
                // next image pick.
                if (result != null && result.isSuccess()) {
                    TaskMoreItemsView.this.flowListener.onData(result.msg, "succ");
                    YdApplication.getInstance().saveBoolean("account_resize", true);
                    YdApplication.getInstance().saveBoolean("account_resize_btn", false);
                    return;
                }
                TaskMoreItemsView.this.flowListener.onError(result != null ? result.msg : TaskMoreItemsView.this.getResources().getString(R.string.err1));
            }
        };
        HttpHelper.sendRequest(postReq, handler);
    }

    /**
     * Returns an empty string only when there is no adapter. Otherwise it returns the adapter's
     * upload progress text.
     */
    public String getImgStr() {
        if (this.adapter == null) {
            return "";
        }
        return this.adapter.getUploadProgressText();
    }

    public void onImageResult(Intent data) {
        // Only the first path in outputList is used. It is written to the adapter item and to the
        // matching review entry. The review entry is skipped when shenheEntity is not built yet or
        // has no entry at that position.
        List<String> outPutList = (ArrayList) data.getSerializableExtra("outputList");
        if (this.selectedPosition <= -1 || outPutList == null || outPutList.size() <= 0) {
            return;
        }
        this.adapter.getItems().get(this.selectedPosition).local_img_path = outPutList.get(0);
        this.adapter.notifyItemChanged(this.selectedPosition);
        if (this.shenheEntity != null && this.shenheEntity.adExDetails.size() > this.selectedPosition) {
            this.shenheEntity.adExDetails.get(this.selectedPosition).local_img_path = outPutList.get(0);
        }
    }

    public void setAdapterStatus(TaskEntity taskEntity) {
        // The task is stored only in mode 1, where getData later hands it to the adapter. The
        // adapter itself receives it in every mode and is fully refreshed.
        if (this.taskMode == 1) {
            this.taskEntity = taskEntity;
        }
        if (this.adapter != null) {
            this.adapter.setTask(taskEntity);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setAsoStepEntity(TaskEntity taskEntity, OnItemsLoadedListener listener, int mode) {
        this.taskMode = mode;
        this.taskEntity = taskEntity;
        // Only the first step of adSteps is loaded, and an empty list throws
        // IndexOutOfBoundsException.
        this.stepEntity = taskEntity.adSteps.get(0);
        this.itemsLoadedListener = listener;
        getData();
    }

    /**
     * Resets the installed flag and empties the list in place. shenheEntity and selectedPosition
     * keep their values.
     */
    public void setData() {
        this.installed = false;
        this.adapter.getItems().clear();
        this.adapter.notifyDataSetChanged();
    }

    public void setFlowListener(TaskCallback listener, TaskCallback loadingListener) {
        this.flowListener = listener;
        this.loadingListener = loadingListener;
    }

    public void setStepEntity(TaskUploadStepEntity stepEntity, OnItemsLoadedListener listener) {
        this.stepEntity = stepEntity;
        this.itemsLoadedListener = listener;
        getData();
    }

    public void submitItems() {
        // shenheEntity is null until items are loaded or passed in, so an early call only shows
        // the wait message.
        if (this.shenheEntity == null) {
            ToastUtil2.showNonEmptyMessage(this.context, getResources().getString(R.string.wait));
            return;
        }
        List<ReqShenheItemEntity> shenheItems = new ArrayList<>();
        // Walks the items in adapter order and stops at the first problem without sending
        // anything. A type 1 item needs non-empty text, which is copied into the review entry at
        // the same index. A type 2 item needs a picked image, and its entry is queued for upload.
        // Other types are not checked. Example: items of types 1, 2 and 2, with the text filled
        // and both images picked, queue two uploads.
        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            if (this.adapter.getItem(i).requrieType == 1) {
                String inputStr = this.adapter.getInputText(i);
                if (TextUtils.isEmpty(inputStr)) {
                    this.flowListener.onError("请填写" + StringUtil.urlDecodeHtml(this.adapter.getItem(i).tips));
                    return;
                } else {
                    this.shenheEntity.adExDetails.get(i).content = inputStr;
                }
            } else if (this.adapter.getItem(i).requrieType == 2) {
                ReqShenheItemEntity shenheItemEntity = this.shenheEntity.adExDetails.get(i);
                if (!TextUtils.isEmpty(shenheItemEntity.local_img_path)) {
                    shenheItems.add(shenheItemEntity);
                } else {
                    this.flowListener.onError("请上传截图");
                    return;
                }
            }
        }
        // If there is no image to upload, submitShenhe is called directly.
        this.flowListener.onComplete();
        // Both counters must be set before the uploads are sent, because their callbacks decrement
        // them.
        this.pendingUploadCount = shenheItems.size();
        this.uploadRemaining = shenheItems.size();
        if (shenheItems.isEmpty()) {
            submitShenhe();
            return;
        }
        // Each upload is sent without waiting for earlier ones, and every callback updates the two
        // shared counters.
        for (ReqShenheItemEntity shenheItemEntity2 : shenheItems) {
            uploadImage(shenheItemEntity2);
        }
    }

    /**
     * Builds the review request from items the caller already has, mapping view types and marking
     * the first type-10 item the same way getData does. It then shows the items in review state
     * with taskStatus. Only flowListener is set here, so loadingListener keeps its earlier value.
     */
    public void setFlowListener(TaskCallback listener, List<TaskUploadItemEntity> adExDetails, int taskStatus, boolean installed, String packageName) {
        this.packageName = packageName;
        this.installed = installed;
        this.flowListener = listener;
        this.shenheEntity = new ReqShenheEntity();
        this.shenheEntity.userId = YdApplication.getInstance().getUserInfo().userId;
        this.shenheEntity.adExDetails = new ArrayList<>();
        boolean isFirst = true;
        for (TaskUploadItemEntity item : adExDetails) {
            Logger.error("打印数据类型", "====" + item.requrieType);
            switch (item.requrieType) {
                case 1:
                    item.setViewType(101);
                    break;
                case 3:
                    item.setViewType(102);
                    break;
                case 4:
                    item.setViewType(103);
                    break;
                case 8:
                    item.setViewType(104);
                    break;
                case 9:
                    item.setViewType(105);
                    break;
                case 10:
                    if (isFirst) {
                        item.isQRCode = true;
                        isFirst = false;
                    }
                    item.setViewType(106);
                    break;
            }
            this.shenheEntity.adId = item.adId;
            this.shenheEntity.stepId = item.stepId;
            ReqShenheItemEntity shenheItemEntity = new ReqShenheItemEntity();
            shenheItemEntity.demo = item.demo;
            shenheItemEntity.requrieType = item.requrieType;
            shenheItemEntity.stepDetailId = item.stepDetailId;
            this.shenheEntity.adExDetails.add(shenheItemEntity);
        }
        this.adapter.setReviewState(true, taskStatus);
        this.adapter.replaceAll(adExDetails);
    }
}
