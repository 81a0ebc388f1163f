// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: told the target of a tapped
// link; true when it handled the tap.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
