/*
 * Fills and positions guide layouts over anchor views for several screens. Each show method gets a
 * builder from e.b.a.a.a_2.a(activity) and gives it its own string key through d. It registers a
 * listener whose a callback forwards to GuideListener.onGuideNext; for some screens its b callback
 * also stores the controller and hands it to onGuideShow. It then adds one or two pages, built
 * from a layout resource and a d_2 callback that fills the found views and sets their top padding
 * from an anchor's window y coordinate, and finally calls g. The red-envelope guides share mutable
 * state on the singleton: the controller, the recommended-task list, the index and the view fields
 * that bindTui and showNextTui need.
 */
package com.belnelin.huluz.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.b_2;
import com.app.hubert.guide.core.Controller;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoFinishTaskEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.huluz.everydayhongbao.adapter.HongBaoTuiAdapter;
import com.belnelin.huluz.everydayhongbao.callback.PositionCallback;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import e.b.a.a.b.d_2;
import e.b.a.a.b.e_2;

import java.util.List;

/**
 * Single shared instance whose public fields are overwritten by each guide that sets them, so the
 * most recently built red-envelope guide owns the controller, list, index and view references.
 */
public class GuideManager implements AdRewardListener {
	/**
	 * volatile is required by the double-checked locking below: another thread must not see a
	 * reference to a partly built instance.
	 */
	private static volatile GuideManager mInstance;

	/**
	 * The first null check skips the lock once the instance exists; the second, inside the lock,
	 * stops two threads that both saw null from each creating an instance.
	 */
	public static GuideManager getInstance() {
		if (mInstance == null) {
			synchronized (GuideManager.class) {
				if (mInstance == null) {
					mInstance = new GuideManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private GuideManager() {
	}


	/**
	 * Returns a new two-element array, x then y, relative to the window; every caller here uses
	 * only index 1 to compute a top padding.
	 */
	public int[] getLocation(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return location;
	}

	/**
	 * 注册获得指导页
	 */
	public void showRewardGuide(final Activity activity, String name, int rewardCount, final LinearLayout layout,
			final GuideListener listener) {
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d(name);
		// The a callback forwards to onGuideNext, and the b callback casts its controller argument
		// to Controller before passing it on; that cast assumes the object really is a Controller.
		// Both callbacks are skipped silently when listener is null.
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {
                if (listener != null) {
                    listener.onGuideShow((Controller) controller);
                }
            }
        });
		// The int argument is ignored; every show method registers an e_2 with an empty body like
		// this one.
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });
		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		// The banner is scaled to full screen width at a 375:170 ratio, and the content is padded
		// so that it ends just above the anchor layout. For example, on a 1080 px wide screen the
		// height is 1080*170/375 = 489, and an anchor at y = 900 gives a top padding of 411.
		guidePage.q(R.layout.guide_task_give_coin).r(
				new d_2() {
					@SuppressLint("DefaultLocale")
                    @Override
					public void a(View view, b_2 controller) {
						LinearLayout ll_give_coin = view.findViewById(R.id.dismiss_layout);
						TextView tv_coin = view.findViewById(R.id.tv_coin);
						// %d with String.format uses the default locale, which is why the lint
						// warning is suppressed.
						tv_coin.setText(String.format("%d", rewardCount));

						RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
						int imgWidth = ScreenUtil.getScreenWidth(activity);
						// Multiplying before dividing keeps integer precision; dividing 170 by 375
						// first would give 0.
						int imgHeight = imgWidth * 170 / 375;
						ScreenUtil.setViewSize(activity, rl_root, imgWidth, imgHeight);

						ll_give_coin.setPadding(0, getLocation(layout)[1] - imgHeight, 0, 0);
					}
				});
		builder.a(guidePage);
        builder.g();
	}

