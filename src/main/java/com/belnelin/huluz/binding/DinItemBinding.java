/*
 * Binds the din_item layout: a RelativeLayout root holding an icon, a LinearLayout container, two
 * TextViews and a DinTextView. inflate creates the tree from the layout resource and can add it to
 * a parent. It then calls bind, which resolves the five children by id in a fixed order and packs
 * them with the root into an immutable holder. If the layout lacks any of the five ids, bind
 * throws instead of returning a partly filled object.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.widget.textview.DinTextView;

public final class DinItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final DinTextView valueText;

  private DinItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView desText, @NonNull TextView labelText,
      @NonNull DinTextView valueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.desText = desText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.din_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The root already carries
      // the parent's layout params from the inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_4;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      // Lookups run in the listed order and the first miss wins. For example, if image_4, linear
      // and tv_des are found but label_text is not, id still holds R.id.label_text when the block
      // is left, so the message names label_text even if subtitle_2 is also missing.
      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      DinTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      return new DinItemBinding((RelativeLayout) rootView, icon, container, desText, labelText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
