/*
 * Shows the shopping cart as a standalone screen by placing a ShoppingCartFragment into
 * fl_content. The fragment's arguments set isMainView to false, marking it as not the main view.
 * The screen needs no presenter of its own.
 */
package com.galravik.xfuli.ui.activity;

import android.os.Bundle;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.fragment.ShoppingCartFragment;

/**
 * 购物车 outside the main tabs: hosts ShoppingCartFragment, whose back button finishes this screen.
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initViews() {
        // Restored by the fragment manager after recreation, so added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            ShoppingCartFragment fragment = new ShoppingCartFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isMainView", false);
            fragment.setArguments(arguments);
            // commit is asynchronous, so the fragment is not yet attached when initViews returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
