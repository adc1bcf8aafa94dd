/*
 * Renders the order list, one order per row, showing its number, its status text from
 * toStatusText, the paid price and the number of lines. Orders with more than one line get a
 * horizontal strip of goods images. Single-line orders get a goods, film or show block, chosen by
 * the goods type of their first line. The status then decides which action buttons appear, and
 * clicks on the row and its buttons go to the hosting activity, which also receives image taps
 * from the inner strip. updateOrder swaps in a refreshed order at a known position.
 */
package com.galravik.xfuli.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.OrderListBean;
import com.galravik.xfuli.ui.activity.OrderListActivity;
import com.galravik.xfuli.utils.DateUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.PriceUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    /**
     * The hosting screen, handed to every inner goods strip as its child-click listener.
     */
    OrderListActivity activity;

    public OrderListAdapter(OrderListActivity activity, @Nullable List<OrderListBean> data) {
        super(R.layout.item_order_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {

        bindOrder(helper, item);

    }

    protected void bindOrder(BaseViewHolder helper, OrderListBean item) {
        // Rows with a null or empty detail list are left unbound, because every later step reads
        // detail.get(0).
        if (item.getDetail() != null && item.getDetail().size() > 0) {
            // This row's layout position at bind time; the inner strip reports it back when one of
            // its images is tapped.
            int position = helper.getLayoutPosition();
            List<OrderListBean.DetailBean> detail = item.getDetail();
            String status = item.getStatus();
            ImageView iv_goods_image = helper.getView(R.id.iv_goods_image);//商品图
            ImageView iv_film_image = helper.getView(R.id.iv_film_image);//电影图
            TextView tv_cancel_order = helper.getView(R.id.tv_cancel_order);//取消订单
            TextView tv_bay_again = helper.getView(R.id.tv_bay_again);//再次购买
            TextView tv_dispose_order = helper.getView(R.id.tv_dispose_order);//处理订单
            TextView tv_pay_now = helper.getView(R.id.tv_pay_now);//立即支付
            TextView tv_goods_detail = helper.getView(R.id.tv_to_detail);//查看详情

            TextView tv_goods_time = helper.getView(R.id.tv_goods_size_time);//开场时间 有效期
            TextView tv_film_cinema = helper.getView(R.id.tv_film_cinema);//电影院 场馆
            TextView tv_film_seat = helper.getView(R.id.tv_film_seat);//座位号
            TextView tv_express = helper.getView(R.id.tv_express);//快递

            RelativeLayout rl_goods_info_list = helper.getView(R.id.rl_goods_info_list);//多个商品
            RelativeLayout rl_goods_info_single = helper.getView(R.id.rl_goods_info_single);//一个商品
            RecyclerView recyclerview = helper.getView(R.id.rv);
            // The count shows how many detail lines the order has, not their summed quantity.
            helper.setText(R.id.tv_order_mb, item.getId())
                    .setText(R.id.tv_order_state, toStatusText(status))
                    .setText(R.id.tv_pay_price, "" + PriceUtils.formatPrice(item.getPay_price()))
                    .setText(R.id.tv_pay_count, "" + detail.size());
            // The first line's goods type stands for the whole order: "4" gets the film layout,
            // "3" the venue-and-dates layout, and anything else the plain goods layout.
            String goods_type = detail.get(0).getGoods_type();
            // Film orders show no freight line; every other type shows the postage followed by 点.
            // The line is set on every path because rows are reused.
            if (goods_type != null && goods_type.equals("4")) {
                tv_express.setVisibility(View.GONE);
            } else {
                if ("3".equals(goods_type)) {
                    tv_express.setVisibility(View.VISIBLE);
                    tv_express.setText("运费: " + item.getPostage() + "点");
                } else {
                    tv_express.setVisibility(View.VISIBLE);
                    tv_express.setText("运费: " + item.getPostage() + "点");
                }
            }
            // With more than one line, the single-goods block is made invisible rather than gone,
            // so it keeps its space in the layout while the strip is shown.
            if (detail.size() > 1) {
                rl_goods_info_single.setVisibility(View.INVISIBLE);
                rl_goods_info_list.setVisibility(View.VISIBLE);
                recyclerview.setNestedScrollingEnabled(false);
                recyclerview.setHasFixedSize(true);
                // The strip gets a new horizontal layout manager and adapter on each bind, so a
                // reused row never keeps another order's goods.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerview.setLayoutManager(layoutManager);
                // The inner adapter gets this row's position, so a tap on any of its images
                // identifies the order rather than the image.
                final OrderListGoosdsAdapter goodsAdapter = new OrderListGoosdsAdapter(detail, position);
                goodsAdapter.setOnChildClickListener(activity);
                recyclerview.setAdapter(goodsAdapter);
            } else {
                rl_goods_info_list.setVisibility(View.INVISIBLE);
                rl_goods_info_single.setVisibility(View.VISIBLE);
                // With one line, its name, unit price and quantity fill the single block, and the
                // goods type picks the image view and the extra lines.
                OrderListBean.DetailBean detailBean = detail.get(0);
                helper.setText(R.id.tv_goods_name, detailBean.getGoods_name())
                        .setText(R.id.tv_goods_price, PriceUtils.formatPrice(detailBean.getGoods_price()) + "点")
                        .setText(R.id.tv_goods_count, "x" + PriceUtils.formatPrice(detailBean.getNumber()));
                // Every branch below sets the visibility of both images and of the cinema, seat
                // and freight lines, since a reused row may last have shown a different type.
                if (goods_type != null && goods_type.equals("4")) {
                    ImageLoader.loadImage(mContext, detailBean.getList_pic(), R.drawable.default_image_bg, iv_film_image, 15);
                    tv_film_cinema.setVisibility(View.VISIBLE);
                    tv_film_seat.setVisibility(View.VISIBLE);
                    iv_film_image.setVisibility(View.VISIBLE);
                    iv_goods_image.setVisibility(View.GONE);
                    tv_express.setVisibility(View.GONE);
                    // Film orders read show time, cinema and seat from the order's ticket info,
                    // which must be non-null for type "4".
                    OrderListBean.TicketInfoBean ticket_info = item.getTicket_info();
                    tv_goods_time.setText(ticket_info.getShow_time());
                    tv_film_cinema.setText(ticket_info.getCinema_name());
                    // A cinema name gets one line here; the venue case below allows two.
                    tv_film_cinema.setLines(1);
                    tv_film_seat.setText(ticket_info.getSeat_info());
                } else if ("3".equals(goods_type)) {
                    ImageLoader.loadImage(mContext, detailBean.getList_pic(), R.drawable.default_image_bg, iv_film_image, 15);
                    tv_film_cinema.setVisibility(View.VISIBLE);
                    tv_film_seat.setVisibility(View.GONE);
                    iv_film_image.setVisibility(View.VISIBLE);
                    iv_goods_image.setVisibility(View.GONE);
                    tv_express.setVisibility(View.VISIBLE);
                    // Show orders take the date range from the order itself: the start date in dot
                    // format, a dash, then the end date as month and day.
                    tv_goods_time.setText(DateUtils.formatDate(item.getStart_date(), DateUtils.dateDotFormat) + "-"
                            + DateUtils.formatDate(item.getEnd_date(), DateUtils.monthDayFormat));
                    tv_film_cinema.setText(item.getVenue_name());
                    tv_film_cinema.setLines(2);
                } else {
                    ImageLoader.loadImage(mContext, detailBean.getList_pic(), R.drawable.default_image_bg, iv_goods_image, 15);
                    iv_film_image.setVisibility(View.GONE);
                    iv_goods_image.setVisibility(View.VISIBLE);
                    tv_express.setVisibility(View.VISIBLE);
                    tv_film_cinema.setVisibility(View.GONE);
                    tv_film_seat.setVisibility(View.GONE);
                    // For plain goods the time line carries the specifications description.
                    tv_goods_time.setText(detailBean.getSpecifications_desc());
                }
            }
            // The status must be non-null, since equals is called on it. "0" offers handling and
            // paying, "97" shows only the cancel-order view, and "98", "4" and every other status
            // show only the detail link. Each branch sets all five buttons, so a reused row drops
            // the previous order's buttons.
            if (status.equals("0")) {//未支付
                tv_cancel_order.setVisibility(View.GONE);
                tv_bay_again.setVisibility(View.GONE);
                tv_goods_detail.setVisibility(View.GONE);
                tv_dispose_order.setVisibility(View.VISIBLE);
                tv_pay_now.setVisibility(View.VISIBLE);
            } else if (status.equals("97")) {//已取消
                tv_dispose_order.setVisibility(View.GONE);
                tv_pay_now.setVisibility(View.GONE);
                tv_bay_again.setVisibility(View.GONE);
                tv_goods_detail.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.VISIBLE);
            } else if (status.equals("98") || status.equals("4")) {//已取消 或已收货
                tv_dispose_order.setVisibility(View.GONE);
                tv_pay_now.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_bay_again.setVisibility(View.GONE);
                tv_goods_detail.setVisibility(View.VISIBLE);
            } else {
                tv_bay_again.setVisibility(View.GONE);
                tv_dispose_order.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_pay_now.setVisibility(View.GONE);
                tv_goods_detail.setVisibility(View.VISIBLE);
            }
            // These ids become child clicks, delivered through BaseQuickAdapter's item-child
            // listener with this row's position; the row root is one of them.
            helper.addOnClickListener(R.id.rl_order_item_root);
            helper.addOnClickListener(R.id.tv_dispose_order);
            helper.addOnClickListener(R.id.tv_pay_now);
            helper.addOnClickListener(R.id.tv_cancel_order);
            helper.addOnClickListener(R.id.tv_bay_again);
            helper.addOnClickListener(R.id.tv_to_detail);
        }
    }

    /**
     * Replaces the order at position in the adapter's backing list and redraws that row. The
     * position must be in range, or remove throws IndexOutOfBoundsException. The list itself is
     * passed as the change payload.
     */
    public void updateOrder(OrderListBean orderListBean, int position) {
        List<OrderListBean> data = getData();
        data.remove(position);
        data.add(position, orderListBean);
        notifyItemChanged(position, data);
    }

    /**
     * Maps a status code to its display text. "97" and "98" both read 已取消, any code not listed
     * gives an empty string, and a null status throws NullPointerException.
     */
    public static String toStatusText(String status) {
        String statusText = "";
        if (status.equals("0")) { // 待支付
            statusText = "未支付";
        } else if (status.equals("1")) {// 已支付
            statusText = "已支付";
        } else if (status.equals("2")) {// 待发货
            statusText = "待发货";
        } else if (status.equals("3")) {// 已发货
            statusText = "已发货";
        } else if (status.equals("4")) {// 已收货
            statusText = "已收货";
        } else if (status.equals("5")) {// 出票中
            statusText = "出票中";
        } else if (status.equals("6")) {// 已完成
            statusText = "已完成";
        } else if (status.equals("90")) {// 被取消
            statusText = "被取消";
        } else if (status.equals("97")) {// 已取消
            statusText = "已取消";
        } else if (status.equals("98")) {
            statusText = "已取消";
        } else if (status.equals("99")) {// 退款中
            statusText = "退款中";
        } else if (status.equals("100")) {// 已退款
            statusText = "已退款";
        }
        return statusText;
    }
}
