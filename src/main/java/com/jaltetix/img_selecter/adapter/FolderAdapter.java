/*
 * Shows one row per LocalMediaFolder with a 100×100 thumbnail of its first image, its name and its
 * image count, and marks a single selected row. setFolders swaps in the caller's list and redraws.
 * A row click, when an OnFolderClickListener is set, moves the mark to that row, rebinds every row
 * and passes the folder's name and images to the listener. selectedPosition starts at 0, so the
 * first folder is marked before any click.
 */
package com.jaltetix.img_selecter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.model.LocalMedia;
import com.jaltetix.img_selecter.model.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹适配器
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setFolders is called.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnFolderClickListener listener;
    private int selectedPosition = 0;
    private Context context;

    public FolderAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // The caller's list is kept by reference, and selectedPosition is not reset, so after a
        // new list arrives the mark stays on the same index, whatever folder now sits there.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        final LocalMediaFolder folder = folders.get(position);

        ImageLoader2.loadResized (holder.firstImage,Uri.parse("file://" + folder.getFirstImagePath ()), 100,100);
        holder.folderName.setText(folder.getName());
        holder.imageNum.setText(context.getString(R.string.num_postfix, folder.getImageNum ()));
        // Only the row at selectedPosition shows the icon; rebinding every row after a click
        // clears the old mark.
        holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the mark.
                if (listener != null) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onFolderSelected(folder.getName(), folder.getImages());
                }
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView firstImage;
        TextView folderName;
        TextView imageNum;
        ImageView selectedIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            firstImage = (SimpleDraweeView) itemView.findViewById(R.id.first_image);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);
            imageNum = (TextView) itemView.findViewById(R.id.image_num);
            selectedIcon = (ImageView) itemView.findViewById(R.id.is_selected);
        }
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface OnFolderClickListener {
        void onFolderSelected(String folderName, List<LocalMedia> pictureList);
    }
}
