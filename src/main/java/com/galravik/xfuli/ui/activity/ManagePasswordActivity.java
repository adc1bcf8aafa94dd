/*
 * Runs a three-step payment-password screen: a pager holds three fragments, and the page shown
 * follows whichever radio button in the group is checked, with the group's background changing to
 * match. selectRadioButton moves to a page by checking a button, and the listener does the paging.
 * Pressing back on the third step returns to the second step and clears the third fragment's
 * input; on any other step it leaves the screen. The public static oldPassword and newPassword
 * fields keep their values beyond any one instance of the activity.
 */
package com.galravik.xfuli.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.HomeFragmentPagerAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.fragment.BaseFragment;
import com.galravik.xfuli.ui.fragment.PasswordOneFragment;
import com.galravik.xfuli.ui.fragment.PasswordThreeFragment;
import com.galravik.xfuli.ui.fragment.PasswordTwoFragment;
import com.galravik.xfuli.view.CustomRadioButton;
import com.galravik.xfuli.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ManagePasswordActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_one)
    CustomRadioButton rbOne;
    @BindView(R.id.rb_two)
    CustomRadioButton rbTwo;
    @BindView(R.id.rb_three)
    CustomRadioButton rbThree;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    /**
     * The order of the list matters: the listener maps rb_one, rb_two and rb_three to indices 0, 1
     * and 2, and onBackPressed casts index 2 to PasswordThreeFragment.
     */
    private List<BaseFragment> pages;
    /**
     * Static fields, so a value set here outlives the activity until it is overwritten; both start
     * as empty strings.
     */
    public static String oldPassword="";
    public static String newPassword="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initViews() {
        titleName .setText("支付密码管理");

        pages = new ArrayList<>();
        pages.add(new PasswordOneFragment());
        pages.add(new PasswordTwoFragment());
        pages.add(new PasswordThreeFragment());
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), pages);
        vp.setAdapter(adapter);

        initRadioGroupListener();
    }

    private void initRadioGroupListener() {
        // Both user taps and calls to rg.check, such as the one in selectRadioButton, arrive here.
        // Any other checked id changes neither the background nor the page.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        rg.setBackgroundResource(R.drawable.bg_security1);
                        vp.setCurrentItem(0, true);
                        break;
                    case R.id.rb_two:
                        rg.setBackgroundResource(R.drawable.bg_security2);
                        vp.setCurrentItem(1, true);
                        break;
                    case R.id.rb_three:
                        rg.setBackgroundResource(R.drawable.bg_security3);
                        vp.setCurrentItem(2, true);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The index counts the group's children in layout order, not the pages. Checking the child
     * fires the listener above, which then moves the pager. An index past the last child makes
     * getChildAt return null, and getId then throws.
     */
    public void selectRadioButton(int index) {
        rg.check(rg.getChildAt(index).getId());
    }

    @Override
    public void onBackPressed() {
        if (rg.getCheckedRadioButtonId() == R.id.rb_three) {//第三页时返回到第二页，而不是关闭页面
            // The input is cleared after the step changes, so the third step is empty if the user
            // comes back to it.
            selectRadioButton(1);
            ((PasswordThreeFragment) pages.get(2)).clearInput();
        } else {
            // On the first or second step, the default back handling runs.
            super.onBackPressed();
        }
    }
}
