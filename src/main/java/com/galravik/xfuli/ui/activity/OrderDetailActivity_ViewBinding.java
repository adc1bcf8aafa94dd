/*
 * Looks up the order detail screen's views under a given root and stores them in
 * OrderDetailActivity's fields, wiring five of them to the activity's single onViewClicked
 * handler. The one-argument constructor uses the window's decor view as the root and delegates to
 * the two-argument one, which does every lookup in a fixed order. unbind reverses this: it clears
 * the target reference first, nulls every assigned field, then removes the click listeners from
 * the five views it kept. A second unbind call throws because target is then null.
 */
package com.galravik.xfuli.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.StateLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind detects that
     * the bindings were already released.
     */
    private OrderDetailActivity target;

    /**
     * This and the four View fields below keep the clickable views so unbind can still remove
     * their listeners after the activity's own fields have been nulled.
     */
    private View titleBackView;

    private View cancelOrderView;

    private View payNowView;

    private View logisticsInfoView;

    private View customerServiceView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the whole window's decor view as the search root, so every id looked up below must
        // exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source holds no view with this id; the descriptive string
        // goes into that error message, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the field description if
        // the type differs.
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views forward to this same onViewClicked and pass the clicked
                // view, so the handler has to tell them apart by that view.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check above, for views that need
        // no listener.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvGoodsPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_pay_price, "field 'tvGoodsPayPrice'", TextView.class);
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.rlBotton = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_botton, "field 'rlBotton'", RelativeLayout.class);
        target.tvTakeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_name, "field 'tvTakeGoodsName'", TextView.class);
        target.tvTakeGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_phone, "field 'tvTakeGoodsPhone'", TextView.class);
        target.tvTakeGoodsAddres = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_addres, "field 'tvTakeGoodsAddres'", TextView.class);
        target.tvCopePrice = Utils.findRequiredViewAsType(source, R.id.tv_cope_price, "field 'tvCopePrice'", TextView.class);
        // The local variable view is reused for each clickable view; it is copied into its own
        // field before being overwritten by the next lookup.
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
        target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
        payNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
        target.rlHasAddres = Utils.findRequiredViewAsType(source, R.id.rl_has_addres, "field 'rlHasAddres'", RelativeLayout.class);
        target.tvDetailOrderId = Utils.findRequiredViewAsType(source, R.id.tv_detail_orderid, "field 'tvDetailOrderId'", TextView.class);
        target.tvDetialCarteTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_caretetime, "field 'tvDetialCarteTime'", TextView.class);
        target.tvDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_paytime, "field 'tvDetailPayTime'", TextView.class);
        target.rlAddres = Utils.findRequiredViewAsType(source, R.id.rl_addres, "field 'rlAddres'", RelativeLayout.class);
        target.tvFilmCood = Utils.findRequiredViewAsType(source, R.id.tv_film_cood, "field 'tvFilmCood'", TextView.class);
        target.rlByExpressService = Utils.findRequiredViewAsType(source, R.id.rl_by_express_service, "field 'rlByExpressService'", RelativeLayout.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.rlGetTicketInfo = Utils.findRequiredViewAsType(source, R.id.rl_get_ticket_info, "field 'rlGetTicketInfo'", RelativeLayout.class);
        target.rlCardCood = Utils.findRequiredViewAsType(source, R.id.rl_card_cood, "field 'rlCardCood'", RelativeLayout.class);
        target.rlTimeRemark = Utils.findRequiredViewAsType(source, R.id.rl_time_remark, "field 'rlTimeRemark'", RelativeLayout.class);
        target.tvTakeGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_time, "field 'tvTakeGoodsTime'", TextView.class);
        target.recyclerViewCardCood = Utils.findRequiredViewAsType(source, R.id.recyclerview_card_cood, "field 'recyclerViewCardCood'", RecyclerView.class);
        target.rlLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rl_logistics_info, "field 'rlLogisticsInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo' and method 'onViewClicked'");
        target.tvLogisticsInfo = Utils.castView(view, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
        logisticsInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_caard_phone, "field 'tvCardPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cumstomer_service, "field 'ivCumstomerService' and method 'onViewClicked'");
        target.ivCumstomerService = Utils.castView(view, R.id.iv_cumstomer_service, "field 'ivCumstomerService'", ImageView.class);
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlUsetPhone = Utils.findRequiredViewAsType(source, R.id.rl_user_phone, "field 'rlUsetPhone'", RelativeLayout.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.rlRemainTimes = Utils.findRequiredViewAsType(source, R.id.rl_remain_times, "field 'rlRemainTimes'", RelativeLayout.class);
        target.tvRemainsTiems = Utils.findRequiredViewAsType(source, R.id.tv_remains_times, "field 'tvRemainsTiems'", TextView.class);
        // rv, recyclerViewCardCood and rvPayInfo all share the RecyclerView type, so the type
        // check cannot catch two of their ids being swapped.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.rlPayinfo = Utils.findRequiredViewAsType(source, R.id.rl_payinfo_list, "field 'rlPayinfo'", RelativeLayout.class);
        target.rvPayInfo = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rvPayInfo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared so the nulling below can still reach the
        // activity.
        OrderDetailActivity target = this.target;
        // Guards against a second unbind: after the first call this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, releasing the activity's
        // references into the view tree.
        target.titleBack = null;
        target.titleName = null;
        target.tvOrderState = null;
        target.tvGoodsPayPrice = null;
        target.tvExpressPrice = null;
        target.rlBotton = null;
        target.tvTakeGoodsName = null;
        target.tvTakeGoodsPhone = null;
        target.tvTakeGoodsAddres = null;
        target.tvCopePrice = null;
        target.tvCancelOrder = null;
        target.tvPayNow = null;
        target.stateLayout = null;
        target.rlHasAddres = null;
        target.tvDetailOrderId = null;
        target.tvDetialCarteTime = null;
        target.tvDetailPayTime = null;
        target.rlAddres = null;
        target.tvFilmCood = null;
        target.rlByExpressService = null;
        target.tvOrderPrice = null;
        target.rlGetTicketInfo = null;
        target.rlCardCood = null;
        target.rlTimeRemark = null;
        target.tvTakeGoodsTime = null;
        target.recyclerViewCardCood = null;
        target.rlLogisticsInfo = null;
        target.tvLogisticsInfo = null;
        target.tvCardPhone = null;
        target.ivCumstomerService = null;
        target.rlUsetPhone = null;
        target.tvUserPhone = null;
        target.rlRemainTimes = null;
        target.tvRemainsTiems = null;
        target.rv = null;
        target.svContent = null;
        target.rlPayinfo = null;
        target.rvPayInfo = null;

        // Listeners are detached through the retained views, not through target's fields, because
        // those fields were just nulled; each anonymous listener captured target, so leaving it
        // attached would keep the activity reachable from the views.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        payNowView.setOnClickListener(null);
        payNowView = null;
        logisticsInfoView.setOnClickListener(null);
        logisticsInfoView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
