// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: OnUrlClickListener under the
// short name some callers use; a(url) is urlClicked(url).
package com.zzhoujay.richtext.f;

public interface k {
    boolean a(String url);
}