	/**
	 * 签到指导
	 */
	public void showSignGuide(final Activity activity, float sevenProgress,final RecyclerView rcv, final GuideListener listener) {

		// The b callback here is empty, so onGuideShow is never called and the shared controller
		// field is not updated by this guide.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("commen_sign_guide");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {

            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });
		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.guide_task_sign).r(
				new d_2() {
                    @Override
                    public void a(View view, b_2 controller) {
                        FrameLayout fl_root = view.findViewById(R.id.dismiss_layout);
                        LinearLayout ll_img = (LinearLayout) view.findViewById(R.id.ll_img);
                        int imgWidth = ScreenUtil.getScreenWidth(activity);
                        // Same full-width scaling with a 375:129 ratio; a 1080 px screen gives 371
                        // px.
                        int imgHeight = imgWidth * 129 / 375;
                        ScreenUtil.setViewSize(activity, ll_img, imgWidth, imgHeight);
                        // Progress below 1 leaves the image unselected, and 1 or more selects it:
                        // 0.86 gives false, while 1.0 and anything above give true.
                        if (sevenProgress < 1) {
                            ll_img.setSelected(false);
                        } else {
                            ll_img.setSelected(true);
                        }

						// Places the content 18 dp above the recycler view's top edge in window
						// coordinates.
						fl_root.setPadding(0, getLocation(rcv)[1] - ScreenUtil.dp2px(activity, 18), 0, 0);
                    }
                });
		builder.a(guidePage);
        builder.g();
	}
	
	/**
	 * 详细问答指导页
	 */
	public void showDetailAnswerGuide(final Activity activity, final  MyProgressView tv_progress, boolean isMulti,
										final GuideListener listener) {
		// Only the a callback does anything, and only when listener is non-null.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("detail_answer_one_guide_more");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {

            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });
		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.guide_task_detail_answer).r(
				new d_2() {
                    @Override
                    public void a(View view, b_2 controller) {
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        TextView tv_answers_text = (TextView) view.findViewById(R.id.tv_answers_text);
                        // This guide sizes from getDisplayWidth rather than getScreenWidth, at a
                        // 375:176 ratio; 1080 px gives 506 px.
                        int imwidth = ScreenUtil.getDisplayWidth(activity);
                        int imgHeight = ScreenUtil.getDisplayWidth(activity) * 176 / 375;
                        ScreenUtil.setViewSize(activity, iv_bg, imwidth, imgHeight);
                        // The progress view's pre-string is used only for a multi-answer question
                        // that has a non-blank pre-string. Every other case shows the fixed
                        // start-answering label, and tv_progress is not read when isMulti is
                        // false.
                        if (isMulti) {
                            if (StringUtil.isNotBlank(tv_progress.getPreStr())) {
                                tv_answers_text.setText(tv_progress.getPreStr());
                            } else {
                                tv_answers_text.setText("开始答题");
                            }
                        } else {
                            tv_answers_text.setText("开始答题");
                        }
                    }
                });
		builder.a(guidePage);
        builder.g();
	}
	
	/**
	 * 任务详情步骤指导
	 */
	public void showTaskStepGuide(final Activity activity, String name, final RecyclerView rcv_root,
									TaskEntity taskEntity, TaskAnswerEntity detailAnswerEntity, 
									final GuideListener listener, int currentIndex) {
		// Two pages are added in order before g is called: the step-detail page first, then the
		// description page.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d(name);
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {

            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });
		builder.b(true);
		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.guide_task_task_detail_limit).r(
				new d_2() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void a(View view, b_2 controller) {
                        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.dismiss_layout);
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        TextView tv_current = (TextView) view.findViewById(R.id.tv_found_answers_current);
                        TextView tv_reward = (TextView) view.findViewById(R.id.tv_reward);
                        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                        TextView tv_total = (TextView) view.findViewById(R.id.tv_total);
                        // A null entity or a null or empty adSteps skips all step text. When steps
                        // exist, currentIndex must be a valid index, or the get calls below throw
                        // IndexOutOfBoundsException.
                        if (null != taskEntity && null != taskEntity.adSteps && taskEntity.adSteps.size() > 0) {
                            int stepType = taskEntity.adSteps.get(currentIndex).stepType;
                            // stepType 0, 1 and 2 select the three medal labels; any other value
                            // leaves tv_type with its text from the layout.
                            switch (stepType) {
                                case 0:
                                    tv_type.setText("金牌");
                                    break;
                                case 1:
                                    tv_type.setText("银牌");
                                    break;
                                case 2:
                                    tv_type.setText("铜牌");
                                    break;
                            }
                            tv_current.setText(taskEntity.adSteps.get(currentIndex).stepTime);
                            // Appending "" turns the reward into a String, so the CharSequence
                            // overload of setText is used rather than the int overload that takes
                            // a resource id.
                            tv_reward.setText(taskEntity.adSteps.get(currentIndex).reward + "");
                            // Statuses -2, -1, 1 and 3 share the lock_4 background and t1 colour,
                            // while 0 and 2 use lock_5 and t6; each status sets its own suffix
                            // text. Any other status leaves all three as the layout defines them.
                            switch (taskEntity.adSteps.get(currentIndex).status) {
                                case -2:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_4);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t1));
                                    tv_total.setText(" (未通过)");
                                    break;
                                case -1:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_4);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t1));
                                    tv_total.setText(" (已失败)");
                                    break;
                                case 0:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_5);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t6));
                                    tv_total.setText(" (已失效)");
                                    break;
                                case 1:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_4);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t1));
                                    tv_total.setText(" (已完成)");
                                    break;
                                case 2:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_5);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t6));
                                    tv_total.setText(" (待完成)");
                                    break;
                                case 3:
                                    tv_type.setBackgroundResource(R.drawable.ic_btn_lock_4);
                                    tv_type.setTextColor(activity.getResources().getColor(R.color.text_all_t1));
                                    tv_total.setText(" (今日任务)");
                                    break;
                            }
                        }
                        TextView tv_task_answers_txt = view.findViewById(R.id.tv_des);
                        // With no answer entity, tv_des keeps the text from the layout.
                        if (null != detailAnswerEntity) {
                            tv_task_answers_txt.setText(detailAnswerEntity.qTitle);
                        }
                        int imgWidth = ScreenUtil.getScreenWidth(activity);
                        int imgHeight = imgWidth * 129 / 375;
                        ScreenUtil.setViewSize(activity, iv_bg, ScreenUtil.getScreenWidth(activity), imgHeight);
                        // Unlike the other pages, the top padding is the recycler view's y with no
                        // offset.
                        ll_root.setPadding(0, getLocation(rcv_root)[1], 0, 0);
                    }
                }
		);
		
		builder.a(guidePage);
		
		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage1 = com.app.hubert.guide.model.a_2.o();
		// The second page only scales its background image to the 375:129 ratio.
		guidePage1.q(R.layout.guide_task_task_describtion).r(
				new d_2() {
                    @Override
                    public void a(View view, b_2 controller) {
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        ScreenUtil.setViewSize(activity, iv_bg, ScreenUtil.getScreenWidth(activity),
                                ScreenUtil.getScreenWidth(activity) * 129 / 375);
                    }
                }
		);
		
		builder.a(guidePage1);
        builder.g();
	}


	/**
	 * Assigned in the b callbacks of the five red-envelope guides. The click handlers in
	 * showHongBaoTaskGuide and showHuanyihuanGuide call k on it without a null check, whereas the
	 * handlers registered through guidePage.e check for null first.
	 */
	public com.app.hubert.guide.core.b_2 controller;
	/**
	 * Holds the caller's list reference as assigned by the last red-envelope task or swap guide;
	 * showNextTui cycles through it.
	 */
	public List<TaskTuiListEntity> tuiList;
	/**
	 * Index into tuiList of the entry currently bound to the views.
	 */
	public int currentIndex;

	//切换到下一个推荐任务，到末尾后从头开始
	public void showNextTui() {
		// Steps forward and wraps to the start. With three entries and currentIndex 2, the
		// increment gives 3, which is more than 2, so it resets to 0 and entry 0 is bound. A null
		// or empty list leaves the index and the views unchanged.
		if (null != tuiList && tuiList.size() > 0) {
			currentIndex++;
			if (currentIndex > tuiList.size() - 1) {
				currentIndex = 0;
			}
			bindTui(tuiList.get(currentIndex));
		}
	}

	//绑定推荐任务
	public void bindTui(TaskTuiListEntity tuiEntity) {
		// With a positive addition the bonus row is shown and the displayed reward is reward plus
		// addition, each formatted to 2 places. For example, reward 1.5 and addition 0.3 show 0.3
		// in the bonus text and pass 1.8 for the reward.
		if (tuiEntity.step.addition > 0) {
			bonusLayer.setVisibility(View.VISIBLE);
			additionText.setText(String.format("奖励卡已加%s",
					StringUtil.formatFloatGrouped(tuiEntity.step.addition, 2)));
			rewardText.setText(String.format("任务奖励%s元",
					StringUtil.formatFloatGrouped(tuiEntity.step.reward + tuiEntity.step.addition, 2)));
		} else {
			// Without an addition the bonus row is hidden and the reward is inserted through %s
			// unformatted.
			bonusLayer.setVisibility(View.GONE);
			rewardText.setText(String.format("任务奖励%s元", tuiEntity.step.reward));
		}
		// A blank logo, title or comment leaves that view unchanged, so it keeps whatever it
		// showed before, including the previous entry's value after showNextTui.
		if (StringUtil.isNotBlank(tuiEntity.logo))
			ImageLoader2.load(logoView, Uri.parse(tuiEntity.logo));
		if (StringUtil.isNotBlank(tuiEntity.title))
			titleText.setText(tuiEntity.title);
		if (StringUtil.isNotBlank(tuiEntity.step.comment))
			commentText.setText(tuiEntity.step.comment);
	}

	/**
	 * These views are found afresh in the page callbacks of the two red-envelope task and swap
	 * guides. actionLayout, closeButton and adapter are assigned only by showHongBaoTaskGuide.
	 */
	public LinearLayout actionLayout;
	public View closeButton;
	public SimpleDraweeView logoView;
	public ImageView closeView;
	public TextView titleText;
	public TextView additionText;
	public View bonusLayer;
	public TextView rewardText;
	public TextView commentText;
	public TextView upMoneyText;
	public TextView minMoneyText;
	public TextView forgetText;
	public CustomRecyclerView recyclerView;
	public View container;
	public HongBaoTuiAdapter adapter;
	/***
	 * 展示红包任务指导页
	 */
	@SuppressLint("WrongConstant")
	public void showHongBaoTaskGuide(final Activity activity, final EveryDayHongBaoEntity entity,
									 final View clickView, final View pt_hongbao,
									 int i, List<TaskTuiListEntity> tuiList,
									 List<EveryDayHongBaoHengEntity> datas,
									 final GuideListener listener) {
		// The page callback reads the list from the field but takes the starting index from the
		// parameter i, so both must agree for showNextTui to continue from the bound entry.
		this.tuiList = tuiList;
		this.currentIndex = i;
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("showEveryDayHongbaoHongBaoTask");

		builder.e(new e.b.a.a.b.b_2() {
			@Override
			public void a(b_2 controller) {
				if (listener != null) {
					listener.onGuideNext();
				}
			}

			@Override
			public void b(b_2 controller) {
				// Stored so that the click handlers set up in the page callback can call k on it.
				GuideManager.this.controller = controller;
				if (listener != null) {
					listener.onGuideShow((Controller) controller);
				}
			}
		});

		builder.f(new e_2() {
			@Override
			public void a(int stack) {
			}
		});

		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.hb_guide_task_hongbao_task)
				.r(new d_2() {
					@Override
					public void a(View view, b_2 controller) {
						// 可以在根布局找到控件，做些设置
						int location[] = GuideManager.getInstance().getLocation(clickView);
						GuideManager.getInstance().getLocation(pt_hongbao);

						container = view.findViewById(R.id.ll_root);
						minMoneyText = view.findViewById(R.id.tv_reward);
						recyclerView = view.findViewById(R.id.rcv_root);
						upMoneyText = view.findViewById(R.id.tv_up_money);
						// Without upTaskEx, tv_up_money keeps its layout text.
						EveryDayHongBaoFinishTaskEntity upTaskEx = entity.upTaskEx;
						if (null != upTaskEx) {
							upMoneyText.setText(StringUtil.formatFloatGrouped(upTaskEx.upMoney, 1));
						}
						// Shows the standard money with one decimal place after a ≥ prefix.
						minMoneyText.setText(String.format("≥%s",
								StringUtil.formatFloatGrouped(entity.canReceiveStandardMoney, 1)));

						logoView = view.findViewById(R.id.iv_huanyihuan_logo);
						titleText = view.findViewById(R.id.tv_huanyihuan_title);
						rewardText = view.findViewById(R.id.tv_task_reward);
						bonusLayer = view.findViewById(R.id.lt_append_layout);
						additionText = view.findViewById(R.id.tv_addition);
						forgetText = view.findViewById(R.id.tv_forget);
						closeButton = view.findViewById(R.id.lt_close_button);
						closeView = view.findViewById(R.id.close_view);
						commentText = view.findViewById(R.id.tv_comment);
						actionLayout = view.findViewById(R.id.ll_task_describtion);
						// Step codes sent to the listener: the close button sends 3 and the action
						// layout sends 4, each after calling k on the shared controller;
						// close_view sends 2 and then binds the next recommendation without
						// calling k.
						closeButton.setOnClickListener(v -> {
							GuideManager.this.controller.k();
							if (listener != null) listener.onGuideStep(3);
						});
						closeView.setOnClickListener(v -> {
							if (listener != null) listener.onGuideStep(2);
							showNextTui();
						});
						actionLayout.setOnClickListener(v -> {
							GuideManager.this.controller.k();
							if (listener != null) listener.onGuideStep(4);
						});
						// Places the content 138 dp above the clicked view. For example, at
						// density 3 that is 414 px, so a view at y = 1200 gives a padding of 786.
						container.setPadding(0, location[1] - ScreenUtil.dp2px(activity, 138), 0, 0);

						// The adapter is created on each call, so it uses this call's activity,
						// datas and position callback.
						adapter = new HongBaoTuiAdapter(activity, datas, new PositionCallback() {
							@Override
							public void onPositionSelected(Object object, int position) {
								// Selecting any adapter item behaves like the action layout: k on
								// the shared controller, then step 4; the position and object are
								// ignored.
								GuideManager.this.controller.k();
								if (listener != null) listener.onGuideStep(4);
							}
						});
						recyclerView.setAdapter(adapter);
						if (null != GuideManager.this.tuiList && GuideManager.this.tuiList.size() > 0) {
							// Binds entry i, so i must be a valid index into the list or get
							// throws.
							bindTui(GuideManager.this.tuiList.get(i));
						}
					}
				});
		guidePage.p(false);
		builder.a(guidePage);
		builder.g();
	}

	/***
	 * 展示换一换任务指导页
	 */
	@SuppressLint("WrongConstant")
	public void showHuanyihuanGuide(final Activity activity, final EveryDayHongBaoEntity entity,
									final View clickView, int i,
									List<TaskTuiListEntity> tuiList,
									final GuideListener listener) {
		// Same shared-state setup as the red-envelope task guide; the page callback depends on
		// tuiList and currentIndex being set before it runs.
		this.tuiList = tuiList;
		this.currentIndex = i;
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("showEveryDayHongbaoHuanyihuanTask");

		builder.e(new e.b.a.a.b.b_2() {
			@Override
			public void a(b_2 controller) {
				if (listener != null) {
					listener.onGuideNext();
				}
			}

			@Override
			public void b(b_2 controller) {
				// Stored for the forget-text handler, which calls k on it.
				GuideManager.this.controller = controller;
				if (listener != null) {
					listener.onGuideShow((Controller) controller);
				}
			}
		});

		builder.f(new e_2() {
			@Override
			public void a(int stack) {
			}
		});

		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.hb_guide_task_huanyihuan_task, R.id.iv_close)
				.r(new d_2() {
					@Override
					public void a(View view, b_2 controller) {
						// 可以在根布局找到控件，做些设置
						TextView tv_all_moneys = view.findViewById(R.id.tv_all_moneys);
						TextView tv_origin_money = view.findViewById(R.id.tv_origin_money);
						// The original amount gets the bold strike style from the dialog helper
						// before its text is set.
						TaskDialogHelper.getInstance().setBoldStrike(tv_origin_money);
						TextView tv_long_moneys = view.findViewById(R.id.tv_long_moneys);

						// The big figure shows the current money with one decimal place, while the
						// total below adds the initial money with two decimal places; for example,
						// 3.2 and 5.0 show 3.2 and pass 8.2 for the total.
						tv_all_moneys.setText(StringUtil.formatFloatGrouped(entity.currentReceiveMoney, 1));
						tv_origin_money.setText(String.format("原%s元",
								StringUtil.formatFloatGrouped(entity.currrentInitialMoney, 2)));
						tv_long_moneys.setText(StringUtil.formatFloatGrouped(entity.currentReceiveMoney + entity.currrentInitialMoney, 2));

						container = view.findViewById(R.id.ll_root);
						minMoneyText = view.findViewById(R.id.tv_reward);
						recyclerView = view.findViewById(R.id.rcv_root);
						upMoneyText = view.findViewById(R.id.tv_up_money);
						logoView = view.findViewById(R.id.iv_huanyihuan_logo);
						titleText = view.findViewById(R.id.tv_huanyihuan_title);
						rewardText = view.findViewById(R.id.tv_task_reward);
						bonusLayer = view.findViewById(R.id.lt_append_layout);
						additionText = view.findViewById(R.id.tv_addition);
						forgetText = view.findViewById(R.id.tv_forget);
						closeView = view.findViewById(R.id.close_view);
						commentText = view.findViewById(R.id.tv_comment);
						// In this guide the forget text takes the close button's role: k, then
						// step 3. close_view sends step 2 and advances to the next recommendation.
						forgetText.setOnClickListener(v -> {
							GuideManager.this.controller.k();
							if (listener != null) listener.onGuideStep(3);
						});
						closeView.setOnClickListener(v -> {
							if (listener != null) listener.onGuideStep(2);
							showNextTui();
						});
						int[] location = getLocation(clickView);
						// This layout sits 254 dp above the clicked view.
						container.setPadding(0, location[1] - ScreenUtil.dp2px(activity, 254), 0, 0);
						if (null != GuideManager.this.tuiList && GuideManager.this.tuiList.size() > 0) {
							// This binds entry i, matching currentIndex, so the first showNextTui
							// call moves to i + 1. i must be a valid index into tuiList.
							bindTui(GuideManager.this.tuiList.get(i));
						}
						// The up-money text is set after binding; a null upTaskEx leaves its
						// layout text.
						EveryDayHongBaoFinishTaskEntity upTaskEx = entity.upTaskEx;
						if (null != upTaskEx) {
							upMoneyText.setText(StringUtil.formatFloatGrouped(upTaskEx.upMoney, 1));
						}
					}
				});
		guidePage.p(false);
		builder.a(guidePage);
		builder.g();
	}

	@SuppressLint("WrongConstant")
	public void showHongBaoGuide(final Activity activity, final float canReceive,
								 final View clickView, final View layout, final View cancelBtn,
								 final View confirmBtn, final GuideListener listener) {
		// Buttons in the host screen are wired through guidePage.e: cancel sends step 2, and
		// confirm calls k on the shared controller, when it is set, before sending step 3.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("showEveryDayHongbaoTask");

		builder.e(new e.b.a.a.b.b_2() {
			@Override
			public void a(b_2 controller) {
				if (listener != null) {
					listener.onGuideNext();
				}
			}

			@Override
			public void b(b_2 controller) {
				GuideManager.this.controller = controller;
				if (listener != null) {
					listener.onGuideShow((Controller) controller);
				}
			}
		});

		builder.f(new e_2() {
			@Override
			public void a(int stack) {
			}
		});

		builder.b(true);
		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.e(cancelBtn, new com.app.hubert.guide.model.b_2.a_2()
				.b(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) listener.onGuideStep(2);
					}
				}).a());
		guidePage.e(confirmBtn, new com.app.hubert.guide.model.b_2.a_2()
				.b(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The field is null until some guide's b callback has run, so the check
						// keeps a click that comes earlier from throwing; the step is still
						// reported either way.
						if (null != controller) {
							controller.k();
						}
						if (listener != null) listener.onGuideStep(3);
					}
				}).a());
		guidePage.a(layout);
		guidePage.q(R.layout.hb_guide_task_hongbao)
				.r(new d_2() {
					@Override
					public void a(View view, b_2 controller) {
						// 可以在根布局找到控件，做些设置
						int location[] = getLocation(layout);

						ImageView close = (ImageView) view.findViewById(R.id.iv_close);
						// The close icon calls k on the controller passed to this callback, not on
						// the shared field.
						close.setOnClickListener(v -> {
							controller.k();
						});

						View container = view.findViewById(R.id.ll_root);
						TextView tv = (TextView) view.findViewById(R.id.tv_reward);
						// Shows the receivable amount with two decimal places.
						tv.setText(StringUtil.formatFloatGrouped(canReceive, 2));

						// Places the content 328 dp above the layout's top edge.
						container.setPadding(0, location[1] - ScreenUtil.dp2px(activity, 328), 0, 0);
					}
				});

		guidePage.a(clickView);
		guidePage.p(false);
		builder.a(guidePage);
		builder.g();
	}

	/**
	 * 显示明日继续开
	 */
	@SuppressLint("WrongConstant")
	public void showTorrowOpenGuide(final Activity activity, final View emptyView, final View layout, final View closeBtn, final View cancelBtn, final View confirmBtn,
									final GuideListener listener) {
		// Three host buttons are wired: cancel sends step 2 only, while confirm and close first
		// call k on the shared controller when it is set, then send steps 3 and 4.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("showEveryDayHongbaoTorrowOpen");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {
                GuideManager.this.controller = controller;
                if (listener != null) {
                    listener.onGuideShow((Controller) controller);
                }
            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });

		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.e(cancelBtn, new com.app.hubert.guide.model.b_2.a_2()
				.b(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) listener.onGuideStep(2);
					}
				}).a());
		guidePage.e(confirmBtn, new com.app.hubert.guide.model.b_2.a_2()
				.b(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != controller) {
							controller.k();
						}
						if (listener != null) listener.onGuideStep(3);
					}
				}).a());
		guidePage.e(closeBtn, new com.app.hubert.guide.model.b_2.a_2()
				.b(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != controller) {
							controller.k();
						}
						if (listener != null) listener.onGuideStep(4);
					}
				}).a());

		guidePage.c(emptyView, new com.app.hubert.guide.model.d_2(R.layout.hb_guide_task_torrow_open, Gravity.TOP, 20));
		guidePage.q(R.layout.hb_guide_task_hongbao_torrow_open)
				.r(new d_2() {
					@Override
					public void a(View view, b_2 controller) {
						// 可以在根布局找到控件，做些设置
						View container = view.findViewById(R.id.ll_root);

						// The padding comes from the display height rather than an anchor. For
						// example, a 2000 px display at density 3 gives -(2000 - 720) = -1280.
						container.setPadding(0, -(ScreenUtil.getDisplayHeight(activity) - ScreenUtil.dp2px(activity, 240)), 0, 0);
					}
				});

		guidePage.a(layout);
		guidePage.p(false);
		builder.a(guidePage);
		builder.g();
	}

	@SuppressLint("WrongConstant")
	public void showVideoGuide(final Activity activity, final EveryDayHongBaoEntity resultData,
			final View clickView, final View layout, final View pt_hongbao,
			final GuideListener listener) {
		// Wires one host button, the clicked view, which calls k on the shared controller when it
		// is set and then sends step 1.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("showEveryDayHongbaoVideo");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (listener != null) {
                    listener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {
                GuideManager.this.controller = controller;
                if (listener != null) {
                    listener.onGuideShow((Controller) controller);
                }
            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });

		builder.b(true);

		// 配置引导页和位置
		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.e(clickView, new com.app.hubert.guide.model.b_2.a_2()
            .b(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != controller) {
                        controller.k();
                    }
                    if (listener != null) listener.onGuideStep(1);
                }
            }).a());
		guidePage.a(pt_hongbao);
		guidePage.q(R.layout.hb_guide_task_video)
				.r(new d_2() {
					@SuppressLint("SetTextI18n")
					@Override
					public void a(View view, b_2 controller) {
						// 可以在根布局找到控件，做些设置
						int location[] = getLocation(pt_hongbao);
						ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
						iv_close.setOnClickListener(v -> {
							controller.k();
						});
                        View container = view.findViewById(R.id.ll_root);
						TextView tv_reward = view.findViewById(R.id.tv_reward);
						TextView tv_count = view.findViewById(R.id.tv_count);
						tv_reward.setText(StringUtil.formatFloatGrouped(resultData.currentReceiveMoney, 2));
						// The "" concatenation selects the CharSequence setText overload, not the
						// resource-id one.
						tv_count.setText(resultData.watchVideoCount + "");
						container.setPadding(0, location[1] - ScreenUtil.dp2px(activity, 328), 0, 0);

						TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
						TextView tv_right_action_text = (TextView) view.findViewById(R.id.tv_right_action_text);
						// A new user sees wording for collecting the reward directly; any other
						// user sees wording for unlocking it.
						if (resultData.newUser) {
							tv_show.setText("可直接");
							tv_right_action_text.setText("领取");
						} else {
							tv_show.setText("就能");
							tv_right_action_text.setText("解锁");
						}
					}
				});
		guidePage.a(layout);
		guidePage.p(false);
		builder.a(guidePage);
		builder.g();
	}

	public void showForgetGuide(final Activity activity, final GuideListener guideListener) {
		// Unlike the other guides, the a callback records a flag before notifying.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("guide_forget");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                // The account_guide_forget flag is saved as true each time a runs, before the
                // listener call, even when guideListener is null.
                YdApplication.getInstance().saveBoolean("account_guide_forget", true);
                if (guideListener != null) {
                    guideListener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {

            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });

		builder.b(true);

		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.guide_forget).r(
				new d_2() {
                    @Override
                    public void a(View view, b_2 controller) {
                        LinearLayout ll_all_mengban = (LinearLayout) view.findViewById(R.id.ll_all_mengban);
                        // Top padding equals the status bar height, so the content starts below
                        // it.
                        ll_all_mengban.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
                        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.dismiss_layout);
                        // dismiss_layout is made visible explicitly here.
                        ll_content.setVisibility(View.VISIBLE);
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        ScreenUtil.setViewSize(activity, iv_bg, ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenWidth(activity) * 129 / 375);
                    }
                });
		builder.a(guidePage);
        builder.g();
	}

	public void showCplGonglueGuide(Activity activity, GuideListener guideListener, View targetView) {
		// The b callback is empty, so the shared controller is not set by this guide.
		com.app.hubert.guide.core.a_2 builder = e.b.a.a.a_2.a(activity);
		builder.d("guide_task_cpl_gonglue");
		builder.e(new e.b.a.a.b.b_2() {
            @Override
            public void a(b_2 controller) {
                if (guideListener != null) {
                    guideListener.onGuideNext();
                }
            }

            @Override
            public void b(b_2 controller) {

            }
        });
		builder.f(new e_2() {
            @Override
            public void a(int stack) {
            }
        });

		builder.b(true);

		com.app.hubert.guide.model.a_2 guidePage = com.app.hubert.guide.model.a_2.o();
		guidePage.q(R.layout.guide_task_cpl_gonglue).r(
				new d_2() {
                    @Override
                    public void a(View view, b_2 controller) {
                        LinearLayout ll_all_mengban = (LinearLayout) view.findViewById(R.id.ll_all_mengban);
                        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        RelativeLayout realtive_gonglue = (RelativeLayout) view.findViewById(R.id.realtive_gonglue);
                        int imgWidth = ScreenUtil.getScreenWidth(activity);
                        int imgHeight = imgWidth * 129 / 375;
                        ScreenUtil.setViewSize(activity, iv_bg, imgWidth, imgHeight);
                        // Ends the scaled image at the target view's top edge: target y minus the
                        // 375:129 image height.
                        ll_all_mengban.setPadding(0, getLocation(targetView)[1] - imgHeight, 0, 0);
                        realtive_gonglue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order here is the reverse of the other handlers: step 1 is
                                // reported before k is called on this callback's controller.
                                if (guideListener != null) guideListener.onGuideStep(1);
                                controller.k();
                            }
                        });
                    }
                });
		builder.a(guidePage);
        builder.g();
	}
}
