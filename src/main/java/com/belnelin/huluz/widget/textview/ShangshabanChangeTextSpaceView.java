/*
 * A text view that changes the gap between characters by putting a non-breaking space after every
 * character except the last and scaling only those spaces horizontally. setText and setSpacing
 * both store their input and rebuild the spanned text. getText hands back the unspaced text the
 * caller supplied, not what is displayed.
 */
package com.belnelin.huluz.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

/**
 * 自定义控件，调节汉字的间距
 */
public class ShangshabanChangeTextSpaceView extends AppCompatTextView {

    private float applySpacedText = 0;
    private CharSequence text;

    public ShangshabanChangeTextSpaceView(Context context) {
        super(context);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applySpans() {
        if (null == text) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i));
            // No space follows the last character, so n characters become 2n−1; "ABC" becomes A,
            // space, B, space, C.
            if (i + 1 < text.length()) {
                sb.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(sb.toString());
        //一个汉字占1个空格，所以只要调节空格的间距即可
        if (sb.toString().length() > 1) {
            // The spaces sit at every odd index, so stepping by two from 1 touches only them. The
            // scale is (spacing + 1) / 10: spacing 0 gives a tenth of a normal space and spacing 9
            // gives full width.
            for (int i = 1; i < sb.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((applySpacedText + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super here skips this class's override, so the stored raw text is not replaced
        // by the spaced version.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.applySpacedText;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    public void setSpacing(final float space) {
        this.applySpacedText = space;
        applySpans();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpans();
    }
}
