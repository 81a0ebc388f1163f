/*
 * A text view that, while being constructed, reads the textTypeface attribute from the
 * TypefaceTextView styleable and, for one value, loads a bold font from the app assets. Each of
 * the three constructors chains into the three-argument one, so the attribute is read whichever
 * constructor is used.
 */
package com.belnelin.huluz.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;

public class DinTextView extends AppCompatTextView {

    public DinTextView(Context context) {
        this(context, null);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // Only the value "din" changes the font.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        String typeface = ta.getString(R.styleable.TypefaceTextView_textTypeface);
        if (StringUtil.isNotBlank(typeface)) {
            if ("din".equals(typeface)) {
                try {
                    // The font file is loaded from assets once per view instance; if loading
                    // throws, the stack trace is printed and the view keeps its default typeface.
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "din_alternate_bold.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The TypedArray is recycled only after the attribute has been read from it.
        ta.recycle();
    }

}
