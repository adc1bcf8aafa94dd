package com.galravik.xfuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.b.a.OkGo;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.ConfirmOrder2Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout and paying (issue 15), each job from where the user reaches it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutJobsTest {

    /** Test input: a call to the shop server through the app's own client, as the logged-in user. */
    static void call(String url, String... kv) throws Exception {
        com.b.a.k.f<BaseBean<Object>> r = OkGo.b(url);
        for (int i = 0; i < kv.length; i += 2) r.a(kv[i], kv[i + 1]);
        r.b(new JsonCallback<BaseBean<Object>>() {
            @Override public void onSuccess(BaseBean<Object> b) { }
            @Override public void onError(int code, String msg) { fail(msg); }
        });
        AppHost.settle();
    }

    static void cart(String sku, int n) throws Exception {
        call(AppConstants.URL_CART_ADD, "goods_detail_id", sku, "number", "" + n, "type", "1");
    }

    /** The first shown view under root whose text is text. */
    static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The list row under root that shows text. */
    static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + AppHost.texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void click(View v) throws Exception {
        assertNotNull(v);
        v.performClick();
        AppHost.settle();
    }

    static void click(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull(text + " in " + AppHost.texts(root), v);
        click(v);
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }


    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static Activity main;

    static Activity loggedIn() throws Exception {
        main = AppHost.launch().get();
        AppHost.login("13800000001");
        return main;
    }

    /** Job 14: the cart by source, one source checked at a time, quantity by +, by the number dialog, edit-mode delete, checkout. */
    @Test
    public void cartGroupsBySourceEditsQuantitiesDeletesAndChecksOut() throws Exception {
        loggedIn();
        cart("10101", 2);
        cart("10201", 1);
        cart("20101", 1);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        AppHost.settle();
        View cartView = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        List<String> texts = AppHost.texts(cartView);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("福利商城", "坚果礼盒1.2kg", "经典款", "128点",
                "每日坚果30包", "89点", "甜心蛋糕坊", "黑森林蛋糕", "6寸", "168点", "合计:0点")));
        click(cartView, "结算");
        assertEquals("您还没有选择商品", toast());
        click(row(cartView, "福利商城").findViewById(R.id.cb_chose_all));
        assertTrue(AppHost.texts(cartView).contains("合计:345点"));
        click(row(cartView, "甜心蛋糕坊").findViewById(R.id.cb_chose_all)); // another source: the first is unchecked
        assertTrue(AppHost.texts(cartView).contains("合计:168点"));
        click(row(cartView, "福利商城").findViewById(R.id.cb_chose_all));
        click(row(cartView, "每日坚果30包").findViewById(R.id.tv_by_count_add));
        assertTrue(AppHost.texts(cartView).toString(), AppHost.texts(cartView).contains("合计:434点"));
        click(row(cartView, "坚果礼盒1.2kg").findViewById(R.id.tv_by_count));
        Dialog numbers = ShadowDialog.getLatestDialog();
        EditText count = numbers.findViewById(R.id.ed_by_count);
        count.setText("");
        click(numbers.findViewById(R.id.id_dialog_positive));
        assertEquals("请输入购买数量", toast());
        count.setText("9"); // over the limit of 5
        assertEquals("库存不足", toast());
        assertEquals("5", count.getText().toString());
        click(numbers.findViewById(R.id.id_dialog_positive));
        assertTrue(AppHost.texts(cartView).toString(), AppHost.texts(cartView).contains("合计:818点"));
        click(cartView, "结算");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrder2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("goods")).size());

        click(cartView, "编辑");
        click(row(cartView, "甜心蛋糕坊").findViewById(R.id.cb_chose_all)); // edit mode keeps the selection and adds a source
        click(row(cartView, "坚果礼盒1.2kg").findViewById(R.id.cb_chose_all_goods));
        click(cartView, "删除");
        texts = AppHost.texts(cartView);
        assertTrue(texts.toString(), texts.contains("坚果礼盒1.2kg") && texts.contains("5"));
        assertFalse(texts.toString(), texts.contains("黑森林蛋糕") || texts.contains("每日坚果30包"));
    }
}
