/*
 * Lists the user's bound cards. CardBannerPresenter loads them and returns results through the
 * CardListView callbacks, and the state layout switches between loading, empty, error and content.
 * Taps inside an item open a card detail screen, or a shopping or movie link through
 * openWelfareLink, which starts only URLs containing the welfare prefix. Adding a card starts
 * BindNewCardActivity, and a successful result triggers a reload. Banner callbacks do nothing
 * here.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.MyCardAdapter;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.CardBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.CardBannerPresenter;
import com.galravik.xfuli.ui.activity.contract.CardListView;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.StateLayout;

import java.util.List;

public class MyCardActivity extends BaseActivity implements CardListView {

    /**
     * This code is matched in onActivityResult to recognise the bind-card result.
     */
    private static final int REQUEST_BIND_CARD = 124;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    private List<CardBean> cards;
    private MyCardAdapter adapter;
    /**
     * It is assigned in newPresenter; initViews and the refresh and result paths call loadCards on
     * it.
     */
    private CardBannerPresenter presenter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    /**
     * The presenter is stored in a field as well as returned, so this class can call its
     * card-loading method directly.
     */
    protected CardBannerPresenter newPresenter() {
        presenter = new CardBannerPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        titleName.setText("卡包");
        //加载数据
        presenter.loadCards();
        stateLayout.showLoading();

        initRecyclerView();
        initRefreshListener();
    }


    // 点击刷新
    private void initRefreshListener() {
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                // 加载数据
                presenter.loadCards();
            }
        });
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // cards is still unset here; the list is filled later by showCards through setNewData.
        adapter = new MyCardAdapter(cards);
        rv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_card_root:
                        //点击了根布局，需要根据不同的位置，来传递不同的参数。
                        int type = position % 3;
                        //跳转页面
                        Intent intent = new Intent(MyCardActivity.this, CardInformationActivity.class);
                        //传递数据
                        intent.putExtra("card_bean", cards.get(position));
                        // type cycles 0, 1, 2 by list position. For example, position 4 gives 4 %
                        // 3 = 1.
                        intent.putExtra("card_type", type);
                        //开启
                        startActivity(intent);
                        break;

                    case R.id.tv_to_shopping:
                        // A goods URL without the welfare prefix is silently ignored by
                        // openWelfareLink.
                        openWelfareLink(cards.get(position).getGoods_url());
                        break;

                    case R.id.tv_to_movie:
                        User user = UserUtils.getUser();
                        // 先拿到加密的手机号码
                        String mobile_encrypted = user.getUserinfo().getMobile_encrypted();
                        String movies_url = cards.get(position).getMovies_url();
                        // The encrypted mobile value is appended to movies_url as is, with no
                        // separator or encoding. The prefix check in openWelfareLink runs on the
                        // combined string.
                        String totalUrl = movies_url + mobile_encrypted;
                        openWelfareLink(totalUrl);
                        break;
                }
            }
        });
    }

    /**
     * Only URLs containing the app's welfare prefix are opened; any other URL is ignored
     * without feedback.
     */
    public void openWelfareLink(String url) {

        // This is a substring test, so the prefix may appear anywhere in the URL. A null url
        // throws here.
        if (url.contains("welfare://app.example/")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Clearing the component makes Android resolve the intent by its action and data.
            intent.setComponent(null);
            // MATCH_DEFAULT_ONLY limits results to activities that can handle an implicit
            // startActivity. GET_RESOLVED_FILTER also fills in the matching intent filter for each
            // result.
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
            // Pins the first matching activity so no chooser appears; with no match nothing could
            // open the link, so nothing is started.
            if (resolveInfoList.size() > 0) {
                // 指定具体的组件
                intent.setClassName(
                        resolveInfoList.get(0).activityInfo.packageName,
                        resolveInfoList.get(0).activityInfo.name
                );
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.ll_new_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.title_back:
                finish();
                break;
            // 添加新卡
            case R.id.ll_new_card:
                Intent intent = new Intent(this, BindNewCardActivity.class);
                // The result comes back in onActivityResult under REQUEST_BIND_CARD.
                startActivityForResult(intent, REQUEST_BIND_CARD);
                break;
        }
    }


    @Override
    public void showCards(List<CardBean> cards) {
        // An empty or null result shows the hint but leaves the cards field and the adapter as
        // they were.
        if (cards == null || cards.size() == 0) {
            stateLayout.showEmptyHint("您还没有绑定卡片呢");
        } else {
            stateLayout.showContent();
            // The field is kept in step with the adapter, because item clicks index into it by
            // position.
            this.cards = cards;
            adapter.setNewData(this.cards);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // A tap on refresh in the error state calls loadCards again through the listener set in
        // initRefreshListener.
        stateLayout.showErrorHint(msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * Banners from the shared presenter interface are not used on this screen.
     */
    @Override
    public void showBanners(List<Banner> bannerList) {

    }

    @Override
    public void showBannerError(int code, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind, or a result for any other request, leaves the list unchanged.
        if (requestCode == REQUEST_BIND_CARD && resultCode == RESULT_OK) {
            stateLayout.showLoading();

            // 重新加载数据
            presenter.loadCards();
        }
    }
}
