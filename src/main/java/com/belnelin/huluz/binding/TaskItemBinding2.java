/*
 * Binds the reward dialog layout: an icon, an included sub-layout wrapped in its own GifBinding,
 * two LinearLayout columns and several text views, all under a RelativeLayout root. inflate
 * creates the layout detached, attaches it when asked and passes it to bind. bind looks up each ID
 * in order and hands the include's root view to GifBinding.bind. The first missing ID throws
 * NullPointerException naming it.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class TaskItemBinding2 {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final GifBinding includedRow;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descText;

  public final TextView statusText;

  /**
   * Nine of the eleven arguments are stored. extraText and rl are accepted and then dropped.
   */
  private TaskItemBinding2(RelativeLayout rootView, ImageView icon,
      GifBinding includedRow, LinearLayout leftColumn,
      LinearLayout rightColumn, TextView titleText,
      TextView subtitleText, TextView extraText, TextView descText,
      TextView statusText, RelativeLayout rl) {
    this.rootView = rootView;
    this.icon = icon;
    this.includedRow = includedRow;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.statusText = statusText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TaskItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TaskItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaskItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_2;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included_row;
      // The include is found by its ID as a plain View. That view is the root of the included
      // layout, and its children are bound separately.
      View includedRow = rootView.findViewById(id);
      if (includedRow == null) {
        break missingId;
      }
      // The included row is bound before left_column is looked up, so GifBinding.bind runs even if
      // a later ID turns out to be missing.
      GifBinding binding_includedRow = GifBinding.bind(includedRow);

      id = R.id.left_column;
      LinearLayout leftColumn = rootView.findViewById(id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = rootView.findViewById(id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      // subtitle_text_5 becomes subtitleText, and rating_text later becomes statusText.
      id = R.id.subtitle_text_5;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // extra_2 must exist for binding to succeed, even though the constructor does not keep it.
      id = R.id.extra_2;
      TextView extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // rl is the root itself, cast after all lookups have succeeded, so a root of another type
      // fails only once every child was found.
      RelativeLayout rl = (RelativeLayout) rootView;

      // The view under R.id.tv_des is passed as titleText; the one under R.id.subtitle_2 becomes
      // descText.
      return new TaskItemBinding2((RelativeLayout) rootView, icon, binding_includedRow, leftColumn,
          rightColumn, des, subtitle, extra, desc, status, rl);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
