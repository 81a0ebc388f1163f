/*
 * Binds a RecyclerView of task entries, each row showing a user's face image and a comment. View
 * type 0 gets the item_newtask_poll row built here, with its views looked up once into a
 * DataViewHolder. Any other view type, and binding of any holder that is not a DataViewHolder, is
 * left to BaseRcAdapter. Rows read their entries from the base class's mDatas by adapter position.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.NewTaskScrollEntity;

public class NewTaskPollAdapter extends BaseRcAdapter<NewTaskScrollEntity> {

    public NewTaskPollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are found once here and cached in the holder, so binding does no lookups.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_newtask_poll, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            holder.iv_face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This check pairs with the view-type split above: only holders created for type 0 read
        // mDatas here.
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            NewTaskScrollEntity entity = mDatas.get(position);
            viewHolder.tv_text.setText(entity.comment);
            // The face URL string is parsed into a Uri for ImageShowder to show in the
            // SimpleDraweeView.
            ImageShowder.show(viewHolder.iv_face, Uri.parse(entity.userFaceUrl));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The enclosing adapter assigns these fields right after construction, not the constructor.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_text;
        private SimpleDraweeView iv_face;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
