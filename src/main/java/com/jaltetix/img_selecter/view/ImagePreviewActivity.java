/*
 * Pages full-screen through a list of media and lets the user toggle each item into a selection
 * capped at maxSelectNum. start serializes the full list, the current selection, the cap and the
 * start position into the intent with request code 68. initView reads them back, sets the
 * "n/total" title and builds a ViewPager of ImagePreviewFragment pages. bindListeners keeps the
 * title, select icon and done button in step with page changes and taps. Back returns the
 * selection with isDone false and the done button with isDone true; ImagePreviewFragment calls
 * toggleControls on a tap.
 */
package com.jaltetix.img_selecter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.model.LocalMedia;
import com.jaltetix.img_selecter.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {
    private TitleView titleView;
    private ImageView selectIcon;
    private PreviewViewPager viewPager;
    private LinearLayout selectBar;
    private int position;
    private List<LocalMedia> previews = new ArrayList<>();
    private List<LocalMedia> selectedList = new ArrayList<>();
    private boolean controlsVisible = true;
    private int maxSelectNum;

    /**
     * The casts require ArrayList instances, or a ClassCastException is thrown, and LocalMedia
     * must be Serializable to go into the intent.
     */
    public static void start(Activity activity, List<LocalMedia> allMedias, List<LocalMedia> selected, int maxSelectNum, int previewPosition) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("previewList", (ArrayList) allMedias);
        intent.putExtra("previewSelectList", (ArrayList) selected);
        intent.putExtra("position", previewPosition);
        intent.putExtra("maxSelectNum", maxSelectNum);
        activity.startActivityForResult(intent, 68);
    }


    public void initView() {
        previews = (List<LocalMedia>) getIntent().getSerializableExtra("previewList");
        selectedList = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        // Without extras the cap defaults to 9 and the position to 1.
        maxSelectNum = getIntent().getIntExtra("maxSelectNum", 9);
        position = getIntent().getIntExtra("position", 1);
        //获取选择框图标
        selectIcon = findViewById(R.id.iv_select);
        //获取下方选择框
        selectBar = findViewById(R.id.select_bar_layout);

        //获取标题
        titleView = findViewById(R.id.v_title);
        // Shows a one-based counter: position 2 in a list of 10 gives "3/10".
        titleView.setTitle((position + 1) + "/" + previews.size());
        updateDoneButton();
        updateSelectIcon(position);

        //获取viewPager
        viewPager = findViewById(R.id.preview_pager);
        // Fragments are built from previews and selectedList, so both must be read from the intent
        // before the pager is set up.
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initView();
        bindListeners();
    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return previews.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImagePreviewFragment.newInstance(previews.get(position).getPath());
        }
    }

    /**
     * Compares by path rather than identity, because the lists arrive as separate deserialized
     * objects.
     */
    public boolean isSelected(LocalMedia preview) {
        for (LocalMedia select : selectedList) {
            if (select.getPath().equals(preview.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns selectedList as "outputList" whether or not the user finished, so the caller can
     * keep changes made before backing out.
     */
    public void finishWithResult(boolean isDone) {
        Intent intent = new Intent();
        intent.putExtra("outputList", (ArrayList) selectedList);
        intent.putExtra("isDone", isDone);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void updateSelectIcon(int position) {
        selectIcon.setSelected(isSelected(previews.get(position)));
    }

    public void updateDoneButton() {
        // With nothing selected the button is disabled and reads "完成". Otherwise it shows the
        // count and cap through done_num, such as "2" and "9".
        boolean enabled = selectedList.size() != 0;
        titleView.setRightEnable(enabled);
        if (enabled) {
            titleView.setRightText(getString(R.string.done_num, "" + selectedList.size(), "" + maxSelectNum));
        } else {
            titleView.setRightText("完成");
        }
    }

    public void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                titleView.setTitle((position + 1) + "/" + previews.size());
                updateSelectIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置titleView的监听器
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finishWithResult(false);
            }
        });
        //设置下方选择栏点击事件
        selectBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is flipped first and then reverted if the cap blocks it. Example with
                // maxSelectNum 9 and 9 selected: selecting a tenth is refused with a toast, while
                // deselecting still works because selected is false.
                boolean selected = !selectIcon.isSelected();
                selectIcon.setSelected(selected);
                //最大张数控制
                if (selectedList.size() >= maxSelectNum && selected) {
                    Toast.makeText(ImagePreviewActivity.this, getString(R.string.message_max_num, "" + maxSelectNum), Toast.LENGTH_LONG).show();
                    selectIcon.setSelected(false);
                } else {
                    // Uses the pager's current item, not the captured position, so the toggle
                    // always applies to the page on screen.
                    LocalMedia selectMedia = previews.get(viewPager.getCurrentItem());
                    if (!selected) {
                        //已经有了，删除选择，
                        for (LocalMedia selectedMedia : selectedList) {
                            if (selectedMedia.getPath().equals(selectMedia.getPath())) {
                                // The break right after remove ends the loop before the iterator
                                // runs again, which avoids a ConcurrentModificationException.
                                selectedList.remove(selectedMedia);
                                break;
                            }
                        }
                    } else {
                        //没选中，添加到选择里面
                        selectedList.add(selectMedia);
                    }
                    // Runs only when the selection may have changed, so the label stays in step
                    // with selectedList.
                    updateDoneButton();
                }
            }
        });

        //设置完成的监听
        titleView.setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the same list as back, flagged as done.
                finishWithResult(true);
            }
        });
    }

    /**
     * The first call hides both bars, and the next shows them again.
     */
    public void toggleControls() {
        titleView.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
        selectBar.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
        controlsVisible = !controlsVisible;
    }
}
