/*
 * Binds the stats layout's icon and five text views, one of them a DinTextView, to final fields on
 * a RelativeLayout root. inflate creates the layout detached, attaches it when asked, and passes
 * it to bind, which can also be called directly on an existing view. Each ID is checked in turn,
 * and the first missing one ends binding with a NullPointerException naming it. Several field
 * names differ from the IDs they are bound to, so check the constructor call before relying on a
 * name.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.textview.DinTextView;

public final class DinStatsBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView titleText;

  public final DinTextView valueText;

  public final TextView subtitleText;

  public final TextView noteText;

  public final TextView footerText;

  private DinStatsBinding(RelativeLayout rootView, ImageView icon,
      TextView titleText, DinTextView valueText, TextView subtitleText,
      TextView noteText, TextView footerText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DinStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DinStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The null-parent overload reaches here with parent null and attachToParent false, so addView
    // is skipped.
    View root = inflater.inflate(R.layout.din_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DinStatsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_2;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      // findViewById is generic, so this assignment casts to DinTextView. A plain TextView under
      // subtitle_2 would throw ClassCastException, not the missing-view exception.
      DinTextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      TextView llWithdraw = rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      // The arguments map in order: label becomes titleText, the DinTextView under subtitle_2
      // becomes valueText, txt_total becomes subtitleText, tv_prompt becomes noteText and
      // ll_withdraw becomes footerText.
      return new DinStatsBinding((RelativeLayout) rootView, icon, label, value, txtTotal, tvPrompt,
          llWithdraw);
    }
    // This point is reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
