/*
 * Shows the steps of a task as a RecyclerView: screenshot upload rows, text inputs, copyable text,
 * demo images, text tips, fixed action rows and QR-code rows. onCreateViewHolder picks the layout
 * and holder from the view type, and onBindViewHolder fills each kind by its holder class. The
 * owner calls setTask and setReviewState or setTaskStatus to decide which upload rows take taps
 * and what action buttons say. replaceAll loads items and must run before any input row binds,
 * because it creates editTexts. Upload taps go to the TaskUploadListener and action taps leave as
 * broadcasts. getInputText and getUploadProgressText read back typed text and chosen screenshots.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.iBookStar.R;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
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
import java.util.List;

/**
 * 任务上传适配器，支持图片预览和上传
 */
public class TaskUploadAdapter2 extends EntityAdapter<TaskUploadItemEntity> {
    /**
     * Holds the bitmap Glide last delivered for a row with isQRCode. Every QR row shares this one
     * field, so a later load replaces an earlier one. The recognize button decodes it only when it
     * is non-null.
     */
    public Bitmap qrBitmap;
    private TaskUploadListener listener;
    /**
     * Set to the position of the first upload row bound. It stays fixed after that, because the
     * check runs only while the value is still -1.
     */
    private int firstBoundPosition = -1;
    private TaskEntity task;
    /**
     * Pixel width used for demo and uploaded images; the layout height is scaled from it in
     * onBindViewHolder.
     */
    private int imageWidth;
    /**
     * Together with taskStatus, decides whether upload rows accept taps; the two modes use
     * opposite status rules.
     */
    private boolean reviewMode;
    private int taskStatus;
    /**
     * Has one slot per item, holding the EditText currently bound at that position or null.
     * replaceAll sizes it, and input binds keep each field in at most one slot.
     */
    private List<EditText> editTexts;

    public TaskUploadAdapter2(Activity activity, TaskUploadListener listener) {
        super(activity);
        // Half the screen width after taking off 80 px: a 1080 px screen gives (1080 - 80) / 2 =
        // 500.
        imageWidth = (ScreenUtil.getScreenWidth(activity) - 80) / 2;
        this.listener = listener;
    }

    /**
     * Gathers, in list order, the demo of each item whose requrieType is 4 or 10, then opens the
     * gallery at the anchor's index among them, matched by stepDetailId. For example, with such
     * items at positions 1, 3 and 6 and the anchor at 6, the gallery opens at index 2. An anchor
     * not among them opens at index 0, and with no such items nothing opens.
     */
    private void showDemoImages(TaskUploadItemEntity anchor) {
        List<ImgEntity> imgs = new ArrayList<>();
        int position = 0, count = 0;
        for (TaskUploadItemEntity item : getItems()) {
            if (item.requrieType == 4 || item.requrieType == 10) {
                imgs.add(new ImgEntity(item.demo, item.demoWidth, item.demoLength));
                if (item.stepDetailId == anchor.stepDetailId) {
                    position = count;
                }
                count++;
            }
        }
        if (count > 0) {
            ActivityNavigator.openGallery(activity, imgs, position);
        }
    }

    /**
     * Returns the trimmed text of the EditText registered at this position, only for items with
     * requrieType 1. It returns null for other types, and also when no field is registered there,
     * for example after that row's field was rebound to another position.
     */
    public String getInputText(int position) {
        TaskUploadItemEntity item = getItem(position);
        if (item.requrieType == 1) {
            if (editTexts.size() > position && editTexts.get(position) != null) {
                return editTexts.get(position).getText().toString().trim();
            }
        }
        return null;
    }

    /**
     * Counts items with requrieType 2 as the total, and those with a non-empty local_img_path as
     * uploaded. Three such items with one chosen image give "(1/3)", and none give "(0/0)".
     */
    public String getUploadProgressText() {
        int uploaded = 0, total = 0;
        for (int i = 0; i < getItemCount(); i++) {
            TaskUploadItemEntity item = getItem(i);
            if (item.requrieType == 2) {
                ++total;
                if (!TextUtils.isEmpty(item.local_img_path)) {
                    ++uploaded;
                }
            }
        }
        return "(" + uploaded + "/" + total + ")";
    }

    public void setTask(TaskEntity task) {
        this.task = task;
    }

