/*
 * Binds a mixed list of task step rows into a RecyclerView. Each view type code (0 and 101 to 106)
 * gets its own holder from onCreateViewHolder, and onBindViewHolder fills that holder from the
 * TaskUploadItemEntity at the same position. Screenshot rows pass taps to a TaskUploadListener,
 * action rows send broadcasts, QR rows decode a cached bitmap, and demo images open a shared
 * gallery built by previewDemoImages. Text typed into input rows is tracked across view recycling
 * in editTexts and inputTexts. replaceAll must reset these before any bind, and getInputText reads
 * them back. setTaskEntity and setTaskStatus store state that later binds read.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.TaskUploadListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.RichTextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The row holders only hold fields: onCreateViewHolder looks up their views and onBindViewHolder
 * fills them by holder class, so a new kind of row needs a branch in both methods.
 */
public class TaskUploadAdapter3 extends EntityAdapter<TaskUploadItemEntity> {

    /**
     * One width is shared by every demo and upload image, and each item scales its height from it
     * to keep the demo's aspect ratio.
     */
    private int imageWidth;

    /**
     * Receives taps on unlocked screenshot rows, called with the bound item and its adapter
     * position.
     */
    private TaskUploadListener uploadListener;
    /**
     * Picks which status rule unlocks screenshot rows: when true, only status 4 locks them; when
     * false, only statuses 1, -2 and -1 unlock them.
     */
    private boolean canUpload;
    /**
     * Read only by action rows at positions 0 and 2 to choose their button text and selection;
     * when null, those buttons are left as they are.
     */
    private TaskEntity taskEntity;

    /**
     * Position of the first screenshot row bound; it is set once and replaceAll does not reset it.
     */
    private int firstBoundPosition = -1;
    /**
     * Indexed by adapter position, holding the EditText that currently shows that row's input, or
     * null. replaceAll sizes it to the list, so set(position) stays within range for the current
     * items.
     */
    private List<EditText> editTexts;
    /**
     * Status compared by screenshot rows at bind time; see canUpload for how it is read.
     */
    private int taskStatus;
    /**
     * Holds the last QR bitmap Glide delivered, from whichever row it came; the button handlers
     * read qrCodeBitmaps instead.
     */
    public Bitmap qrCodeBitmap;
    /**
     * Text saved for input rows whose EditText was recycled to another position, keyed by the old
     * position.
     */
    private SparseArray<String> inputTexts = new SparseArray<>();
    /**
     * QR bitmaps keyed by demo URL, so each QR row's button decodes its own image even after its
     * holder is reused.
     */
    private Map<String, Bitmap> qrCodeBitmaps = new HashMap<>();

    /**
     * imageWidth splits the screen width, less 80, into two columns: a width of 1080 gives (1080 -
     * 80) / 2 = 500.
     */
    public TaskUploadAdapter3(Activity activity, TaskUploadListener listener) {
        super(activity);
        imageWidth = (ScreenUtil.getScreenWidth(activity) - 80) / 2;
        uploadListener = listener;
    }

    /**
     * Screenshot row (view type 0): a demo image beside an upload slot, with a placeholder layout
     * shown until a local file is loaded.
     */
    public class UploadViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView uploadImage;
        private SimpleDraweeView demoImage;
        private TextView statusText;
        private TextView indexText;
        private TextView titleText;
        private RelativeLayout cameraLayout;
        private RelativeLayout deleteLayout;
        private LinearLayout placeholderLayout;

        public UploadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Demo row (view type 103): a title, an index and a demo image that opens the shared gallery.
     */
    public class DemoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView indexText;
        private SimpleDraweeView demoImage;

        public DemoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Input row (view type 101): its EditText is linked to a position through editTexts while
     * bound.
     */
    public class InputViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView indexText;
        private EditText inputEditText;

        public InputViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Copy row (view type 102): tapping contentText copies friendlyTips to the clipboard.
     */
    public class CopyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView indexText;
        private TextView contentText;

        public CopyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * QR row (view type 106): a demo image and a button that decodes the QR code in that image.
     */
    public class QrViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView indexText;
        private TextView qrButton;
        private SimpleDraweeView demoImage;

        public QrViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Action row (view type 105): its icon and button text come from the row's position, not from
     * the item.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private SimpleDraweeView demoImage;
        private ImageView iconImage;
        private TextView actionButton;

