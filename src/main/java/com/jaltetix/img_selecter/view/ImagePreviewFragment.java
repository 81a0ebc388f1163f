/*
 * Shows one local image, whose path comes from the fragment arguments, in a Fresco view with
 * PhotoView zoom attached. A tap on the image asks the host ImagePreviewActivity to show or hide
 * its title and select bars.
 */
package com.jaltetix.img_selecter.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.img_selecter.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {
    /**
     * The parameter holds a file path despite its name. It is stored in the arguments under "path"
     * so it survives fragment recreation.
     */
    public static ImagePreviewFragment newInstance(String resId) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString("path", resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final SimpleDraweeView imageview = view.findViewById(R.id.preview_image);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageview);
        ImageLoader2.loadResized(imageview, Uri.parse("file://" + getArguments().getString("path")),800,800);
        // The tap handler casts the host to ImagePreviewActivity, so this fragment works only
        // inside that activity.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) getActivity()).toggleControls();
            }
        });
        return view;
    }
}
