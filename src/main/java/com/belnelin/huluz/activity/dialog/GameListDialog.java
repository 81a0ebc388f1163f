/*
 * Lists games in a non-cancelable dialog and starts the one that is picked. The inherited game
 * list is loaded into a GameEntryAdapter, which gets this dialog as its NanfengGameListener. When
 * onGameLoaded is called, a start request is sent, and on a successful result ActivityNavigator
 * opens the game with the returned data. The adapter's loading callback closes the dialog as soon
 * as loading starts, and the confirm button closes it as well.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.adapter.game.GameEntryAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengGamePostStartRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.List;

public class GameListDialog extends BaseDialog implements NanfengGameListener{

    private TextView confirmButton;

    private CustomRecyclerView gameList;
    private GameEntryAdapter gameAdapter;

    public GameListDialog(Activity activity, int gravity, ActionListener callback, List<NanfengGaneCommenEntity> gameCommenList) {
        super(activity, gravity, callback, gameCommenList,false);
    }

    @Override
    public void initViews() {
        // Back presses and outside touches are blocked, so only the confirm button or the start of
        // loading closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.dailog_root);
        ScreenUtil.setStatusBarMargin(activity, rootView, statusBarHeight - 76);

        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);

        gameList = findViewById(R.id.game_list);
        gameAdapter = new GameEntryAdapter(activity, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                // The dialog is gone by the time the start request answers; the handler below uses
                // only activity, so it can still open the game.
                dismiss();
            }

            @Override
            public void onLoadingMessage(String errorMsg) {

            }
        });
        gameList.setAdapter(gameAdapter);
        // The listener is set before replaceAll fills the adapter with commenList, the inherited
        // list.
        gameAdapter.setListener(this);
        gameAdapter.replaceAll(commenList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    @Override
    public void onGameLoaded(NanfengGaneCommenEntity game) {

        RGetNanfengGamePostStartRequest request = new RGetNanfengGamePostStartRequest(game.id,game.game);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, NanfengStartGameResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                // A null result is ignored. A successful one opens the game with data.data, and
                // any other result shows result.msg through showNonEmptyMessage.
                NanfengStartGameResult data = (NanfengStartGameResult) result;
                if (data != null)
                {
                    if (data.success)
                    {
                        ActivityNavigator.openNanfengGame(activity, game, data.data);
                    }
                    else
                    {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                }

            }
        });
    }
}