        public ActionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private TextView actionText;
        private TextView indexText;
        private TextView friendlyText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Opens the gallery over the demo images of every row whose requrieType is 4 or 10, starting
     * at the row that shares item's stepDetailId. selIndex counts only those rows: if rows 0, 2
     * and 5 qualify and item is row 5, the gallery starts at index 2. If item is not among them it
     * starts at 0, and with no such rows nothing opens.
     */
    private void previewDemoImages(TaskUploadItemEntity item) {
        List<ImgEntity> imgEntities = new ArrayList<>();
        int index = 0;
        int selIndex = 0;
        for (TaskUploadItemEntity entity : getItems()) {
            if (entity.requrieType == 4 || entity.requrieType == 10) {
                ImgEntity imgEntity = new ImgEntity(entity.demo, entity.demoWidth, entity.demoLength);
                imgEntities.add(imgEntity);
                if (entity.stepDetailId == item.stepDetailId) {
                    selIndex = index;
                }
                index++;
            }
        }
        if (index > 0) {
            ActivityNavigator.openGallery(activity, imgEntities, selIndex);
        }
    }

    /**
     * Returns the trimmed input of a requrieType 1 row. It prefers the live EditText linked to
     * that position and falls back to the text saved when that field was recycled. It returns null
     * for other rows or when neither exists, and it relies on replaceAll having created editTexts.
     */
    public String getInputText(int position) {
        TaskUploadItemEntity entity = getItem(position);
        if (entity.requrieType == 1 && editTexts.size() > position &&  editTexts.get(position) != null) {
            return editTexts.get(position).getText().toString().trim();
        }
        if (entity.requrieType == 1 && inputTexts.get(position) != null) {
            return inputTexts.get(position).trim();
        }
        return null;
    }

