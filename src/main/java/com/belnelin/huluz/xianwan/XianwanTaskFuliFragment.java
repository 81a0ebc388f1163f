/*
 * Shows welfare activities passed in as JSON below an optional promotional line. onViewCreated
 * parses the key_data argument with Gson into ActivityList items and calls onLazyLoad. onLazyLoad
 * sets up an ActivityListAdapter and asks TaskDialogHelper for one config entry. Both callbacks of
 * that request fill the list, so the rows appear only once the lookup answers.
 */
package com.belnelin.huluz.xianwan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.binding.RecyclerHeaderBinding;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.ClickableLinkSpan;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

import java.util.List;

public class XianwanTaskFuliFragment extends BaseFragment {

    private String data;
    private RecyclerHeaderBinding binding;
    private ActivityListAdapter adapter;

    private List<XianwanBaseResult.ActivityList> activities;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        adapter = new ActivityListAdapter(activity);
        binding.recyclerView.setAdapter(adapter);

        // Only one key is requested, which is why the result is read at index 0 below.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"xianwan_welfareActivity_comment"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> list) {
                // When the entry is blank, the list layout's visibility is left as it was; only
                // the error path hides it.
                if (StringUtil.isNotBlank(list.get(0))) {
                    binding.listLayout.setVisibility(View.VISIBLE);
                    // The string is a placeholder a, then the config text, three spaces and a
                    // seven-character link text; for the comment hi it is a, hi, three spaces,
                    // then 先去看看>>>.
                    String wel_string = "a" + list.get(0) + "   先去看看>>>";
                    SpannableString spannableString_wel = new SpannableString(wel_string);
                    // Indices 0 to 4 cover the placeholder and the first three characters of the
                    // comment, or run into the spaces for a shorter comment; the fixed suffix
                    // keeps the string long enough.
                    spannableString_wel.setSpan(new ForegroundColorSpan(Color.parseColor("#FF752F")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The clickable range is the last seven characters, exactly 先去看看>>>. A click
                    // casts the host activity to TaskDetailXanWanActivity, so this fragment must
                    // be hosted by that activity.
                    spannableString_wel.setSpan(new ClickableLinkSpan(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TaskDetailXanWanActivity) activity).openAwardService();
                        }
                    }), spannableString_wel.toString().length() - 7, spannableString_wel.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The placeholder a is passed to appendDrawable with the surprise drawable and
                    // the sizes from dp2px for 14 and 20.
                    StringUtil.appendDrawable(activity, spannableString_wel, spannableString_wel.toString().substring(0, 1), R.drawable.task_detail_surprise, ScreenUtil.dp2px(activity, 14), ScreenUtil.dp2px(activity, 20));
                    binding.emptyText.setText(spannableString_wel);
                    // LinkMovementMethod lets the text view deliver taps to the clickable span.
                    binding.emptyText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                showActivities(activities);
            }

            @Override
            public void onTagsError() {
                binding.listLayout.setVisibility(View.GONE);
                showActivities(activities);
            }
        });
    }

    public void showActivities(List<XianwanBaseResult.ActivityList> activity_list) {
        if (activity_list != null && activity_list.size() > 0) {
            if (adapter != null) {
                adapter.replaceAll(activity_list);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = RecyclerHeaderBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        data = getArguments().getString("com.belnelin.huluz.key_data");
        activities = new Gson().fromJson(data, new TypeToken<List<XianwanBaseResult.ActivityList>>() {
        }.getType());
        onLazyLoad();
    }
}
