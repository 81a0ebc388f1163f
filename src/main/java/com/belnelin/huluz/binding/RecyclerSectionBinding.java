/*
 * Binds the recycler_section layout: a LinearLayout root containing a header LinearLayout, a
 * CustomRecyclerView and three TextViews. inflate turns the layout resource into views and passes
 * the root to bind. bind resolves the five children in order and breaks out of the labelled block
 * at the first null. Otherwise it returns an immutable holder; the break path converts the failed
 * id to its resource name and throws a NullPointerException.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView moreText;

  private RecyclerSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull CustomRecyclerView recycler, @NonNull TextView desText, @NonNull TextView labelText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.header = header;
    this.recycler = recycler;
    this.desText = desText;
    this.labelText = labelText;
    this.moreText = moreText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_section, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true. The root is added after
      // inflation, so the inflater call itself returns the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_2;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      CustomRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Example: with header_2 through label_text all found and subtitle_text_5 missing, id is
      // R.id.subtitle_text_5 at the break, so the message names subtitle_text_5 and no holder is
      // built.
      id = R.id.subtitle_text_5;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      return new RecyclerSectionBinding((LinearLayout) rootView, header, recycler, desText,
          labelText, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
