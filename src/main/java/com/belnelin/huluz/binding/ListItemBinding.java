/*
 * Binds the list_item layout, rooted in a LinearLayout, exposing its icon, avatar, containers and
 * text views as final fields. Unlike most sibling bindings, it offers only the three-argument
 * inflate, so callers always supply a parent, which fits use as an adapter item view. bind looks
 * up all thirteen children in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

/**
 * Binding class for layout
 * res/layout/list_item.xml
 */
public final class ListItemBinding {
    /**
     * Root view cast from bind's argument. getRoot returns it as the item's top-level view.
     */
    private final LinearLayout rootView;

    public final ImageView orderStatusIcon;

    public final SimpleDraweeView avatar;

    public final LinearLayout actionLayout;

    /**
     * Typed as NoDoubleClickLinearLayout, unlike the other containers here. The layout must
     * declare that class under item_content.
     */
    public final NoDoubleClickLinearLayout itemContent;

    public final LinearLayout bottomLayout;

    public final LinearLayout layoutLeft;

    public final TextView button2Text;

    public final TextView controlText;

    public final TextView nameText;

    public final TextView orderTitle;

    public final TextView orderTitleLeft;

    public final TextView orderTitleRight;

    public final TextView tvTitle;

    private ListItemBinding(
            LinearLayout rootView,
            ImageView orderStatusIcon,
            SimpleDraweeView avatar,
            LinearLayout actionLayout,
            NoDoubleClickLinearLayout itemContent,
            LinearLayout bottomLayout,
            LinearLayout layoutLeft,
            TextView button2Text,
            TextView controlText,
            TextView nameText,
            TextView orderTitle,
            TextView orderTitleLeft,
            TextView orderTitleRight,
            TextView tvTitle) {
        this.rootView = rootView;
        this.orderStatusIcon = orderStatusIcon;
        this.avatar = avatar;
        this.actionLayout = actionLayout;
        this.itemContent = itemContent;
        this.bottomLayout = bottomLayout;
        this.layoutLeft = layoutLeft;
        this.button2Text = button2Text;
        this.controlText = controlText;
        this.nameText = nameText;
        this.orderTitle = orderTitle;
        this.orderTitleLeft = orderTitleLeft;
        this.orderTitleRight = orderTitleRight;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only overload offered. With attachToParent false, which is typical for list items, the
     * parent is used just for layout params and the view stays unattached. With true, parent must
     * be non-null for addView.
     */
    public static ListItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item root, not the parent. Passing
        // true here would make bind search the parent instead.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order written, with order_status_icon first and tv_title last. For a
     * duplicated id, findViewById returns the first match within rootView's subtree, itself
     * included.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        // id is updated before each lookup. On a break, it therefore holds exactly the id whose
        // view was null, and the error path reports it.
        missingId: {
            id = R.id.order_status_icon;
            ImageView orderStatusIcon = rootView.findViewById(id);
            if (orderStatusIcon == null) {
                break missingId;
            }

            id = R.id.avatar;
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.action_layout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.item_content;
            NoDoubleClickLinearLayout
                    itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layout_left;
            LinearLayout layoutLeft = rootView.findViewById(id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.button_2_text;
            TextView button2Text = rootView.findViewById(id);
            if (button2Text == null) {
                break missingId;
            }

            id = R.id.control_text;
            TextView controlText = rootView.findViewById(id);
            if (controlText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.order_title;
            TextView orderTitle = rootView.findViewById(id);
            if (orderTitle == null) {
                break missingId;
            }

            id = R.id.order_title_left;
            TextView orderTitleLeft = rootView.findViewById(id);
            if (orderTitleLeft == null) {
                break missingId;
            }

            id = R.id.order_title_right;
            TextView orderTitleRight = rootView.findViewById(id);
            if (orderTitleRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all thirteen
            // children were found.
            return new ListItemBinding((LinearLayout) rootView,
                    orderStatusIcon,
                    avatar,
                    actionLayout,
                    itemContent,
                    bottomLayout,
                    layoutLeft,
                    button2Text,
                    controlText,
                    nameText,
                    orderTitle,
                    orderTitleLeft,
                    orderTitleRight,
                    tvTitle);
        }
        // getResourceName converts the id to package:type/entry form. A missing avatar, for
        // instance, produces a message ending in id/avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