    /**
     * Counts the requrieType 2 rows and, among them, those with a non-empty local_img_path,
     * formatted as (done/total): three such rows with two picked give (2/3), and none gives (0/0).
     */
    public String getUploadProgressText() {
        int currentCount = 0;
        int totalCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            TaskUploadItemEntity item = getItem(i);
            if (item.requrieType == 2) {
                totalCount++;
                if (!TextUtils.isEmpty(item.local_img_path)) {
                    currentCount++;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(").append(currentCount).append("/").append(totalCount).append(")");
        return builder.toString();
    }

    /**
     * Only stored here; action rows read it when they are next bound.
     */
    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    /**
     * Only stored here; screenshot rows apply it when they are next bound.
     */
    public void setTaskStatus(int status) {
        this.taskStatus = status;
    }

    /**
     * Resets input tracking before the new list is shown. One null slot per item lets
     * onBindViewHolder call editTexts.set(position) directly, and clearing inputTexts keeps text
     * typed for the old list out of rows at the same positions.
     */
    @Override
    public void replaceAll(List<TaskUploadItemEntity> list) {
        editTexts = new ArrayList<>();
        inputTexts.clear();
        for (int i = 0; i < list.size(); i++) {
            editTexts.add(i, null);
        }
        super.replaceAll(list);
    }

    /**
     * Dispatches on the holder's class; holders this adapter did not create go to the base
     * adapter. Click listeners capture the position given at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TaskUploadItemEntity item = items.get(position);
        if (holder instanceof UploadViewHolder) {
            UploadViewHolder viewHolder = (UploadViewHolder) holder;
            // Records the first screenshot row position, only once.
            if (firstBoundPosition < 0) {
                firstBoundPosition = position;
            }
            RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, item.tips);
            // The height keeps the demo's aspect ratio at imageWidth: a 1080 by 1920 demo with
            // imageWidth 500 gives 1920 * 500 / 1080 = 888 after integer division. Multiplying
            // first keeps the ratio from truncating to zero, and a demoWidth of 0 skips the
            // division entirely.
            if (item.demoWidth > 0) {
                int height = item.demoLength * imageWidth / item.demoWidth;
                ScreenUtil.setViewSize(activity, viewHolder.demoImage, imageWidth, height);
                ScreenUtil.setViewSize(activity, viewHolder.uploadImage, imageWidth, height);
            }
            ImageLoader2.load(viewHolder.demoImage, Uri.parse(item.demo));
            viewHolder.indexText.setText("" + (position + 1));
            viewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openAnswerPhoto(activity, item.demo);
                }
            });
            // Each branch sets clickability, label and delete visibility explicitly, because a
            // recycled holder may still carry the opposite state from another row.
            if (canUpload) {
                if (taskStatus == 4) {
                    viewHolder.cameraLayout.setClickable(false);
                    viewHolder.uploadImage.setClickable(false);
                    viewHolder.statusText.setText("截图已提交");
                    viewHolder.deleteLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.cameraLayout.setClickable(true);
                    viewHolder.uploadImage.setClickable(true);
                    viewHolder.statusText.setText("点击上传截图");
                    viewHolder.deleteLayout.setVisibility(View.VISIBLE);
                    viewHolder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadListener.onUploadItem(item, position);
                        }
                    });
                    viewHolder.uploadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadListener.onUploadItem(item, position);
                        }
                    });
                }
            } else {
                // Only these task statuses still accept screenshot uploads
                if (taskStatus == 1 || taskStatus == -2 || taskStatus == -1) {
                    viewHolder.cameraLayout.setClickable(true);
                    viewHolder.uploadImage.setClickable(true);
                    viewHolder.statusText.setText("点击上传截图");
                    viewHolder.deleteLayout.setVisibility(View.VISIBLE);
                    viewHolder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadListener.onUploadItem(item, position);
                        }
                    });
                    viewHolder.uploadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadListener.onUploadItem(item, position);
                        }
                    });
                } else {
                    viewHolder.cameraLayout.setClickable(false);
                    viewHolder.uploadImage.setClickable(false);
                    viewHolder.statusText.setText("截图已提交");
                    viewHolder.deleteLayout.setVisibility(View.GONE);
                }
            }

            // Resets to the placeholder on every bind and shows the upload image only when
            // local_img_path names an existing file, so a reused holder does not display another
            // row's screenshot.
            viewHolder.uploadImage.setVisibility(View.INVISIBLE);
            viewHolder.placeholderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.local_img_path)) {
                File file = new File(item.local_img_path);
                if (file.exists()) {
                    Uri uri = DCommManager.makeUri(activity.getApplicationContext(), file);
                    ImageLoader2.load(viewHolder.uploadImage, uri);
                    viewHolder.uploadImage.setVisibility(View.VISIBLE);
                    viewHolder.placeholderLayout.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof DemoViewHolder) {
            DemoViewHolder viewHolder = (DemoViewHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, item.tips);
            viewHolder.indexText.setText("" + (position + 1));
            if (item.demoWidth > 0) {
                // Same aspect-ratio scaling as screenshot rows, applied to the demo image only.
                int height = item.demoLength * imageWidth / item.demoWidth;
                ScreenUtil.setViewSize(activity, viewHolder.demoImage, imageWidth, height);
            }
            if (!TextUtils.isEmpty(item.demo)) {
                ImageLoader2.load(viewHolder.demoImage, Uri.parse(item.demo));
            } else {
                viewHolder.demoImage.setImageURI((Uri) null);
            }
            viewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewDemoImages(item);
                }
            });
        } else if (holder instanceof InputViewHolder) {
            InputViewHolder viewHolder = (InputViewHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, item.tips);
            viewHolder.indexText.setText("" + (position + 1));
            viewHolder.inputEditText.setHint(item.friendlyTips);
            // Keeps typed text across recycling. If this EditText last showed another position,
            // its text is saved under that position and the link is dropped. For example, a field
            // that showed row 3 and is rebound to row 7 saves its text as inputTexts[3] and sets
            // editTexts[3] to null.
            int oldPosition = editTexts.indexOf(viewHolder.inputEditText);
            if (oldPosition >= 0) {
                inputTexts.put(oldPosition, viewHolder.inputEditText.getText().toString());
                editTexts.set(oldPosition, null);
            }
            // If a different EditText is still linked to this position, it holds the newest text,
            // so that text is saved before this field takes over.
            EditText shownField = editTexts.get(position);
            if (shownField != null && shownField != viewHolder.inputEditText) {
                inputTexts.put(position, shownField.getText().toString());
            }
            // Restores the saved text; with nothing saved, TextView treats null as empty, which
            // clears text left from the old row.
            viewHolder.inputEditText.setText(inputTexts.get(position));
            // Links this field to the position so getInputText reads it live until it is recycled.
            editTexts.set(position, viewHolder.inputEditText);
        } else if (holder instanceof CopyViewHolder) {
            CopyViewHolder viewHolder = (CopyViewHolder) holder;
            viewHolder.indexText.setText("" + (position + 1));
            viewHolder.contentText.setText(item.friendlyTips);
            viewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenUtil.copyToClipboard(item.friendlyTips, activity);
                    ToastUtil2.showSuccess(activity, "已复制到剪贴板");
                }
            });
            // Only the part of tips before the first | becomes the title, so "A|B" shows "A"; tips
            // without a | are used whole.
            if (!TextUtils.isEmpty(item.tips)) {
                String[] splits = item.tips.split("\\|");
                if (splits.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, splits[0]);
                }
            }
        } else if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            viewHolder.indexText.setText("" + (position + 1));
            viewHolder.friendlyText.setText(item.friendlyTips);
            viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Same split as copy rows, but the first part goes into actionText.
            if (!TextUtils.isEmpty(item.tips)) {
                String[] splits = item.tips.split("\\|");
                if (splits.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, viewHolder.actionText, splits[0]);
                }
            }
        } else if (holder instanceof ActionViewHolder) {
            ActionViewHolder viewHolder = (ActionViewHolder) holder;
            // A demo value of "1" hides the demo image just as an empty one does; any other value
            // is scaled and loaded as a Uri.
            if (StringUtil.isNotEmpty(item.demo)) {
                if (!item.demo.equals("1")) {
                    viewHolder.demoImage.setVisibility(View.VISIBLE);
                    if (item.demoWidth > 0) {
                        int height = item.demoLength * imageWidth / item.demoWidth;
                        ScreenUtil.setViewSize(activity, viewHolder.demoImage, imageWidth, height);
                    }
                    ImageLoader2.load(viewHolder.demoImage, Uri.parse(item.demo));
                } else {
                    viewHolder.demoImage.setVisibility(View.GONE);
                }
            } else {
                viewHolder.demoImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tips)) {
                String[] splits = item.tips.split("\\|");
                if (splits.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, splits[0]);
                }
            }
            // Only the row at position 0 reacts to title taps, by broadcasting
            // action_to_aso_copy_content.
            viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        Intent intent = new Intent("action_to_aso_copy_content");
                        activity.sendBroadcast(intent);
                    }
                }
            });
            // Position selects the step: 0 shows the store icon, 1 the app icon with an open
            // button, 2 the reward icon. At 0, a showStatus of -2 with the task package still
            // installed selects the button with an uninstall-first text; otherwise it offers
            // download. At 2 the button stays selected until showStatus is 3.
            if (position == 0) {
                viewHolder.iconImage.setImageResource(R.drawable.app_store);
                if (taskEntity != null) {
                    if (taskEntity.showStatus != -2) {
                        viewHolder.actionButton.setText("去找到并下载 >");
                        viewHolder.actionButton.setSelected(false);
                    } else {
                        if (TaskDialogHelper.getInstance().isPackageInstalled(activity, taskEntity.packageId)) {
                            viewHolder.actionButton.setText("请先卸载该任务app");
                            viewHolder.actionButton.setSelected(true);
                        } else {
                            viewHolder.actionButton.setText("去找到并下载 >");
                            viewHolder.actionButton.setSelected(false);
                        }
                    }
                }
            } else if (position == 1) {
                viewHolder.iconImage.setImageResource(R.drawable.app_icon);
                viewHolder.actionButton.setText("打开");
                viewHolder.actionButton.setSelected(false);
            } else if (position == 2) {
                viewHolder.iconImage.setImageResource(R.drawable.app_money);
                if (taskEntity != null) {
                    if (taskEntity.showStatus != 3) {
                        viewHolder.actionButton.setText("领取奖励");
                        viewHolder.actionButton.setSelected(true);
                    } else {
                        viewHolder.actionButton.setText("奖励已发放");
                        viewHolder.actionButton.setSelected(false);
                    }
                }
            }

            // Each action button broadcasts action_to_aso_change_status with its position under
            // com.belnelin.huluz.key_data, and the receiver decides what that step does.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("action_to_aso_change_status");
                    intent.putExtra("com.belnelin.huluz.key_data", position);
                    activity.sendBroadcast(intent);
                }
            });
        } else if (holder instanceof QrViewHolder) {
            QrViewHolder viewHolder = (QrViewHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, viewHolder.titleText, item.tips);
            viewHolder.indexText.setText("" + (position + 1));
            if (item.demoWidth > 0) {
                // Same aspect-ratio scaling as the other rows that show a demo image.
                int height = item.demoLength * imageWidth / item.demoWidth;
                ScreenUtil.setViewSize(activity, viewHolder.demoImage, imageWidth, height);
            }
            // Glide fetches the bitmap asynchronously, so until onResourceReady runs the map has
            // no entry for this URL, and a tap in the meantime takes the error branch.
            if (item.isQRCode) {
                // Keep the bitmap so the QR code can be decoded when the button is tapped
                Glide.with(activity).asBitmap().load(item.demo).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        qrCodeBitmap = resource;
                        qrCodeBitmaps.put(item.demo, resource);
                    }
                });
            }
            ImageLoader2.load(viewHolder.demoImage, Uri.parse(item.demo));
            viewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewDemoImages(item);
                }
            });
            viewHolder.qrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A decoded non-empty string opens as a help page. A missing bitmap or an
                    // empty decode shows an error toast and opens the demo gallery instead.
                    Bitmap bitmap = qrCodeBitmaps.get(item.demo);
                    if (item.isQRCode && bitmap != null) {
                        String qrCode = TaskDialogHelper.getInstance().decodeQrCode(bitmap);
                        Logger.error("打印二维码扫描", qrCode);
                        if (StringUtil.isNotEmpty(qrCode)) {
                            ActivityNavigator.openHelpPage(activity, qrCode);
                        } else {
                            ToastUtil2.showError(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                            previewDemoImages(item);
                        }
                    } else {
                        ToastUtil2.showError(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                        previewDemoImages(item);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Maps view type codes to layouts: 0 screenshot, 101 input, 102 copy, 103 demo, 104 notice,
     * 105 action, 106 QR, and any other code goes to the base adapter. Holder fields are filled
     * here by findViewById, and index labels, where a row has one, get the Din typeface.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_upload_1, parent, false);
            UploadViewHolder viewHolder = new UploadViewHolder(view);
            viewHolder.uploadImage = (SimpleDraweeView) view.findViewById(com.iBookStar.R.id.iv_img);
            viewHolder.demoImage = (SimpleDraweeView) view.findViewById(R.id.answer_recycler_item_image);
            viewHolder.placeholderLayout = (LinearLayout) view.findViewById(R.id.layout_2);
            viewHolder.cameraLayout = (RelativeLayout) view.findViewById(R.id.layout_upload);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_2);
            viewHolder.statusText = (TextView) view.findViewById(com.iBookStar.R.id.tv_des);
            return viewHolder;
        } else if (viewType == 101) {
            View view = inflater.inflate(R.layout.item_task_upload_101, parent, false);
            InputViewHolder viewHolder = new InputViewHolder(view);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.inputEditText = (EditText) view.findViewById(R.id.activity_feed_back_edittext);
            return viewHolder;
        } else if (viewType == 102) {
            View view = inflater.inflate(R.layout.item_test_item_service, parent, false);
            CopyViewHolder viewHolder = new CopyViewHolder(view);
            viewHolder.contentText = (TextView) view.findViewById(R.id.detail_part2_item_content_service);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            return viewHolder;
        } else if (viewType == 103) {
            View view = inflater.inflate(R.layout.item_task_upload_103, parent, false);
            DemoViewHolder viewHolder = new DemoViewHolder(view);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.demoImage = (SimpleDraweeView) view.findViewById(R.id.answer_recycler_item_image);
            return viewHolder;
        } else if (viewType == 104) {
            View view = inflater.inflate(R.layout.item_task_upload_104, parent, false);
            NoticeViewHolder viewHolder = new NoticeViewHolder(view);
            viewHolder.actionText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.friendlyText = (TextView) view.findViewById(R.id.notic_recycler_item_friendly);
            return viewHolder;
        } else if (viewType == 105) {
            View view = inflater.inflate(R.layout.item_task_upload_105, parent, false);
            ActionViewHolder viewHolder = new ActionViewHolder(view);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.demoImage = (SimpleDraweeView) view.findViewById(R.id.demo_image);
            viewHolder.iconImage = (ImageView) view.findViewById(R.id.icon);
            viewHolder.actionButton = (TextView) view.findViewById(R.id.mobile_tv_btn);
            return viewHolder;
        } else if (viewType == 106) {
            View view = inflater.inflate(R.layout.item_task_upload_106, parent, false);
            QrViewHolder viewHolder = new QrViewHolder(view);
            viewHolder.titleText = (TextView) view.findViewById(R.id.answer_recycler_item_title);
            viewHolder.indexText = (TextView) view.findViewById(R.id.answer_recycler_item_index);
            viewHolder.qrButton = (TextView) view.findViewById(R.id.task_detail_associate_call_tv);
            TaskDialogHelper.getInstance().setUnderlineText(viewHolder.qrButton);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.demoImage = (SimpleDraweeView) view.findViewById(R.id.answer_recycler_item_image);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

}
