package com.belnelin.huluz.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ActionListener;

/**
 * Base of the view-binding dialogs. On create it calls, in this order: setupContentView() (inflates
 * the binding and sets it as content), adjustWindowParams() with the window's attributes, which are
 * applied afterwards, initData() and initListener().
 *
 * @param <B> the binding class of the dialog's layout
 */
public abstract class AbstractBaseDialog<B> extends Dialog implements View.OnClickListener {

    protected Context context;
    protected ActionListener callback;
    protected B binding;
    /** The names InviteDialog2 uses for context and binding. */
    protected Context mContext;
    protected B mBinding;
    protected ImmersionBar immersionBar;
    /**
     * Holds the screen width in pixels (the subclasses size their window and images by it).
     */
    protected int screenWidth;

    public AbstractBaseDialog(Context context, ActionListener callback) {
        this(context, true, true, callback);
    }

    public AbstractBaseDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                              ActionListener callback) {
        super(context, R.style.translucent_dialog);
        this.context = context;
        this.mContext = context;
        this.callback = callback;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * @param title not shown by this base; the subclasses passing it give an empty one
     */
    public AbstractBaseDialog(Context context, String title, boolean cancelable,
                              boolean canceledOnTouchOutside, ActionListener callback) {
        this(context, cancelable, canceledOnTouchOutside, callback);
    }

    /**
     * @param style 1 for a dialog that is neither cancelled by back nor by an outside touch
     */
    public AbstractBaseDialog(Context context, ActionListener callback, int style) {
        this(context, style != 1, style != 1, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        adjustWindowParams(params);
        getWindow().setAttributes(params);
        initData();
        initListener();
    }

    public abstract void setupContentView();

    public abstract void adjustWindowParams(WindowManager.LayoutParams params);

    public abstract void initData();

    public abstract void initListener();
}
