/*
 * Binds sign-in red-packet day items in a RecyclerView: each row shows an image loaded from
 * entity.img, a day label, and a status icon chosen by signStatus. Rows of view type 0 use this
 * adapter's layout, and every other view type is passed to BaseRcAdapter. Two animators are stored
 * in fields and shared by all holders: anim rotates the red-packet image for status 4, and
 * signAnim bounces the status icon for status 1 on "今天". Because each field holds one animator, at
 * most one of each is tracked at a time. setCleanAnim cancels whichever of the two is running.
 */
package com.belnelin.huluz.adapter.sign;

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
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ItemCallBack;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.sign.SignHongbaoEntity;

public class SignHongbaoApadter extends BaseRcAdapter<SignHongbaoEntity> {
    /**
     * Optional receiver for row taps; it stays null until setItemCallBack is called, and taps are
     * then ignored.
     */
    private ItemCallBack itemCallBack;

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public SignHongbaoApadter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * View type 0 inflates item_sign_hongbao and looks up its four child views once, storing them
     * in the holder so binding never searches the view tree again.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        if (viewType==0){
            View view = mLayoutInflater.inflate(R.layout.item_sign_hongbao, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.img_hongbao = (SimpleDraweeView) view.findViewById(R.id.img_hongbao);
            holder.tv_date = (TextView)view.findViewById(R.id.tv_date);
            holder.img_status = (ImageView)view.findViewById(R.id.img_status);
            mHolder=holder;
        }else {
            mHolder=super.onCreateViewHolder(parent, viewType);
        }
        return mHolder;
    }

