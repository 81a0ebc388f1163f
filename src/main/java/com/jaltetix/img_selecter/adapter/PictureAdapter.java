/*
 * Feeds a RecyclerView grid of local pictures, with an optional camera tile at position 0 that
 * shifts every picture one slot, so adapter position p shows pictures.get(p - 1). Selection is
 * kept in selectedPictures, matched by path and capped at maxCount, and each change made through
 * setSelectedPictures or toggleSelection is reported to
 * OnPictureSelectListener.onSelectionChanged. setPictures and setSelectedPictures sort the
 * caller's lists newest first by getLastUpdateAt and keep them by reference. Clicks on the camera
 * tile, the check mark and the picture body are routed by mode, checkable and whether a listener
 * is set.
 */
package com.jaltetix.img_selecter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.model.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 图片选择器 列表适配器
 */
public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalMedia> pictures = new ArrayList<>();
    private List<LocalMedia> selectedPictures = new ArrayList<>();
    private OnPictureSelectListener listener;
    private boolean showCamera = true;
    private boolean checkable = true;
    private Context context;
    /**
     * Upper limit on selectedPictures; toggleSelection refuses to add beyond it.
     */
    private int maxCount;
    /**
     * In mode 2 the check mark is hidden, and a picture click goes to the listener whenever one is
     * set.
     */
    private int mode = 1;

    public PictureAdapter(Context context, int maxCount, int mode, boolean showCamera, boolean checkable) {
        this.context = context;
        this.mode = mode;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.checkable = checkable;
    }

    public void setPictures(List<LocalMedia> pictures) {
        // Sorts the caller's list in place; the comparator returns -1 when o1 has the larger
        // getLastUpdateAt, so newer items come first, and ties keep their order because
        // Collections.sort is stable.
        Collections.sort(pictures, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia o1, LocalMedia o2) {
                return o1.getLastUpdateAt () > o2.getLastUpdateAt () ? -1 :
                        (o1.getLastUpdateAt () < o2.getLastUpdateAt () ? 1 : 0);
            }
        });
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    public void setSelectedPictures(List<LocalMedia> selectedPictures) {
        Collections.sort(selectedPictures, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia o1, LocalMedia o2) {
                return o1.getLastUpdateAt () > o2.getLastUpdateAt () ? -1 :
                        (o1.getLastUpdateAt () < o2.getLastUpdateAt () ? 1 : 0);
            }
        });
        this.selectedPictures = selectedPictures;
        notifyDataSetChanged();
        // The listener is told at once, so a preset selection is reported the same way as a tapped
        // one.
        if (listener != null) {
            listener.onSelectionChanged(this.selectedPictures);
        }
    }

    public List<LocalMedia> getPictures() {
        return pictures;
    }

    public List<LocalMedia> getSelectedPictures() {
        return selectedPictures;
    }

    @Override
    public int getItemCount() {
        // With the camera tile, 10 pictures give 11 items, and adapter position 3 shows
        // pictures.get(2).
        return showCamera ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the camera tile, which exists only at position 0; every other position is type
        // 2, a picture.
        return showCamera && position == 0 ? 1 : 2;
    }

    /**
     * Matches by path rather than by instance, so a LocalMedia from another list with the same
     * path counts as selected; this is a linear scan on every bind.
     */
    public boolean isSelected(LocalMedia picture) {
        for (LocalMedia item : selectedPictures) {
            if (item.getPath().equals(picture.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setItemChecked(PictureViewHolder holder, boolean isChecked) {
        // The check mark's selected state is what toggleSelection reads back as the current state.
        holder.checkBox.setSelected(isChecked);
        ImageLoader2.configureView (context,holder.picture, isChecked);
    }

    private void toggleSelection(PictureViewHolder holder, LocalMedia picture) {
        boolean isChecked = holder.checkBox.isSelected();
        // The limit blocks only additions: with maxCount 9 and 9 selected, tapping an unchecked
        // picture shows the toast and returns, while tapping a checked one still removes it.
        if (selectedPictures.size() >= maxCount && !isChecked) {
            Toast.makeText(context, "最多可以选择" + maxCount + "张图片", Toast.LENGTH_LONG).show();
            return;
        }

        if (isChecked) {
            for (LocalMedia media : selectedPictures) {
                if (media.getPath().equals(picture.getPath())) {
                    selectedPictures.remove(media);
                    // The loop stops right after remove, so the for-each iterator never advances
                    // over the changed list.
                    break;
                }
            }
        } else {
            selectedPictures.add(picture);
        }

        setItemChecked(holder, !isChecked);
        if (listener != null) {
            listener.onSelectionChanged(selectedPictures);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the camera layout; any other type gets the picture layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false);
            return new CameraViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
            return new PictureViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            final CameraViewHolder cameraHolder = (CameraViewHolder) holder;

            cameraHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });

            cameraHolder.cameraImage.setImageResource(R.mipmap.ic_camera);
        } else {
            PictureViewHolder pictureHolder = (PictureViewHolder) holder;
            final LocalMedia picture = pictures.get(showCamera ? position - 1 : position);

            // The tag holds the path last loaded into this view, so rebinding the same picture,
            // for example after notifyDataSetChanged, skips reloading it.
            if (pictureHolder.picture.getTag () == null ||
                    !pictureHolder.picture.getTag ().toString ().equals (picture.getPath ())) {
                pictureHolder.picture.setTag (picture.getPath ());
                ImageLoader2.loadResized (pictureHolder.picture, Uri.parse("file://" + picture.getPath ()),200,200);
            }

            // 模式2下不显示选择框
            if (mode == 2) {
                // mode is fixed for the adapter, so a recycled holder never needs the check mark
                // shown again.
                pictureHolder.checkBox.setVisibility(View.GONE);
            }

            // The checked state is rebuilt from selectedPictures on each bind, because holders are
            // recycled across pictures.
            setItemChecked(pictureHolder, isSelected(picture));

            // When checkable is false, the check mark gets no click listener here.
            if (checkable) {
                pictureHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSelection(pictureHolder, picture);
                    }
                });
            }

            pictureHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads as (mode != 2 && !checkable) || listener == null: with no
                    // listener a click always toggles; with mode 1, checkable true and a listener
                    // set, it calls onPictureClick with the index into pictures, which is p - 1
                    // when the camera tile is shown.
                    if (mode != 2 && !checkable || listener == null) {
                        toggleSelection(pictureHolder, picture);
                    } else {
                        listener.onPictureClick(picture, showCamera ? position - 1 : position);
                    }
                }
            });
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView cameraImage;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cameraImage = (SimpleDraweeView) itemView.findViewById(R.id.camera);
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView picture;
        ImageView checkBox;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            picture = (SimpleDraweeView) itemView.findViewById(R.id.picture);
            checkBox = (ImageView) itemView.findViewById(R.id.check);
        }
    }

    public void setOnPictureSelectListener(OnPictureSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPictureSelectListener {
        void onCameraClick();
        void onPictureClick(LocalMedia media, int position);
        void onSelectionChanged(List<LocalMedia> selectedImages);
    }
}
