/*
 * Binds a list of task steps into rows of five kinds: image-upload slots with a demo picture,
 * free-text fields, copyable text (GongzhongViewHolder), demo-only pictures and link text.
 * onCreateViewHolder chooses the row kind by view type, and onBindViewHolder chooses it by holder
 * class. Typed text lives in the EditText views kept per position in mEtPhones, which
 * setDatasAndRefreshView resets and getContent reads back, so data must be set through that method
 * before rows bind or text is read. Image slots pass taps to the PickListener only while the
 * status from setStatus is 1 or -2, and they show a picked file once the entity's local path
 * points to an existing file. Taps on a demo-only picture open a gallery of every requrieType 4
 * demo, and getImgStr sums up picked against required requrieType 2 images.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.RichTextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskUploadItemAdapter extends BaseRcAdapter<TaskUploadItemEntity> {
    /**
     * One slot per data position, null until a text row at that position binds; it holds the live
     * EditText so typed text survives rebinding and can be read by getContent.
     */
    private List<EditText> mEtPhones;
    /**
     * Position of the first image-upload row bound since construction; -1 until one binds.
     */
    private int mFirstPosition = -1;
    /**
     * Receives taps on an image-upload slot, only while mStatus is 1 or -2.
     */
    private PickListener mPickListener;
    /**
     * Demo width in dp: half the screen width after 80 dp is taken off, e.g. a 360 dp screen gives
     * (360 - 80) / 2 = 140.
     */
    private int mWidth;
    /**
     * Set by setStatus and read only when image rows bind: 1 or -2 lets the user pick a
     * screenshot, and any other value shows the slot as submitted.
     */
    private int mStatus;

    /**
     * Callback for a tap on an image slot, given that row's entity and adapter position.
     */
    public interface PickListener {
        public void onClick(TaskUploadItemEntity item, int position);
    }

    public TaskUploadItemAdapter(Activity activity, PickListener pickListener) {
        super(activity);
        mWidth = (SystemUtil.getScreenWidthDp(activity) - 80) / 2;
        this.mPickListener = pickListener;
    }

    /**
     * Builds a holder per view type: 0 image upload, 101 text input, 102 copyable text, 103 demo
     * picture, 104 link text; any other type falls to the base adapter. Views are looked up once
     * here so that binding only fills them.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View view = this.mLayoutInflater.inflate(R.layout.item_task_upload_item_img, viewGroup, false);
            ImgViewHolder holder = new ImgViewHolder(view);
            holder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            holder.iv_demo = (SimpleDraweeView) view.findViewById(R.id.iv_demo);
            holder.ll_pls = (LinearLayout) view.findViewById(R.id.ll_pls);
            holder.rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.tv_task_step = (TextView) view.findViewById(R.id.tv_task_step);
            CommManager.setNumTypeBold(mActivity, holder.tv_task_step);
            holder.re_jia = (RelativeLayout) view.findViewById(R.id.re_jia);
            holder.tv_des = (TextView) view.findViewById(R.id.tv_des);
            return holder;
        } else if (type == 101) {
            View view = this.mLayoutInflater.inflate(R.layout.item_task_upload_item_txt, viewGroup, false);
            TxtViewHolder holder = new TxtViewHolder(view);
            // Each text row keeps its own field, so a slot never shares it with another row.
            holder.setIsRecyclable(false);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.tv_task_step = (TextView) view.findViewById(R.id.tv_task_step);
            CommManager.setNumTypeBold(mActivity, holder.tv_task_step);
            holder.et_text = (EditText) view.findViewById(R.id.et_text);
            return holder;
        } else if (type == 102) {
            View view = this.mLayoutInflater.inflate(R.layout.item_task_upload_item_gongzhong, viewGroup, false);
            GongzhongViewHolder holder = new GongzhongViewHolder(view);
            holder.tv_copy = (TextView) view.findViewById(R.id.tv_copy);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.tv_task_step = (TextView) view.findViewById(R.id.tv_task_step);
            CommManager.setNumTypeBold(mActivity, holder.tv_task_step);
            return holder;
        } else if (type == 103) {
            View view = this.mLayoutInflater.inflate(R.layout.item_task_upload_item_simplepic, viewGroup,
                    false);
            SimpleImgViewHolder holder = new SimpleImgViewHolder(view);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.tv_task_step = (TextView) view.findViewById(R.id.tv_task_step);
            CommManager.setNumTypeBold(mActivity, holder.tv_task_step);
            holder.iv_demo = (SimpleDraweeView) view.findViewById(R.id.iv_demo);
            return holder;
        } else if (type == 104) {
            View view = this.mLayoutInflater.inflate(R.layout.item_task_upload_item_url, viewGroup, false);
            UrlViewHolder holder = new UrlViewHolder(view);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.tv_task_step = (TextView) view.findViewById(R.id.tv_task_step);
            CommManager.setNumTypeBold(mActivity, holder.tv_task_step);
            holder.tv_url = (TextView) view.findViewById(R.id.tv_url);
            return holder;
        }
        return super.onCreateViewHolder(viewGroup, type);
    }

    /**
     * Picks the branch by holder class, and each of the five row kinds numbers its step as
     * position + 1, so the first row shows 1.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TaskUploadItemEntity entity = mDatas.get(position);
        if (viewHolder instanceof ImgViewHolder) {
            final ImgViewHolder holder = (ImgViewHolder) viewHolder;
            if (mFirstPosition < 0) mFirstPosition = position;
            RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, entity.tips);
            // Scales the demo to mWidth while keeping its aspect ratio, multiplying before
            // dividing to keep precision; with mWidth 140 and a 1080 x 1920 demo the height is 140
            // * 1920 / 1080 = 248 after integer division. A demoWidth of 0 or less skips sizing,
            // so there is no division by zero and the layout size stays.
            if (entity.demoWidth > 0) {
                int i = mWidth * entity.demoLength / entity.demoWidth;
                SystemUtil.setViewSizeDp(mActivity, holder.iv_demo, mWidth, i);
                // The pick slot gets the same box as the demo, so a picked screenshot shows at the
                // demo's proportions.
                SystemUtil.setViewSizeDp(mActivity, holder.iv_img, mWidth, i);
            }
            ImageShowder.show(holder.iv_demo, Uri.parse(entity.demo));
            holder.tv_task_step.setText(position + 1 + "");
            // Here a demo tap opens only that photo, while demo-only rows open the whole gallery.
            holder.iv_demo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoManager.toAnswerPhotoActivity(mActivity, entity.demo);
                }
            });
            // Only statuses 1 and -2 allow picking; both the frame and the image forward to
            // mPickListener, so a tap on either one reaches it.
            if (mStatus == 1 || mStatus == -2) {
                holder.rl_img.setClickable(true);
                holder.iv_img.setClickable(true);
                holder.tv_des.setText("点击上传截图");
                holder.re_jia.setVisibility(View.VISIBLE);
                holder.rl_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPickListener.onClick(entity, position);
                    }
                });
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPickListener.onClick(entity, position);
                    }
                });
            } else {
                // Any other status turns clicks off on both views, hides re_jia and labels the
                // slot as submitted.
                holder.rl_img.setClickable(false);
                holder.iv_img.setClickable(false);
                holder.tv_des.setText("截图已提交");
                holder.re_jia.setVisibility(View.GONE);
            }
            // Resets to the empty placeholder first because holders are reused; the picked image
            // shows only if the path is set and the file still exists, so a deleted file falls
            // back to the placeholder.
            holder.iv_img.setVisibility(View.INVISIBLE);
            holder.ll_pls.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.local_img_path)) {
                File file = new File(entity.local_img_path);
                if (file.exists()) {
                    Uri uri = DCommManager.makeUri(mActivity.getApplicationContext(), file);
                    ImageShowder.show(holder.iv_img, uri);
                    holder.iv_img.setVisibility(View.VISIBLE);
                    holder.ll_pls.setVisibility(View.GONE);
                }
            }
        } else if (viewHolder instanceof SimpleImgViewHolder) {
            SimpleImgViewHolder holder = (SimpleImgViewHolder) viewHolder;
            RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, entity.tips);
            holder.tv_task_step.setText(position + 1 + "");
            if (entity.demoWidth > 0) {
                int i = mWidth * entity.demoLength / entity.demoWidth;
                SystemUtil.setViewSizeDp(mActivity, holder.iv_demo, mWidth, i);
            }
            ImageShowder.show(holder.iv_demo, Uri.parse(entity.demo));
            holder.iv_demo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGallary(entity);
                }
            });
        } else if (viewHolder instanceof TxtViewHolder) {
            TxtViewHolder holder = (TxtViewHolder) viewHolder;
            RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, entity.tips);
            holder.tv_task_step.setText(position + 1 + "");
            holder.et_text.setHint(entity.friendlyTips);
            // Carries typed text over when this position was bound before with a different
            // EditText; the first bind finds null and leaves the field empty. This EditText then
            // becomes the one that getContent reads.
            EditText old = mEtPhones.get(position);
            if (old != null && old != holder.et_text) {
                holder.et_text.setText(old.getText());
            }
            mEtPhones.set(position, holder.et_text);
        } else if (viewHolder instanceof GongzhongViewHolder) {
            GongzhongViewHolder holder = (GongzhongViewHolder) viewHolder;
            holder.tv_task_step.setText(position + 1 + "");
            // The copy button shows the same friendlyTips text that it puts on the clipboard.
            holder.tv_copy.setText(entity.friendlyTips);
            holder.tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtil.copy(entity.friendlyTips, mActivity);
                    MiscUtil.toastShortShow(mActivity, "已复制到剪贴板");
                }
            });
            // Shows only the text before the first '|', so tips "a|b" shows "a". split takes a
            // regex, hence the escape, and it drops trailing empty strings, so tips of just "|"
            // give an empty array, which the length check skips.
            if (!TextUtils.isEmpty(entity.tips)) {
                String[] ss = entity.tips.split("\\|");
                if (ss.length > 0) {
                    RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, ss[0]);
                }
            }
        } else if (viewHolder instanceof UrlViewHolder) {
            UrlViewHolder holder = (UrlViewHolder) viewHolder;
            holder.tv_task_step.setText(position + 1 + "");
            holder.tv_url.setText(entity.friendlyTips);
            holder.tv_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Same first-segment rule as the copyable-text row.
            if (!TextUtils.isEmpty(entity.tips)) {
                String[] ss = entity.tips.split("\\|");
                if (ss.length > 0) {
                    RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, ss[0]);
                }
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public class SimpleImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        private SimpleDraweeView iv_demo;
        private TextView tv_task_step;

        public SimpleImgViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class UrlViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        private TextView tv_task_step;
        private TextView tv_url;

        public UrlViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class GongzhongViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        private TextView tv_task_step;
        private TextView tv_copy;

        public GongzhongViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TxtViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        private TextView tv_task_step;
        private EditText et_text;

        public TxtViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ll_pls is the placeholder shown until a picked file exists, re_jia shows only while picking
     * is allowed, and tv_des carries the upload or submitted label.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tips;
        private TextView tv_task_step;
        private SimpleDraweeView iv_demo;
        private SimpleDraweeView iv_img;
        private LinearLayout ll_pls;
        private RelativeLayout re_jia;
        private RelativeLayout rl_img;
        private TextView tv_des;

        public ImgViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the trimmed text typed for a requrieType 1 row. It returns null for any other row,
     * for a position past the list, and for a row whose field has not bound yet. It needs
     * mEtPhones, which only setDatasAndRefreshView creates.
     */
    public String getContent(int position) {
        TaskUploadItemEntity entity = getItem(position);
        if (entity.requrieType == 1) {
            if (mEtPhones.size() > position) {
                EditText et = mEtPhones.get(position);
                if (et != null) {
                    return et.getText().toString().trim();
                }
            }
        }
        return null;
    }

    /**
     * Counts rows with requrieType 1; a null data list gives 0.
     */
    private int needInfo() {
        int count = 0;
        if (mDatas != null) {
            for (TaskUploadItemEntity item : mDatas) {
                if (item.requrieType == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same count as needInfo, but for requrieType 3.
     */
    private int needCopy() {
        int count = 0;
        if (mDatas != null) {
            for (TaskUploadItemEntity item : mDatas) {
                if (item.requrieType == 3) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds a "(picked/total)" label over requrieType 2 rows; three such rows with two local
     * paths set give "(2/3)". A row counts as picked as soon as its path is non-empty, without the
     * file-exists check made when binding.
     */
    public String getImgStr() {
        int pickedCount = 0, imageCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            TaskUploadItemEntity item = getItem(i);
            if (item.requrieType == 2) {
                imageCount++;
                if (!TextUtils.isEmpty(item.local_img_path)) {
                    pickedCount++;
                }
            }
        }
        return "(" + pickedCount + "/" + imageCount + ")";
    }

    @Override
    public void setDatasAndRefreshView(List<TaskUploadItemEntity> datas) {
        // Builds a fresh list of nulls, one per new item, before super refreshes, so every text
        // row that binds afterwards finds a slot at its position, and fields from the previous
        // data are dropped.
        mEtPhones = new ArrayList<EditText>();
        for (int i = 0; i < datas.size(); i++) {
            mEtPhones.add(i, null);
        }
        super.setDatasAndRefreshView(datas);
    }

    /**
     * Collects every requrieType 4 demo in list order and starts at the one whose stepDetailId
     * matches the tapped entity. With types [2, 4, 1, 4] and the last row tapped, two images open
     * at index 1. With no match it starts at 0, with several the last match wins, and with no such
     * rows nothing opens.
     */
    private void toGallary(TaskUploadItemEntity entity) {
        List<ImgEntity> images = new ArrayList<>();
        int sampleCount = 0;
        int startIndex = 0;
        for (TaskUploadItemEntity item : getDatas()) {
            if (item.requrieType == 4) {
                ImgEntity imgEntity = new ImgEntity(item.demo, item.demoWidth, item.demoLength);
                images.add(imgEntity);
                if (item.stepDetailId == entity.stepDetailId) {
                    startIndex = sampleCount;
                }
                sampleCount++;
            }
        }
        if (sampleCount > 0) {
            GotoManager.toGallery(mActivity, images, startIndex);
        }
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their old state
     * until they are rebound.
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }
}
