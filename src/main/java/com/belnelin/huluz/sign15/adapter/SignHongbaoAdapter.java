/*
 * Binds reward entries, each with a showDay label, to a RecyclerView and animates their icons.
 * Each bind loads the entry image, sets the day label and its colour, picks the status icon from
 * signStatus, and forwards taps on non-zero statuses to an ItemClickListener. The two animator
 * fields are shared by all rows, so only one float and one rotation animator are held at a time.
 * Rebinding a holder cancels the float if it targets that holder's icon, and cancelAnimations
 * stops both running animators.
 */
package com.belnelin.huluz.sign15.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;

public class SignHongbaoAdapter extends EntityAdapter<SignHongbaoEntity> {
    /**
     * Set through setListener. While it is null, taps do nothing.
     */
    private ItemClickListener listener;

    /**
     * Built once by startRotationAnimation. Its cancel listener later swaps in a short reset
     * animator.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Replaced on each startFloatAnimation call, and compared against the icon of every holder
     * being bound.
     */
    private ObjectAnimator translationAnimator;

    public SignHongbaoAdapter(Activity activity) {
        super(activity);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * The animator is built only while the field is null. After that, each call restarts whatever
     * animator the field holds, and the view argument is only used when building.
     */
    public void startRotationAnimation(final View view) {
       if (rotationAnimator == null) {
           // The six values over 500 ms make five 100 ms steps: swing to 30 degrees, hold, swing
           // to -30, hold, then return to 0.
           rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f,30f, 30f, -30f, -30f, 0f);
           rotationAnimator.setDuration(500);
           rotationAnimator.setInterpolator(new LinearInterpolator());
           // With INFINITE repeats the animation ends only through cancel, which is why the
           // resting angle is restored in onAnimationCancel.
           rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
       // The listener is added once, when the animator is built.
       rotationAnimator.addListener(new Animator.AnimatorListener() {
           @Override
           public void onAnimationStart(Animator animator) {

           }

           @Override
           public void onAnimationEnd(Animator animator) {

           }

           @Override
           public void onAnimationCancel(Animator animator) {
               // reset the view back to its resting angle
               rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 0f);
               rotationAnimator.setDuration(1);
               rotationAnimator.setInterpolator(new LinearInterpolator());
               rotationAnimator.setRepeatCount(1);
               rotationAnimator.start();
           }

           @Override
           public void onAnimationRepeat(Animator animator) {

           }
       });
       }
        rotationAnimator.start();
    }
    /**
     * Cancels the animator from the previous call, then builds a new one and replaces the field,
     * so cancelAnimations can stop the one still running.
     */
    public void startFloatAnimation(final View view) {

        // Cancelling fires the old animator's onAnimationCancel, if it has one. That resets its
        // view's translationY to 0 and stores a reset animator, which the next line overwrites.
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        // The icon rises 10 pixels over 450 ms and sinks back over the next 450 ms, looping
        // without end.
        translationAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -10f,0f);
        translationAnimator.setDuration(900);
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimator.start();
        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // reset the view back to its resting position
                translationAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
                translationAnimator.setDuration(1);
                translationAnimator.setInterpolator(new LinearInterpolator());
                translationAnimator.setRepeatCount(1);
                translationAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_sign_hongbao_layout, parent, false);
            SignViewHolder viewHolder = new SignViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.avatar = view.findViewById(R.id.avatar_2);
            viewHolder.dayText = view.findViewById(R.id.tv_day);
            viewHolder.statusIcon = view.findViewById(R.id.img_status);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The height is reset to WRAP_CONTENT on every holder, including those the superclass
        // binds, before the type check.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof SignViewHolder) {
            final SignViewHolder theViewHolder = (SignViewHolder) holder;
           final SignHongbaoEntity entity = items.get(position);

            ImageLoader2.load(theViewHolder.avatar, Uri.parse(entity.img));

            theViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are forwarded only when signStatus is non-zero. The position passed is
                    // the one captured at bind time.
                    if (listener != null && entity != null && entity.signStatus != 0) {
                        listener.onItemClick(entity, position);
                    }
                }
            });

            //时间文字颜色
            if (StringUtil.isNotBlank(entity.showDay)) {
                // A label equal to the fixed string gets the red colour, and any other non-blank
                // label gets the title colour. A blank label leaves both the text and the colour
                // as they were.
                if (entity.showDay.equals("今天")) {
                    theViewHolder.dayText.setTextColor(activity.getResources().getColor(R.color.red_color));
                } else {
                    theViewHolder.dayText.setTextColor(activity.getResources().getColor(R.color.sign_title_color));
                }
                theViewHolder.dayText.setText(entity.showDay);
            }
            // Statuses 3 and 4 show the icon as well.
            if (translationAnimator != null && translationAnimator.getTarget() == theViewHolder.statusIcon) {
                // A recycled holder's icon may still be floating from its previous row. Cancelling
                // snaps it back to translationY 0 before the new status is applied.
                translationAnimator.cancel();
            }
            int status = entity.signStatus;
            //状态
            if (status == 0) {
                theViewHolder.statusIcon.setVisibility(View.INVISIBLE);
            } else if (status == 1) {
                 theViewHolder.statusIcon.setVisibility(View.VISIBLE);
                // A null showDay is treated as not today here.
                if ("今天".equals(entity.showDay)) {
                    theViewHolder.statusIcon.setImageResource(R.drawable.sign_dg);
                    // This replaces the shared float animator, so a float running on another row
                    // is cancelled and reset first.
                    startFloatAnimation(theViewHolder.statusIcon);
                } else {
                    theViewHolder.statusIcon.setImageResource(R.drawable.sign_ling);
                }

            } else if (status == 2) {
                theViewHolder.statusIcon.setVisibility(View.VISIBLE);
                theViewHolder.statusIcon.setImageResource(R.drawable.sign_lingqu);

            } else if (status == 3) {
                // Status 3 forces the red day colour, overriding the colour chosen from the label
                // above.
                theViewHolder.dayText.setTextColor(activity.getResources().getColor(R.color.red_color));
                theViewHolder.statusIcon.setVisibility(View.VISIBLE);
                theViewHolder.statusIcon.setImageResource(R.drawable.sign_yiling);

            } else if (status == 4) {
                theViewHolder.statusIcon.setVisibility(View.VISIBLE);
                theViewHolder.statusIcon.setImageResource(R.drawable.sign_lingqu);
                // The rotation targets the avatar, not the status icon.
                startRotationAnimation(theViewHolder.avatar);
            } else if (status == -1) {
                theViewHolder.statusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void cancelAnimations() {
        // cancel runs onAnimationCancel at once, which starts a reset animator and stores it in
        // the field. Nulling the field afterwards drops only that reference, while the reset still
        // runs. Animators that are not running are left in place.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
    }

    public class SignViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView avatar;
        private TextView dayText;
        private ImageView statusIcon;

        public SignViewHolder(View itemView) {
            super(itemView);
        }
    }
}