    /**
     * Sets the review flag and the status together, while setTaskStatus changes only the status.
     * Neither refreshes rows, so new states appear only when rows are next bound.
     */
    public void setReviewState(boolean isReview, int status) {
        reviewMode = isReview;
        taskStatus = status;
    }

    public void setTaskStatus(int status) {
        this.taskStatus = status;
    }

    @Override
    public void replaceAll(List<TaskUploadItemEntity> datas) {
        // Makes one null slot per new item before the base class stores the list, so slots line up
        // with positions and no field from the old list stays registered.
        editTexts = new ArrayList<>();
        for (int i = 0; i < datas.size(); ++i) {
            editTexts.add(i, null);
        }
        super.replaceAll(datas);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is looked up first for every holder type, including holders later passed to the
        // base class.
        final TaskUploadItemEntity item = items.get(position);
        if (holder instanceof PhotoUploadHolder) {
            PhotoUploadHolder uploadHolder = (PhotoUploadHolder) holder;
            if (firstBoundPosition < 0) {
                firstBoundPosition = position;
            }
            RichTextHelper.setRichTextWithJump(activity, uploadHolder.tipText, item.tips);
            // Keeps the demo's aspect ratio at imageWidth using integer math: a 300 wide, 600 long
            // demo at width 500 gives 500 * 600 / 300 = 1000. A demoWidth of 0 or less skips
            // resizing and so avoids dividing by zero.
            if (item.demoWidth > 0) {
                int h = imageWidth * item.demoLength / item.demoWidth;
                ScreenUtil.setViewSize(activity, uploadHolder.demoImage, imageWidth, h);
                ScreenUtil.setViewSize(activity, uploadHolder.uploadedImage, imageWidth, h);
            }
            ImageLoader2.load(uploadHolder.demoImage, Uri.parse(item.demo));
            // The step number shown is the position plus 1, so the first row reads "1".
            uploadHolder.indexText.setText(position + 1 + "");
            uploadHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openAnswerPhoto(activity, item.demo);
                }
            });

            // In review mode, only status 4 locks the row: it shows the submitted label, hides the
            // overlay and turns taps off, and every other status opens it. Outside review mode
            // only statuses 1, -2 and -1 open it. Each branch sets every one of these states
            // because holders are recycled.
            if (reviewMode) {
                if (taskStatus == 4) {
                    uploadHolder.uploadArea.setClickable(false);
                    uploadHolder.uploadedImage.setClickable(false);
                    uploadHolder.uploadLabel.setText("截图已提交");
                    uploadHolder.overlayLayout.setVisibility(View.GONE);
                } else {
                    uploadHolder.uploadArea.setClickable(true);
                    uploadHolder.uploadedImage.setClickable(true);
                    uploadHolder.uploadLabel.setText("点击上传截图");
                    uploadHolder.overlayLayout.setVisibility(View.VISIBLE);
                    uploadHolder.uploadArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the item and its bound position and takes care of
                            // picking and uploading the image.
                            listener.onUploadItem(item, position);
                        }
                    });
                    uploadHolder.uploadedImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(item, position);
                        }
                    });
                }
            } else {
                // These three statuses are the only ones that accept uploads outside review mode;
                // any other value, including 4, shows the row as submitted.
                if (taskStatus == 1 || taskStatus == -2 || taskStatus == -1) {
                    uploadHolder.uploadArea.setClickable(true);
                    uploadHolder.uploadedImage.setClickable(true);
                    uploadHolder.uploadLabel.setText("点击上传截图");
                    uploadHolder.overlayLayout.setVisibility(View.VISIBLE);
                    uploadHolder.uploadArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(item, position);
                        }
                    });
                    uploadHolder.uploadedImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(item, position);
                        }
                    });
                } else {
                    uploadHolder.uploadArea.setClickable(false);
                    uploadHolder.uploadedImage.setClickable(false);
                    uploadHolder.uploadLabel.setText("截图已提交");
                    uploadHolder.overlayLayout.setVisibility(View.GONE);
                }
            }

            // The row is reset to the placeholder first so a recycled holder doesn't show another
            // row's screenshot. It switches to the image only when local_img_path names a file
            // that exists, loaded through the Uri from DCommManager.makeUri.
            uploadHolder.uploadedImage.setVisibility(View.INVISIBLE);
            uploadHolder.placeholderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.local_img_path)) {
                File src = new File(item.local_img_path);
                if (src.exists()) {
                    Uri uri = DCommManager.makeUri(activity.getApplicationContext(), src);
                    ImageLoader2.load(uploadHolder.uploadedImage, uri);
                    uploadHolder.uploadedImage.setVisibility(View.VISIBLE);
                    uploadHolder.placeholderLayout.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, imageHolder.titleText, item.tips);
            imageHolder.indexText.setText(position + 1 + "");
            if (item.demoWidth > 0) {
                int h = imageWidth * item.demoLength / item.demoWidth;
                ScreenUtil.setViewSize(activity, imageHolder.demoImage, imageWidth, h);
            }
            // An empty demo clears the image so a recycled holder doesn't keep the previous row's
            // picture.
            if (!TextUtils.isEmpty(item.demo)) {
                ImageLoader2.load(imageHolder.demoImage, Uri.parse(item.demo));
            } else {
                imageHolder.demoImage.setImageURI((Uri) null);
            }
            // Opens the gallery of all type 4 and 10 demos at this item, or at index 0 if this
            // item isn't one of them.
            imageHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDemoImages(item);
                }
            });
        } else if (holder instanceof InputHolder) {
            InputHolder inputHolder = (InputHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, inputHolder.titleText, item.tips);
            inputHolder.indexText.setText(position + 1 + "");
            inputHolder.inputField.setHint(item.friendlyTips);
            // A recycled field leaves its previous slot and starts empty for this position.
            int oldSlot = editTexts.indexOf(inputHolder.inputField);
            if (oldSlot != position) {
                if (oldSlot >= 0) {
                    editTexts.set(oldSlot, null);
                }
                inputHolder.inputField.setText("");
            }
            // Registering the field here is what lets getInputText read it. Text typed in the
            // field survives only while it stays bound to the same position.
            editTexts.set(position, inputHolder.inputField);
        } else if (holder instanceof CopyTextHolder) {
            CopyTextHolder copyHolder = (CopyTextHolder) holder;
            copyHolder.indexText.setText(position + 1 + "");
            copyHolder.contentText.setText(item.friendlyTips);
            // The tap copies exactly the text shown, friendlyTips, and confirms with a toast.
            copyHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtil.copyToClipboard(item.friendlyTips, activity);
                    ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                }
            });
            // Only the part of tips before the first "|" is shown, so "Open the app|extra" shows
            // "Open the app". The pipe is escaped because split takes a regex. Tips of just "|"
            // split into an empty array, since trailing empty strings are dropped, and the length
            // check skips it.
            if (!TextUtils.isEmpty(item.tips)) {
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, copyHolder.tipText, split[0]);
                }
            }
        } else if (holder instanceof TextTipHolder) {
            TextTipHolder tipHolder = (TextTipHolder) holder;
            tipHolder.indexText.setText(position + 1 + "");
            tipHolder.actionView.setText(item.friendlyTips);
            tipHolder.tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Uses the same first-segment rule as the copy row.
            if (!TextUtils.isEmpty(item.tips)) {
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, tipHolder.tipText, split[0]);
                }
            }
        } else if (holder instanceof ActionHolder) {
            ActionHolder actionHolder = (ActionHolder) holder;
            // A demo of "1" hides the image just as a blank demo does.
            if (StringUtil.isNotBlank(item.demo) && !item.demo.equals("1")) {
                actionHolder.demoImage.setVisibility(View.VISIBLE);
                if (item.demoWidth > 0) {
                    int h = imageWidth * item.demoLength / item.demoWidth;
                    ScreenUtil.setViewSize(activity, actionHolder.demoImage, imageWidth, h);
                }
                ImageLoader2.load(actionHolder.demoImage, Uri.parse(item.demo));
            } else {
                actionHolder.demoImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tips)) {
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.setRichTextWithJump(activity, actionHolder.tipText, split[0]);
                }
            }
            // The tip tap sends the copy-content broadcast only from the row at position 0; on
            // other rows it does nothing.
            actionHolder.tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        Intent intent = new Intent("action_to_aso_copy_content");
                        activity.sendBroadcast(intent);
                    }
                }
            });

            // Action rows are keyed by fixed positions 0, 1 and 2, each with its own icon and
            // button. At position 0 or 2 with a null task, the button keeps its earlier text. Rows
            // past position 2 keep whatever icon and button text the recycled holder had.
            if (position == 0) {
                actionHolder.statusIcon.setImageResource(R.mipmap.upload_step_download);
                if (task != null) {
                    // The uninstall prompt appears only when showStatus is -2 and the task's
                    // packageId is installed. Every other case shows the unselected download text.
                    if (task.showStatus != -2) {
                        actionHolder.actionButton.setText("去找到并下载 >");
                        actionHolder.actionButton.setSelected(false);
                    } else {
                        if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                            actionHolder.actionButton.setText("请先卸载该任务app");
                            actionHolder.actionButton.setSelected(true);
                        } else {
                            actionHolder.actionButton.setText("去找到并下载 >");
                            actionHolder.actionButton.setSelected(false);
                        }
                    }
                }
            } else if (position == 1) {
                actionHolder.statusIcon.setImageResource(R.mipmap.upload_step_open);
                actionHolder.actionButton.setText("打开");
                actionHolder.actionButton.setSelected(false);
            } else if (position == 2) {
                actionHolder.statusIcon.setImageResource(R.mipmap.upload_step_reward);
                if (task != null) {
                    // The claim button stays selected for any showStatus other than 3, which shows
                    // the reward as already sent.
                    if (task.showStatus != 3) {
                        actionHolder.actionButton.setText("领取奖励");
                        actionHolder.actionButton.setSelected(true);
                    } else {
                        actionHolder.actionButton.setText("奖励已发放");
                        actionHolder.actionButton.setSelected(false);
                    }
                }
            }
            // Every action button broadcasts action_to_aso_change_status with its position under
            // the key "com.belnelin.huluz.key_data", which tells the receiver which step was
            // tapped.
            actionHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("action_to_aso_change_status");
                    intent.putExtra("com.belnelin.huluz.key_data", position);
                    activity.sendBroadcast(intent);
                }
            });
        } else if (holder instanceof QrUploadHolder) {
            final QrUploadHolder uploadHolder = (QrUploadHolder) holder;
            RichTextHelper.setRichTextWithJump(activity, uploadHolder.titleText, item.tips);
            uploadHolder.indexText.setText(position + 1 + "");
            if (item.demoWidth > 0) {
                int h = imageWidth * item.demoLength / item.demoWidth;
                ScreenUtil.setViewSize(activity, uploadHolder.demoImage, imageWidth, h);
            }

            // Glide loads the demo URL as a Bitmap in the background. Until onResourceReady stores
            // it in qrBitmap, the recognize button takes its fallback path.
            if (item.isQRCode) {
                Glide.with(activity)
                        .asBitmap()
                        .load(item.demo)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                qrBitmap = resource;
                            }
                        });
            }

            ImageLoader2.load(uploadHolder.demoImage, Uri.parse(item.demo));
            uploadHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDemoImages(item);
                }
            });

            // With a QR item and a loaded bitmap, TaskDialogHelper decodes it, and a non-blank
            // result opens the help page with that text. A blank result, a non-QR item or a bitmap
            // not yet loaded shows a long toast and opens the demo gallery.
            uploadHolder.recognizeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isQRCode && qrBitmap != null) {
                        String qrResult = TaskDialogHelper.getInstance().decodeQrCode(qrBitmap);
                        if (StringUtil.isNotBlank(qrResult)) {
                            ActivityNavigator.openHelpPage(activity, qrResult);
                        } else {
                            ToastUtil2.showLong(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                            showDemoImages(item);
                        }
                    } else {
                        ToastUtil2.showLong(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                        showDemoImages(item);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout and holder: 0 upload, 101 input, 102 copy text, 103
        // image, 104 text tip, 105 action, 106 QR, and anything else goes to the base class. Every
        // holder with an index number gets TaskDialogHelper.setDinTypeface on it.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_upload_image, parent, false);
            PhotoUploadHolder holder = new PhotoUploadHolder(v);
            holder.uploadedImage = (SimpleDraweeView) v.findViewById(R.id.iv_img);
            holder.demoImage = (SimpleDraweeView) v.findViewById(R.id.image);
            holder.placeholderLayout = (LinearLayout) v.findViewById(R.id.layout_placehold);
            holder.uploadArea = (RelativeLayout) v.findViewById(R.id.layout_select);
            holder.tipText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            holder.overlayLayout = (RelativeLayout) v.findViewById(R.id.layout_overlay);
            holder.uploadLabel = (TextView) v.findViewById(R.id.tv_des);
            return holder;
        } else if (viewType == 101) {
            View v = inflater.inflate(R.layout.item_task_input, parent, false);
            InputHolder holder = new InputHolder(v);
            holder.titleText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            holder.inputField = (EditText) v.findViewById(R.id.edt_1);
            return holder;
        } else if (viewType == 102) {
            View v = inflater.inflate(R.layout.item_task_copy_text, parent, false);
            CopyTextHolder holder = new CopyTextHolder(v);
            holder.contentText = (TextView) v.findViewById(R.id.tv_copy);
            holder.tipText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            return holder;
        } else if (viewType == 103) {
            View v = inflater.inflate(R.layout.item_task_image, parent, false);
            ImageHolder holder = new ImageHolder(v);
            holder.titleText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            holder.demoImage = (SimpleDraweeView) v.findViewById(R.id.image);
            return holder;
        } else if (viewType == 104) {
            View v = inflater.inflate(R.layout.item_task_text_tip, parent, false);
            TextTipHolder holder = new TextTipHolder(v);
            holder.tipText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            holder.actionView = (TextView) v.findViewById(R.id.tv_search);
            return holder;
        } else if (viewType == 105) {
            View v = inflater.inflate(R.layout.item_task_action, parent, false);
            ActionHolder holder = new ActionHolder(v);
            holder.tipText = (TextView) v.findViewById(R.id.tv_title);
            holder.demoImage = (SimpleDraweeView) v.findViewById(R.id.demo_image);
            holder.statusIcon = (ImageView) v.findViewById(R.id.iv_status);
            holder.actionButton = (TextView) v.findViewById(R.id.tv_download);
            return holder;
        } else if (viewType == 106) {
            View v = inflater.inflate(R.layout.item_task_qr_code, parent, false);
            QrUploadHolder holder = new QrUploadHolder(v);
            holder.titleText = (TextView) v.findViewById(R.id.tv_title);
            holder.indexText = (TextView) v.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
            holder.demoImage = (SimpleDraweeView) v.findViewById(R.id.image);
            holder.recognizeButton = (TextView) v.findViewById(R.id.tv_auto);
            // The recognize button's text is underlined through TaskDialogHelper.
            TaskDialogHelper.getInstance().setUnderlineText(holder.recognizeButton);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Like the other holders here, its views are assigned in onCreateViewHolder after
     * construction. Its private fields are reachable from the enclosing adapter because it is a
     * nested class.
     */
    public class PhotoUploadHolder extends RecyclerView.ViewHolder {
        private TextView tipText, indexText, uploadLabel;
        private SimpleDraweeView demoImage, uploadedImage;
        private LinearLayout placeholderLayout;
        private RelativeLayout uploadArea, overlayLayout;

        public PhotoUploadHolder(View v) {
            super(v);
        }
    }

    public class InputHolder extends RecyclerView.ViewHolder {
        private TextView titleText, indexText;
        private EditText inputField;

        public InputHolder(View v) {
            super(v);
        }
    }

    public class CopyTextHolder extends RecyclerView.ViewHolder {
        private TextView contentText, tipText, indexText;

        public CopyTextHolder(View v) {
            super(v);
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        private TextView titleText, indexText;
        private SimpleDraweeView demoImage;

        public ImageHolder(View v) {
            super(v);
        }
    }

    public class TextTipHolder extends RecyclerView.ViewHolder {
        private TextView tipText, actionView, indexText;

        public TextTipHolder(View v) {
            super(v);
        }
    }

    public class ActionHolder extends RecyclerView.ViewHolder {
        private TextView tipText, actionButton;
        private SimpleDraweeView demoImage;
        private ImageView statusIcon;

        public ActionHolder(View v) {
            super(v);
        }
    }

    public class QrUploadHolder extends RecyclerView.ViewHolder {
        private TextView titleText, recognizeButton, indexText;
        private SimpleDraweeView demoImage;

        public QrUploadHolder(View v) {
            super(v);
        }
    }
}
