/*
 * Shows a task step's requirement rows in a list, collects the user's text and screenshots,
 * uploads the screenshots and then submits everything as one review request. setStepEntity or
 * setAsoStepEntity triggers getData, which fetches the rows, gives each an adapter view type and
 * builds shenheRequest with one detail per row in the same order. An image picked for a row
 * returns through handleSelectedImage, which writes the path into both the row and its detail.
 * checkAndUpload validates the rows and starts parallel uploads, and two counters decide when
 * submitShenhe runs.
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
import com.belnelin.huluz.adapter.task.TaskUploadAdapter3;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.FileUploadEntity;
import com.belnelin.huluz.entity.task.ReqShenheEntity;
import com.belnelin.huluz.entity.task.ReqShenheItemEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.UploadPhotoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.FileUploadResult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


public class TaskUploadItemsView extends LinearLayout implements AdRewardListener {
    /**
     * The setters take this callback. getData calls it with the loaded rows after a successful
     * load, so it must be non-null by then.
     */
    public interface ItemsLoadListener {
        void onItemsLoaded(List<TaskUploadItemEntity> items);
    }
    private TaskUploadStepEntity step = new TaskUploadStepEntity();
    private RecyclerView recyclerView;
    private TaskUploadAdapter3 adapter;
    private Context context;
    /**
     * uploadFlow reports validation, upload and submit progress, and loadFlow reports the row
     * fetch. Both are used without null checks, so setFlowListener must be called before any
     * setter that loads.
     */
    private TaskCallback uploadFlow, loadFlow;
    /**
     * A value of 1 makes the adapter receive the whole task entity. Any other value gives it only
     * the step's showStatus.
     */
    private int mode;
    private TaskEntity task;
    /**
     * Adapter position of the row whose image is being picked. It is -1 until a row is tapped, and
     * it keeps its value after an image has been handled.
     */
    private int selectedIndex = -1;
    private Activity activity;
    // images not yet uploaded successfully / upload requests not yet finished
    private int unuploadedCount, unfinishedCount;
    /**
     * Stays null until a load succeeds with at least one row. Its adExDetails list is
     * index-aligned with the adapter rows.
     */
    private ReqShenheEntity shenheRequest;
    private ItemsLoadListener itemsListener;
    private TaskUploadListener itemClickListener = new TaskUploadListener() {
        @Override
        public void onUploadItem(TaskUploadItemEntity item, int position) {
            // The position is kept so handleSelectedImage can put the returned path on this row.
            selectedIndex = position;
            // Reads the stored resize flag, which defaults to true when unset, and passes it to
            // the selector. submitShenhe sets it to true after a successful submit.
            Boolean resize = YdApplication.getInstance().getBoolean("account_resize",true);
            ActivityNavigator.openImageSelector(activity, 1,2, false, true, false, false, resize);
        }
    };

    public TaskUploadItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The view must be inflated inside an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.view_task_upload_items, this);
        adapter = new TaskUploadAdapter3(activity, itemClickListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * Fetches the rows for step.stepId. loadFlow.onComplete is called before the request, and
     * loadFlow.onStart is called from onFinish.
     */
    private void getData() {
        loadFlow.onComplete();
        RGetTaskUploadItemRequest request = new RGetTaskUploadItemRequest(step.stepId,-1);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskUploadItemResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadItemResult res = (TaskUploadItemResult) result;
                // A null, failed or empty result leaves shenheRequest as it was and reports the
                // data-empty message.
                if (res != null && res.isSuccess() && res.data != null && res.data.size() > 0) {
                    shenheRequest = new ReqShenheEntity();
                    shenheRequest.userId = YdApplication.getInstance().getUserInfo().userId;
                    shenheRequest.adExDetails = new ArrayList<ReqShenheItemEntity>();
                    List<TaskUploadItemEntity> datas = res.data;
                    boolean showQR = false;
                    for (TaskUploadItemEntity entity : datas) {
                        Logger.error("打印数据类型","===="+entity.requrieType);
                        // Types 1, 3, 4, 8, 9 and 10 map to view types 101 to 106. Any other type
                        // keeps the view type it arrived with.
                        switch (entity.requrieType){
                            case 1: entity.setViewType(101); break;
                            case 3: entity.setViewType(102); break;
                            case 4: entity.setViewType(103); break;
                            case 8: entity.setViewType(104); break;
                            case 9: entity.setViewType(105); break;
                            case 10:
                                // Only the first type-10 row is flagged as the QR code. Later
                                // type-10 rows get the same view type without the flag.
                                if(!showQR){
                                    entity.isQRCode = true;
                                    showQR = true;
                                }
                                entity.setViewType(106);
                        }
                        // Every row overwrites adId and stepId, so the request ends up with the
                        // values from the last row.
                        shenheRequest.adId = entity.adId;
                        shenheRequest.stepId = entity.stepId;
                        ReqShenheItemEntity itemEntity = new ReqShenheItemEntity();
                        itemEntity.demo = entity.demo;
                        itemEntity.requrieType = entity.requrieType;
                        itemEntity.stepDetailId = entity.stepDetailId;
                        // Details are appended in row order, which keeps index i of adExDetails
                        // matched to adapter row i.
                        shenheRequest.adExDetails.add(itemEntity);
                    }
                    Logger.error("打印状态1111",step.showStatus+"");
                    if(mode==1){
                        adapter.setTaskEntity(task);
                    }else {
                        adapter.setTaskStatus(step.showStatus);
                    }
                    // The task or status is set before replaceAll, so the new rows bind with it.
                    adapter.replaceAll(datas);
                    loadFlow.onData(res.msg, "");
                    itemsListener.onItemsLoaded(datas);
                } else {
                    loadFlow.onError(getResources().getString(R.string.data_empty));
                }
            }

            @Override
            public void onError() {
                loadFlow.onError(getResources().getString(R.string.net_error_later));
            }

            @Override
            public void onFinish() {
                loadFlow.onStart();
            }
        });
    }

    /**
     * Uploads one detail's local image. On success it records the returned fileUrl and fileId on
     * that detail and lowers unuploadedCount.
     */
    private void uploadItemImage(final ReqShenheItemEntity item) {
        boolean resize = YdApplication.getInstance().getBoolean("account_resize",false);
        Logger.error("resize",""+resize);
        JsonResponseHandler requestHandler = new JsonResponseHandler(context, FileUploadResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                FileUploadResult res = (FileUploadResult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    FileUploadEntity entity = res.data;
                    item.local_img_url = entity.fileUrl;
                    item.fileId = entity.fileId;
                    unuploadedCount--;
                } else {
                    // A failed upload leaves unuploadedCount above zero, so this round submits
                    // nothing. The account_resize_btn flag is also set to true.
                    if(res!=null){uploadFlow.onError(res.msg);}else {uploadFlow.onError("上传失败");}
                    YdApplication.getInstance().saveBoolean("account_resize_btn",true);
                }
            }

            @Override
            public void onError() {
                uploadFlow.onError("上传失败.");
                YdApplication.getInstance().saveBoolean("account_resize_btn",true);
            }

            @Override
            public void onFinish() {
                // Submitting needs every upload to succeed. With two images, the first success
                // leaves unuploadedCount at 1 and nothing is sent; the second drops it to 0 and
                // submitShenhe runs. unfinishedCount reaches 0 on the last finish, which ends the
                // upload flow with onStart.
                if (unuploadedCount <= 0) {
                    submitShenhe();
                }
                unfinishedCount--;
                if (unfinishedCount <= 0) {
                    uploadFlow.onStart();
                }
            }

        };
        requestHandler.setProgressListener(new JsonResponseHandler.UploadProgressListener() {

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // The percentage is computed in long arithmetic before the int cast, e.g. 512 of
                // 2048 bytes gives 25. It is only logged.
                int progress = (int) (currentBytes * 100 / totalBytes);
                Logger.error("progress" + item.stepDetailId, "" + progress);
            }
        });
        HttpHelper.sendRequest(new UploadPhotoRequest(item.local_img_path, 1), requestHandler);
    }

    /**
     * Sends the whole shenheRequest as JSON. On success it reports "succ" through
     * uploadFlow.onData and stores account_resize as true and account_resize_btn as false.
     */
    private void submitShenhe() {
        HttpHelper.sendRequest(new RPostTaskShenheRequest(JSON.toJSONString(shenheRequest)), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null && result.isSuccess()) {
                    uploadFlow.onData(result.msg, "succ");
                    YdApplication.getInstance().saveBoolean("account_resize",true);
                    YdApplication.getInstance().saveBoolean("account_resize_btn",false);
                } else {
                    uploadFlow.onError(result != null ? result.msg : getResources().getString(R.string.net_error_later));
                }
            }

            @Override
            public void onError() {
                // A network error here only shows a toast; uploadFlow.onError is not called.
                ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.net_error_later));
            }

            @Override
            public void onFinish() {
                uploadFlow.onStart();
            }
        });
    }

    /**
     * Returns an empty string when there is no adapter, otherwise the adapter's upload progress
     * text.
     */
    public String getImgStr() {
        if (adapter == null) {
            return "";
        }
        return adapter.getUploadProgressText();
    }

    /**
     * Reads the "outputList" extra from the selector result and uses only its first path. Nothing
     * changes if no row was chosen or the list is null or empty.
     */
    public void handleSelectedImage(Intent data) {
        List<String> selectedImages = (ArrayList<String>) data.getSerializableExtra("outputList");
        if (selectedIndex > -1 && selectedImages != null && selectedImages.size() > 0) {
            adapter.getItems().get(selectedIndex).local_img_path = selectedImages.get(0);
            adapter.notifyItemChanged(selectedIndex);
            // The size check keeps the write inside adExDetails when the load has not built a
            // detail for this position.
            if (shenheRequest != null && shenheRequest.adExDetails.size() > selectedIndex) {
                shenheRequest.adExDetails.get(selectedIndex).local_img_path = selectedImages.get(0);
            }
        }
    }

    /**
     * In mode 1 the entity is also kept in task, so a later getData hands the same entity to the
     * adapter. Every row is then rebound.
     */
    public void setAdapterStatus(TaskEntity status){
        if(mode==1){
            task = status;
        }
        if(adapter!=null){
            adapter.setTaskEntity(status);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Takes the first step of status.adSteps, which must be non-empty, and loads its rows at once.
     */
    public void setAsoStepEntity(TaskEntity status, ItemsLoadListener listener,int model) {
        mode = model;
        task = status;
        step = status.adSteps.get(0);
        itemsListener = listener;
        getData();
    }

    public void setFlowListener(TaskCallback uploadListener, TaskCallback loadListener) {
        uploadFlow = uploadListener;
        loadFlow = loadListener;
    }

    /**
     * Replaces the current step and loads its rows at once.
     */
    public void setStepEntity(TaskUploadStepEntity step, ItemsLoadListener listener) {
        this.step = step;
        itemsListener = listener;
        getData();
    }

    /**
     * Checks rows in order and stops at the first type-1 row without text or type-2 row without a
     * screenshot. Only type-2 rows are uploaded. With none, uploadFlow.onComplete still fires and
     * the step is submitted directly.
     */
    public void checkAndUpload() {
        // A missing request object means the last load failed or has not finished, so the user is
        // asked to retry.
        if (shenheRequest == null) {
            ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.data_empty_retry));
            return;
        }
        int index = 0;
        List<ReqShenheItemEntity> images = new ArrayList<>();
        while (index < adapter.getItemCount()) {
            if (adapter.getItem(index).requrieType==1) {
                String inputContent = adapter.getInputText(index);
                if (TextUtils.isEmpty(inputContent)) {
                    uploadFlow.onError("请填写" + StringUtil.urlDecodeHtml(adapter.getItem(index).tips));
                    return;
                }
                // Stores the typed text on the matching detail. Details of any other type keep
                // what getData put in them.
                shenheRequest.adExDetails.get(index).content = inputContent;
            }else if(adapter.getItem(index).requrieType==2){
                ReqShenheItemEntity itemEntity = shenheRequest.adExDetails.get(index);
                if (TextUtils.isEmpty(itemEntity.local_img_path)) {
                    uploadFlow.onError("请上传截图");
                    return;
                }
                images.add(itemEntity);
            }
            index++;
        }
        // This is reached only when every row passed, so a validation error stops the method
        // before any upload starts.
        uploadFlow.onComplete();
        // Both counters are set before any upload starts, so early callbacks compare against the
        // full count.
        unuploadedCount = images.size();
        unfinishedCount = images.size();
        // With no images the request is submitted at once, and the loop below does nothing.
        if (images.isEmpty()) {
            submitShenhe();
        }
        for (ReqShenheItemEntity image : images) {
            uploadItemImage(image);
        }
    }
}
