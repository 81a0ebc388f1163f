/*
 * Shows a book store in a YmWebView for the logged-in user, or sends a guest to login. onCreate
 * inflates the layout and then loads the store once.
 */
package com.belnelin.huluz.xiaoshuo;

import android.os.Bundle;
import android.view.ViewGroup;

import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmWebView;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.binding.XiaoshuoActivityBinding;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class XiaoshuoActivity extends BaseActivity {
    private XiaoshuoActivityBinding binding;

    protected void loadBookStore() {
        // A null user from the application means nobody is logged in, which leads to the else
        // branch.
        UserEntity user = YdApplication.getInstance().getUserInfo();
        if (user != null) {
            // Clearing first keeps repeated calls from stacking several web views in the
            // container.
            binding.contentLayout.removeAllViews();
            // The user id is set as a string before the view is created and opens the store.
            YmConfig.setOutUserId(user.userId + "");
            YmWebView view = new YmWebView(context);
            binding.contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.openBookStore();
        } else {
            ToastUtil2.showNonEmptyMessage(context, "请先登陆");
            // After the "请先登陆" toast, login is opened with an empty string argument.
            ActivityNavigator.openLogin(activity, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XiaoshuoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // binding must be set before this call, because loadBookStore uses binding.contentLayout.
        loadBookStore();
    }
}
