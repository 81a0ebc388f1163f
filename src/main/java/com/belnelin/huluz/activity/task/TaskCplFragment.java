/*
 * Shows a task screen with two linked vertical lists, a category list (the taskList view with
 * TaskCateAdapter) and a task list (categoryRecycler with TaskAdapter), plus a horizontal row of
 * today's tasks, a configurable promo icon and two draggable New Year buttons. onViewCreated binds
 * every view in onLazyLoad and then calls onRefresh, which reads a config value and then loads
 * categories (only while none are held) followed by tasks, today's tasks for logged-in users, the
 * promo icon and the New Year status. A category click scrolls the task list to that category's
 * first task. A user scroll of the task list selects, 100 ms later, the category of the first
 * visible task. The fields currentTypeId, typeNames and userTouching carry state between these
 * steps.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.adapter.task.TaskAdapter;
import com.belnelin.huluz.adapter.task.TaskCateAdapter;
import com.belnelin.huluz.adapter.task.TaskTopAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.TaskCateEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.request.ad.RGetAdTypeRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplListRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskDoingListByTypeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCateResult;
import com.belnelin.huluz.http.result.task.TaskCplListResult;
import com.belnelin.huluz.http.result.task.TaskDoingListResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.CountdownManager;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.CenterLayoutManager;
import com.belnelin.huluz.widget.ListInitView;

import java.util.HashMap;
import java.util.List;

public class TaskCplFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener {
    private RecyclerView taskList;
    private ListInitView listInitView;
    private TaskCateAdapter categoryAdapter;
    private RecyclerView categoryRecycler;
    private List<TaskCateEntity> categories;
    private List<TaskEntity> tasks;
    private TaskAdapter taskAdapter;
    private CenterLayoutManager categoryLayoutManager;

    private RecyclerView todayRecycler;
    private TaskTopAdapter todayAdapter;
    private LinearLayout todayContainer;


    /**
     * True from a finger press on the task list until a category click. While true, scrolls of the
     * task list update the selected category, so scrolls started by scrollToType do not feed back
     * into the selection.
     */
    private boolean userTouching;
    /**
     * Type id of the selected category: 0 is the appended "更多" tab and -1 is the special leading
     * tab.
     */
    private int currentTypeId;
    /**
     * Config text that decides whether a special first category is added. It needs at least four
     * "|"-separated parts, and onRefresh resets it to "" before each reload.
     */
    private String specialTypeName;
    /**
     * Maps each category typeId to its display name. It is rebuilt in loadCategories and read by
     * loadTaskList to label each task group.
     */
    private HashMap<Integer, String> typeNames;


    private MyDragView2 newYearView;
    private MyDragView2 redEnvelopeView;
    private TextView countdownText;
    /**
     * Set only when the show-status request reports success with a true flag. It is read in that
     * request's onFinish.
     */
    private boolean newYearActive;
    /**
     * Seconds left for the countdown text, the smaller of the session-end and next-session values.
     */
    private long countdownSeconds;


    private ImageView gifIcon;
    private RelativeLayout gifContainer;


    private MessageHandler animHandler;
    private Animation shakeAnimation;


    public interface OnTaskCplListener {

    }

    /**
     * Wires both New Year buttons to the same page opener and places them. Both views share one
     * saved position key, so dragging either one moves both on the next load.
     */
    private void initRedEnvelopeViews() {
        newYearView.setOnClickListener(v -> {
            onNewYearClick(v);
        });
        redEnvelopeView.setOnClickListener(v -> {
            onRedEnvelopeClick(v);
        });
        // The drag callback stores the new offsets as "dx|dy", for example "852|1700".
        newYearView.setScreen((dx, dy) -> {
            String position = dx + "|" + dy;
            YdApplication.getInstance().saveString("sp_cpl_list_new_year_position", position);
        });
        redEnvelopeView.setScreen((dx, dy) -> {
            String position = dx + "|" + dy;
            YdApplication.getInstance().saveString("sp_cpl_list_new_year_position", position);
        });
        // A saved "x|y" becomes the left and top margins of a fresh wrap-content layout, with a
        // right margin of 10. If the text cannot be parsed, the exception is printed and the
        // layout keeps its inflated position.
        String position = YdApplication.getInstance().getString("sp_cpl_list_new_year_position");
        if (StringUtil.isNotBlank(position)) {
            try {
                String[] poss = position.split("\\|");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Integer.parseInt(poss[0]), Integer.parseInt(poss[1]), 10, 0);
                newYearView.setLayoutParams(layoutParams);
                redEnvelopeView.setLayoutParams(layoutParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no saved position, both views are placed in the lower right corner: left =
            // screen width − 76 dp, top = screen height − 216 dp. Example: a 1080 px wide screen
            // at density 3 gives left = 1080 − 228 = 852.
            int sw = ScreenUtil.getScreenWidth(activity);
            int sh = ScreenUtil.getScreenHeight(activity);


            int dw = (int) (76 * ScreenUtil.getDensity(activity));
            int dh = ScreenUtil.dpToPx(activity, 216);
            int left = sw - dw;
            int top = sh - dh;
            RelativeLayout.LayoutParams newYearParams = (RelativeLayout.LayoutParams) newYearView.getLayoutParams();
            newYearParams.setMargins(left, top, 0, 0);
            newYearView.setLayoutParams(newYearParams);

            RelativeLayout.LayoutParams redEnvelopeParams = (RelativeLayout.LayoutParams) redEnvelopeView.getLayoutParams();
            redEnvelopeParams.setMargins(left, top, 0, 0);
            redEnvelopeView.setLayoutParams(redEnvelopeParams);

        }
    }

    /**
     * Loads the today-top entity, then requests the in-progress tasks of type 1. If the entity is
     * not yet rewarded and is of type 2, 3 or 4, a placeholder (viewType 22, carrying the prize
     * text) is put in front of the list. The row is shown only when the final list is not empty
     * and hidden on failure or error.
     */
    private void loadTodayTasks(String prize) {
        TaskDialogHelper.getInstance().loadTaskTopToday(activity, new TaskTopTodayListener() {
            @Override
            public void onTaskTopTodayLoaded(TaskTopTodayEntity entity) {
                HttpHelper.sendRequest(new RGetTaskDoingListByTypeRequest(1), new JsonResponseHandler(getContext(), TaskDoingListResult.class) {
                    @Override
                    public void onResultReceived(BaseResult rlt) {
                        TaskDoingListResult result = (TaskDoingListResult) rlt;
                        if (result != null && result.isSuccess()) {
                            if (entity != null && !entity.getReward && result.data != null) {
                                if (entity.type == 2 || entity.type == 3 || entity.type == 4) {
                                    TaskEntity placeholder = new TaskEntity();
                                    placeholder.todayTaskPrize = prize;
                                    placeholder.viewType = 22;
                                    result.data.add(0, placeholder);
                                }

                            }
                            if (result.data != null && result.data.size() > 0) {
                                todayContainer.setVisibility(View.VISIBLE);
                                todayAdapter.replaceAll(result.data);
                            } else {
                                todayContainer.setVisibility(View.GONE);
                            }
                        } else {
                            todayContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        todayContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }

    /**
     * Stops the repeating shake for the given message code, clears any running animation and hides
     * the view.
     */
    private void hideRedEnvelope(int what, MyDragView2 vv) {
        animHandler.removeMessages(what);
        vv.setAnimation(null);
        vv.setVisibility(View.GONE);
    }

    /**
     * 载入分类信息
     */
    private void loadCategories() {
        // Only on success with at least one category are the extra tabs added and the task list
        // chained. Empty or failed results show the empty or error state and end the refresh here.
        requesting = true;
        HttpHelper.sendRequest(new RGetAdTypeRequest(), new JsonResponseHandler(getContext(), TaskCateResult.class) {
            @Override
            public void onResultReceived(BaseResult base) {
                TaskCateResult rlt = (TaskCateResult) base;
                if (rlt != null && rlt.isSuccess() && rlt.data != null) {
                    categories = rlt.data;
                    if (categories.size() > 0) {
                        TaskCateEntity allTab = new TaskCateEntity();
                        allTab.typeId = 0;
                        allTab.typeName = "更多";
                        // "更多" (typeId 0) is always appended last. Clicking it opens the wall page
                        // instead of scrolling.
                        categories.add(allTab);
                        // 配置值至少有四段时在最前面加一个特殊分类
                        if (StringUtil.isNotBlank(specialTypeName) && specialTypeName.split("\\|").length >= 4) {
                            TaskCateEntity specialTab = new TaskCateEntity();
                            specialTab.typeId = -1;
                            specialTab.typeName = specialTypeName;
                            specialTab.viewType = 20;
                            // With the special tab at index 0, the first server category moves to
                            // index 1. Example: server [A(5), B(7)] becomes [special(-1), A, B,
                            // 更多(0)].
                            categories.add(0, specialTab);
                        }
                        typeNames = new HashMap<>();
                        for (TaskCateEntity category : categories) {
                            typeNames.put(category.typeId, category.typeName);
                        }
                        if (StringUtil.isNotBlank(specialTypeName) && specialTypeName.split("\\|").length >= 4) {
                            // The starting selection skips the special tab, so in both cases it is
                            // the first server category (typeId 5 in the example above).
                            currentTypeId = categories.get(1).typeId;
                        } else {
                            currentTypeId = categories.get(0).typeId;
                        }
                        categoryAdapter.replaceAll(categories);
                        loadTaskList();
                    } else {
                        listInitView.setState(ListInitView.STATE_EMPTY);
                        requesting = false;
                        finishRefresh();
                    }
                } else {
                    listInitView.setState(ListInitView.STATE_ERROR);
                    requesting = false;
                    finishRefresh();
                }
            }

            @Override
            public void onError() {
                requesting = false;
                listInitView.setState(ListInitView.STATE_ERROR);
                finishRefresh();
            }
        });
    }

    /**
     * 加载任务列表
     */
    private void loadTaskList() {
        // The device id from getDeviceId_2 is sent with the request. requesting is cleared and the
        // refresh spinner stopped in onFinish, for success and failure alike.
        requesting = true;
        String av = YdApplication.getInstance().getDeviceId_2();
        HttpHelper.sendRequest(new RGetTaskCplListRequest(av), new JsonResponseHandler(getContext(), TaskCplListResult.class) {
            @Override
            public void onResultReceived(BaseResult base) {
                TaskCplListResult rlt = (TaskCplListResult) base;
                if (rlt != null && rlt.isSuccess()) {
                    tasks = rlt.data;
                    // 只给每个分类的第一个任务设置分类名
                    TaskEntity last = null;
                    for (TaskEntity task : tasks) {
                        if (last == null || last.typeId != task.typeId) {
                            task.typeName = typeNames.get(task.typeId);
                            last = task;
                        }
                    }
                    taskAdapter.replaceAll(tasks);
                    // The selection is reset to the first server category, and the click path
                    // below selects it and scrolls the task list to its first task.
                    if (StringUtil.isNotBlank(specialTypeName) && specialTypeName.split("\\|").length >= 4) {
                        currentTypeId = categories.get(1).typeId;
                    } else {
                        currentTypeId = categories.get(0).typeId;
                    }
                    categoryClickListener.onCateClick(null, currentTypeId);
                    listInitView.showList();
                } else {
                    taskList.setVisibility(View.GONE);
                    listInitView.setState(ListInitView.STATE_ERROR);
                }
            }

            @Override
            public void onError() {
                listInitView.setState(ListInitView.STATE_ERROR);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                requesting = false;
            }
        });
    }

    private void openNewYearPage() {
        RequestHelper.loadNewYearNumber(activity, (en, errorCode, msg) -> {
            handleNewYearResult(en, errorCode, msg);
        });
    }

    /**
     * With a session: status 1 opens the landing page, status 0 opens the New Year page, and any
     * other status opens that page only when red envelopes remain. Without a session, error codes
     * 18001 and 18006 show the message and hide both buttons. Any other error opens the landing
     * page.
     */
    private void handleNewYearResult(NewYearCurrentSessionEntity en, int errorCode, String msg) {
        if (en != null) {
            if (en.status == 1) {
                ActivityNavigator.openNewYearLanding(activity);
            } else if (en.status == 0) {
                ActivityNavigator.openNewYear(activity, en);
            } else {
                if (en.redEnvelopeCount > 0) {
                    ActivityNavigator.openNewYear(activity, en);
                } else {
                    ActivityNavigator.openNewYearLanding(activity);
                }
            }
        } else {
            if (errorCode == 18001 || errorCode == 18006) {
                ToastUtil2.showNonEmptyMessage(activity, msg);
                hideRedEnvelope(11005, newYearView);
                redEnvelopeView.setVisibility(View.GONE);
            } else {
                ActivityNavigator.openNewYearLanding(activity);
            }
        }
    }

    /**
     * title holds the JSON jump data loaded in onRefresh from the "page_game_activity" config.
     * Nothing happens until that value is non-blank.
     */
    private void onTodayTaskClick(View v) {
        if (StringUtil.isNotBlank(title)) {
            ActivityNavigator.handleJumpData(activity, title, "");
        }
    }


    private TaskCateAdapter.OnCateClickListener categoryClickListener = new TaskCateAdapter.OnCateClickListener() {
        @Override
        public void onCateClick(View view, int typeId) {
            // typeId 0 sends an analytics event and then opens the wall page only after the login
            // requirement is met, passing the tag "jifenqiang".
            if (typeId == 0) {
                MobclickAgent.onEvent(activity, "sp_cpl_task_list_more");
                view.setTag("jifenqiang");
                RequestHelper.requireLogin(activity, () -> {
                    openWallPage();
                }, view.getTag().toString());
            } else {

                // The analytics event fires only when the selection actually changes.
                if (currentTypeId != typeId) {
                    MobclickAgent.onEvent(activity, "cpl" + typeId);
                    Logger.error("cpl位置list", "cpl" + typeId);
                }

                currentTypeId = typeId;
                categoryAdapter.selectTypeId(currentTypeId);
                // Clearing userTouching before the scroll keeps the scroll listener from
                // overriding the category just chosen.
                userTouching = false;
                scrollToType(typeId);
            }
        }

        private void openWallPage() {
            ActivityNavigator.openWall(activity);
        }
    };


    /**
     * Marks a user drag on a press and returns false so the list still handles the touch.
     */
    private boolean onListTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        }
        return false;
    }

    private void onErrorRetry(View v) {
        listInitView.setState(ListInitView.STATE_LOADING);
        onRefresh();
    }

    /**
     * Turns off pull-to-refresh while the horizontal today row is pressed or dragged, so sideways
     * swipes do not start a refresh. It is turned back on at finger release.
     */
    private boolean onTodayTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            swipeRefreshLayout.setEnabled(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            swipeRefreshLayout.setEnabled(false);
        }
        return false;
    }

    private void onRedEnvelopeClick(View v) {
        openNewYearPage();
    }

    private void onNewYearClick(View v) {
        openNewYearPage();
    }

    /**
     * Finds the index of the first task with this typeId, or 0 if none matches, and scrolls the
     * task list so that task sits at the top.
     */
    private void scrollToType(int typeId) {
        if (tasks == null) return;
        int position = 0;
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).typeId == typeId) {
                position = i;
                break;
            }
        }
        categoryLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Views must be bound here before onRefresh runs, because every loader writes to them.
        redEnvelopeView = rootView.findViewById(R.id.redEnvelopeView);
        newYearView = rootView.findViewById(R.id.newYearView);
        countdownText = rootView.findViewById(R.id.countdownText2);
        initRedEnvelopeViews();


        gifIcon = rootView.findViewById(R.id.gifIcon);
        gifContainer = rootView.findViewById(R.id.gifContainer);
        gifContainer.setOnClickListener(v -> onTodayTaskClick(v));

        todayContainer = rootView.findViewById(R.id.todayContainer);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_FFE327, R.color.green_4AC563);
        swipeRefreshLayout.setOnRefreshListener(this);

        taskList = rootView.findViewById(R.id.taskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        taskList.setLayoutManager(layoutManager);
        // The category adapter goes on the taskList view, and the task adapter goes on
        // categoryRecycler below.
        categoryAdapter = new TaskCateAdapter(activity, categoryClickListener);
        taskList.setAdapter(categoryAdapter);

        categoryRecycler = rootView.findViewById(R.id.categoryRecycler);
        categoryLayoutManager = new CenterLayoutManager(activity, RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.addItemDecoration(new GridDividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.transparent_divider_h));
        taskAdapter = new TaskAdapter(activity);
        categoryRecycler.setAdapter(taskAdapter);
        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven scrolls are handled. Each scroll event removes the pending
                // message and posts a new one 100 ms later, so the category updates once scrolling
                // pauses.
                if (userTouching) {
                    scrollHandler.removeMessages(0);
                    scrollHandler.sendEmptyMessageDelayed(0, 100);
                }
            }
        });
        categoryRecycler.setOnTouchListener((v, event) -> onListTouch(v, event));

        listInitView = rootView.findViewById(R.id.listInitView);
        listInitView.setNothingText("还没有此类任务");
        listInitView.setErrClick(v -> onErrorRetry(v));
        listInitView.setState(ListInitView.STATE_LOADING);

        todayRecycler = rootView.findViewById(R.id.todayRecycler);
        todayContainer.setVisibility(View.GONE);
        todayRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        todayAdapter = new TaskTopAdapter(activity, 1);
        todayRecycler.setAdapter(todayAdapter);
        todayRecycler.setOnTouchListener((v, event) -> onTodayTouch(v, event));
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 11005 shakes newYearView and posts itself again after one second, repeating
        // until hideRedEnvelope or onDestroyView removes it. Removing it first keeps only one
        // message in the queue.
        if (msg.what == 11005) {
            animHandler.removeMessages(11005);
            newYearView.startAnimation(shakeAnimation);
            animHandler.sendEmptyMessageDelayed(11005, 1 * 1000);
        }
    }

    /**
     * Two steps: a show/hide flag request, then in onFinish either the session lookup or hiding
     * both buttons.
     */
    public void loadNewYearStatus() {
        newYearActive = false;
        HttpHelper.sendRequest(new NewYearIsShowRequest(), new JsonResponseHandler(activity, NewYearIsShowResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NewYearIsShowResult rlt = (NewYearIsShowResult) result;
                if (rlt != null && rlt.success && rlt.data) {
                    newYearActive = true;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (newYearActive) {
                    RequestHelper.loadNewYearNumber(activity, (en, errorCode, msg) -> {
                        showNewYearStatus(en, errorCode, msg);
                    });
                } else {
                    hideRedEnvelope(11005, newYearView);
                    redEnvelopeView.setVisibility(View.GONE);
                }
            }

            private void reloadStatus(Object tag) {
                loadNewYearStatus();
            }

            // Any running countdown is cancelled first. If envelopes remain and status is -1, only
            // the shaking newYearView shows, starting after 200 ms. Otherwise the red-envelope
            // view shows a countdown of min(untilEndSecond, untilNextSessionSecond), for example
            // min(3600, 120) = 120 s. When the countdown ends, the status is reloaded.
            private void showNewYearStatus(NewYearCurrentSessionEntity en, int errorCode, String msg) {
                if (en != null) {
                    CountdownManager.getInstance().cancelTimer();
                    if (en.redEnvelopeCount > 0 && en.status == -1) {
                        redEnvelopeView.setVisibility(View.GONE);
                        newYearView.setVisibility(View.VISIBLE);
                        animHandler.removeMessages(11005);
                        animHandler.sendEmptyMessageDelayed(11005, 200);
                    } else {
                        hideRedEnvelope(11005, newYearView);
                        redEnvelopeView.setVisibility(View.VISIBLE);
                        countdownSeconds = Math.min(en.untilEndSecond, en.untilNextSessionSecond);
                        countdownText.setText(TimeUtils.formatCountdown(countdownSeconds));
                        if (countdownSeconds > 0) {
                            CountdownManager.getInstance().startCountdown(countdownSeconds, countdownText, tag -> {
                                reloadStatus(tag);
                            });
                        }
                    }
                } else {
                    // A null session hides both buttons, and only error 18006 also shows its
                    // message.
                    if (errorCode == 18006) {
                        ToastUtil2.showNonEmptyMessage(activity, msg);
                    }
                    hideRedEnvelope(11005, newYearView);
                    redEnvelopeView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the step-one reward config and passes it as the prize text. A missing, blank or failed
     * value falls back to "0".
     */
    public void loadTodayTaskReward() {
        final String keyStepOne = "todayTask_stepOne_reward";
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{keyStepOne}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                if (tags == null || tags.size() <= 0 || !StringUtil.isNotBlank(tags.get(0))) {
                    loadTodayTasks("0");
                } else {
                    loadTodayTasks(tags.get(0));
                }
            }

            @Override
            public void onTagsError() {
                loadTodayTasks("0");
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_cpl, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // loadingCount is set to 1 and specialTypeName is cleared, so a config that returns no
        // message leaves out the special tab.
        specialTypeName = "";
        loadingCount = 1;
        loadConfig("shangJinSaiWeekV1", new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                // Categories are requested only while none are held. Later refreshes reload just
                // the task list, which reuses the stored categories and typeNames.
                if (categories == null) {
                    loadCategories();
                } else {
                    loadTaskList();
                }
                if (RequestHelper.isLoggedIn()) {
                    loadTodayTaskReward();
                }
            }

            @Override
            public void onLoadingMessage(String tag) {
                // The config text is stored before loading, so loadCategories and loadTaskList see
                // it when deciding on the special tab.
                specialTypeName = tag;
                if (categories == null) {
                    loadCategories();
                } else {
                    loadTaskList();
                }
                if (RequestHelper.isLoggedIn()) {
                    loadTodayTaskReward();
                }
            }
        });
        ((TabsActivity) activity).requestGuanzhuComment();
        ((TabsActivity) activity).requestGuanzhuTask();

        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"page_game_activity"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                // The value is parsed as JumpDataEntity JSON. The first comma-separated entry of
                // aimIcon is loaded, as an animated GIF when it ends in ".gif". Parse errors are
                // printed and leave the icon unchanged.
                title = tags.get(0);
                try {
                    JumpDataEntity ent = JSON.parseObject(title, JumpDataEntity.class);
                    if (ent != null && StringUtil.isNotBlank(ent.aimIcon)) {
                        String[] icons = ent.aimIcon.split(",");
                        gifContainer.setVisibility(View.VISIBLE);
                        if (!icons[0].endsWith(".gif")) {
                            Glide.with(activity).load(icons[0]).into(gifIcon);
                        } else {
                            Glide.with(activity).asGif().load(icons[0]).into(gifIcon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onTagsError() {
                gifContainer.setVisibility(View.GONE);
            }
        });


        loadNewYearStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: animHandler and shakeAnimation must exist before onRefresh, because
        // the New Year status path posts shake messages and starts the animation.
        ready = true;
        animHandler = new MessageHandler(this);
        onLazyLoad();
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.new_interpolator);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Stops the shake loop and the countdown so neither touches views after they are
        // destroyed.
        animHandler.removeMessages(11005);
        CountdownManager.getInstance().cancelTimer();
        super.onDestroyView();
    }

    // 滚动后按第一个可见任务同步选中的分类
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Selects the category of the first visible task, the reverse of scrollToType.
            int position = categoryLayoutManager.findFirstVisibleItemPosition();
            TaskEntity en = taskAdapter.getItem(position);
            categoryAdapter.selectTypeId(en.typeId);
        }
    };

    public void setTaskCplListener(OnTaskCplListener taskCplListener) {

    }
}
