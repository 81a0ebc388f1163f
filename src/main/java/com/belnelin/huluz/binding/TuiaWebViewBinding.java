/*
 * Binds the activity_tuia_web_view layout: a RelativeLayout root holding top and bottom
 * LinearLayouts, two ProgressBars, several text views, a TitleView and a WebView. inflate builds
 * the tree, detached or attached to a parent. bind casts the root first, then requires ten child
 * ids in order and throws for the first one absent. The holder stores the root and exposes nine
 * children as public fields, but bottom_layout_2 must also exist for bind to succeed.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class TuiaWebViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoDoubleClickTextView closeText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView subtitleText;

  private TuiaWebViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull NoDoubleClickTextView closeText, @NonNull TextView actionText,
      @NonNull TitleView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.titleText = titleText;
    this.closeText = closeText;
    this.actionText = actionText;
    this.titleView = titleView;
    this.webView = webView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root keeps no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiaWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuia_web_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the root already has LayoutParams generated from it
      // by the inflate call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiaWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a RelativeLayout throws
      // ClassCastException at once, never the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;
      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_2;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_bar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.title_text_7;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.close_text;
      NoDoubleClickTextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.action_text_3;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // web_view is the last requirement; once it resolves, all ten ids are present and the holder
      // can be built.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // root is passed for the first two parameters because the root view and the cast local are
      // the same object.
      return new TuiaWebViewBinding(root, root, topLayout, bottomLayout, progressBar1, progressBar2,
          titleText, subtitleText, closeText, actionText, titleView, webView);
    }
    // Example: if progress_bar2 is absent, the block is left with id set to R.id.progress_bar2,
    // and the message names it even when later ids such as web_view are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
