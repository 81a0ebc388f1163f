/*
 * Binds a list-item layout rooted in a NoDoubleClickLinearLayout and exposes only that root, as
 * both getRoot() and content. bind still requires an ImageView under image_5 and a TextView under
 * tv_title, and throws NullPointerException naming whichever is missing first. inflate creates the
 * layout detached, adds it to a parent when asked and then runs bind.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class TitleItemBinding {
  private final NoDoubleClickLinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  public final NoDoubleClickLinearLayout content;

  /**
   * imageView and textView are accepted but not stored, so callers cannot reach them through this
   * binding.
   */
  private TitleItemBinding(NoDoubleClickLinearLayout rootView,
      ImageView imageView, TextView textView,
      NoDoubleClickLinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  public NoDoubleClickLinearLayout getRoot() {
    return rootView;
  }

  public static TitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_doing_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_5;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NoDoubleClickLinearLayout.
      NoDoubleClickLinearLayout ll_bottom = (NoDoubleClickLinearLayout) rootView;

      return new TitleItemBinding((NoDoubleClickLinearLayout) rootView, arrow, tvTitle, ll_bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
