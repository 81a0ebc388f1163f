// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the builder that renders the
// HTML into a TextView.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.f.k;

public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;
        private OnUrlClickListener urlClickListener;
        private boolean clickable = true;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            this.urlClickListener = listener;
            return this;
        }

        /** urlClick for callers that use the short listener name. */
        public RichTextConfigBuild d(final k listener) {
            return urlClick(listener == null ? null : new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return listener.a(url);
                }
            });
        }

        /** Whether links in the text react to taps. */
        public RichTextConfigBuild b(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        /** into() under the short name. */
        public void c(TextView textView) {
            into(textView);
        }

        public void into(TextView textView) {
            Spanned html = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                final String url = span.getURL();
                final URLSpan original = span;
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                if (!clickable) {
                    continue;
                }
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (urlClickListener == null || !urlClickListener.urlClicked(url)) {
                            original.onClick(widget);
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /** The builder under the name some callers use; RichText hands out this one. */
    public static class b_2 extends RichTextConfigBuild {
        b_2(String source) {
            super(source);
        }
    }
}