    /**
     * Rotation animator for a red-packet image, shared by every holder and reused by startAnim
     * while it targets the same view.
     */
    private ObjectAnimator anim;
    /**
     * Bounce animator for the status icon, shared by every holder and rebuilt on each
     * startAnimSign call.
     */
    private ObjectAnimator signAnim;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs for every view type before dispatch, so each bound row is measured from its content
        // whatever height it had before.
        holder.itemView.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof DataViewHolder){
            final DataViewHolder mHolder = (DataViewHolder) holder;
            final SignHongbaoEntity entity = mDatas.get(position);
            ImageShowder.show(mHolder.img_hongbao, Uri.parse(entity.img));

            // A new listener is set on each bind, so a recycled holder reports the entity and
            // position of its latest bind, not an earlier one.
            mHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 0 rows are not clickable, matching their hidden status icon.
                    if (itemCallBack != null && entity!=null && entity.signStatus!=0){
                        itemCallBack.itemOnClickCallback(entity,position);
                    }
                }
            });
            // When showDay is empty, tv_date is cleared so no text from an earlier bind of this
            // recycled holder remains.
            if (StringUtil.isNotEmpty(entity.showDay)){
                // Only the literal "今天" gets commen_666666; any other non-empty day gets
                // commen_999999.
                if (entity.showDay.equals("今天")){
                    mHolder.tv_date.setTextColor(mActivity.getResources().getColor(R.color.commen_666666));
                }else {
                    mHolder.tv_date.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                }
                mHolder.tv_date.setText(entity.showDay);
            }else {
                mHolder.tv_date.setText("");
            }
            // Status mapping: 0 hides the icon. 1 shows a bouncing icon for "今天" and a different
            // static one otherwise. 2 shows the manzu icon. 3 and 4 show the icon as well.
            if (entity.signStatus==0){
                // INVISIBLE keeps the icon's space in the layout, so rows with and without an icon
                // keep the same geometry.
                mHolder.img_status.setVisibility(View.INVISIBLE);
            }else if (entity.signStatus==1){
                mHolder.img_status.setVisibility(View.VISIBLE);
                if ("今天".equals(entity.showDay)){
                    mHolder.img_status.setImageResource(R.mipmap.qiandao_ic_dianwoqd);
                    startAnimSign(mHolder.img_status);
                }else {
                    mHolder.img_status.setImageResource(R.mipmap.qiandao_ic_dianwobu);
                }
            }else if (entity.signStatus==2){
                mHolder.img_status.setVisibility(View.VISIBLE);
                mHolder.img_status.setImageResource(R.mipmap.qiandao_ic_manzu);
            }else if (entity.signStatus==3){
                mHolder.img_status.setVisibility(View.VISIBLE);
                // Overrides the date color chosen above, so a status-3 row uses commen_666666 even
                // when its day is not "今天".
                mHolder.tv_date.setTextColor(mActivity.getResources().getColor(R.color.commen_666666));
                mHolder.img_status.setImageResource(R.mipmap.qiandao_ic_five);
            }else if (entity.signStatus==4){
                mHolder.img_status.setVisibility(View.VISIBLE);
                mHolder.img_status.setImageResource(R.mipmap.qiandao_ic_manzu);
                // Unlike status 1, this animates the red-packet image, not the status icon.
                startAnim(mHolder.img_hongbao);
            }
        }else{
            super.onBindViewHolder(holder,position);
        }
    }

    /**
     * Rotates 0→30→-30→0 degrees over 500 ms and repeats forever, since -1 is
     * ValueAnimator.INFINITE. A call with a different view cancels the animator and creates a new
     * one for that view; a call with the same view restarts it.
     */
    public void startAnim(View view){
        // A running animator bound to another view is cancelled first; its cancel listener starts
        // a 1 ms animator that puts that view's rotation back to 0.
        if (anim!=null && anim.getTarget()!=view){
            anim.cancel();
            anim=null;
        }
        if (anim==null){
            // With six keyframes spread linearly over 500 ms, each step lasts 100 ms: 0→30, hold
            // at 30, 30→-30, hold at -30, -30→0.
            anim = ObjectAnimator.ofFloat(view, "rotation", new float[]{0,30,30,-30,-30,0});
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(ObjectAnimator.INFINITE);
        }
        anim.start();
        // The listener from an earlier call is replaced by a new one, after start.
        anim.removeAllListeners();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Replaces anim with a one-shot animator that sets rotation back to 0. With repeat
                // count 1 it plays twice, 2 ms in all, and leaves the view at rest.
                anim = ObjectAnimator.ofFloat(view, "rotation", new float[]{0,0});
                anim.setDuration(1);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(1);
                anim.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public void startAnimSign(View view){
        // Bounces up 10 px and back every 900 ms, forever. Each call cancels the previous animator,
        // then builds a new one in signAnim, so only the latest is tracked.
        if (signAnim!=null){
            signAnim.cancel();
        }
        // Three keyframes over 900 ms: 450 ms up by 10 px, then 450 ms back down.
        signAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{0,-10,0});
        signAnim.setDuration(900);
        signAnim.setInterpolator(new LinearInterpolator());
        signAnim.setRepeatCount(ObjectAnimator.INFINITE);
        signAnim.start();
        // The listener is attached to the animator just built, so each animator has exactly one
        // listener.
        signAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Same reset as in startAnim, but for translationY: the view returns to its
                // original vertical position in 1 ms, played twice.
                signAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{0,0});
                signAnim.setDuration(1);
                signAnim.setInterpolator(new LinearInterpolator());
                signAnim.setRepeatCount(1);
                signAnim.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Only running animators are cancelled. Cancelling fires the listener, which starts a short
     * reset animator on the view. The field is then set to null, so the next start call builds a
     * new animator.
     */
    public void setCleanAnim(){
        if (anim!=null && anim.isRunning()){
            anim.cancel();
            anim=null;
        }
        if (signAnim!=null && signAnim.isRunning()){
            signAnim.cancel();
            signAnim=null;
        }
    }


    /**
     * Its fields are filled by onCreateViewHolder after construction, not in the constructor.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private SimpleDraweeView img_hongbao;
        private TextView tv_date;
        private ImageView img_status;
        public DataViewHolder(View view) {
            super(view);
        }
    }
}
