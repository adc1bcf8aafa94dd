/*
 * A bottom dialog that picks an address one level at a time across three levels. It shows a
 * horizontal row of tabs holding the names chosen so far, ending in a placeholder tab, above a
 * list of the current level's areas. Data for a level is requested from a ChooseAddressPresenter
 * built with this dialog, using the parent id in currentAreaId. fillList accepts data only for the
 * current level and parent, and caches it per level in levelLists, so revisiting a level through
 * its tab needs no reload. A tap at the last level reports every selected level's bean, in level
 * order, and closes the dialog 200 ms later.
 */
package com.galravik.xfuli.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.ChooseAddressAdapter;
import com.galravik.xfuli.adapter.ChooseTabAdapter;
import com.galravik.xfuli.bean.ChooseAddressBean;
import com.galravik.xfuli.bean.MenuBean;
import com.galravik.xfuli.presenter.ChooseAddressPresenter;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAddressDialog extends Dialog {

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    /**
     * Backing list the area adapter shows; it is refilled in place from one level's cache.
     */
    private List<ChooseAddressBean> areaList = new ArrayList<>();
    private ChooseAddressAdapter areaAdapter;
    private ChooseTabAdapter tabAdapter;
    private LinearLayoutManager areaLayoutManager;
    private OnAddressSelectedListener listener;
    private Handler handler = new Handler();
    private ChooseAddressPresenter presenter;
    private List<ChooseAddressBean> provinceList = new ArrayList<>();
    private List<ChooseAddressBean> cityList = new ArrayList<>();
    private List<ChooseAddressBean> countyList = new ArrayList<>();
    /**
     * Per-level caches indexed by level, holding provinceList, cityList and countyList; an empty
     * cache means the level must be loaded.
     */
    private List<List<ChooseAddressBean>> levelLists;
    /**
     * Maps each level to the tapped position within that level's cache; it is trimmed when an
     * earlier tab is chosen.
     */
    private Map<Integer, Integer> selections = new HashMap<>();
    /**
     * Parent id for the next load, "0" for the top level; fillList ignores replies for any other
     * parent.
     */
    private String currentAreaId = "0";
    /**
     * Level currently shown, which is also the index of the active tab.
     */
    private int level = 0;
    /**
     * One tab per level reached. Each tab's id equals its level, so highlighting by level + 1
     * selects the newly added tab.
     */
    private List<MenuBean> menuList;
    private String selectedId;

    public ChooseAddressDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_address);
        ButterKnife.bind(this);
        presenter = new ChooseAddressPresenter(this);
        // Starts the first request, for parent "0" at level 0.
        loadAddresses();
        levelLists = new ArrayList<>();
        levelLists.add(provinceList);
        levelLists.add(cityList);
        levelLists.add(countyList);
        menuList = new ArrayList<>();
        // The first tab is a placeholder until a top-level area is picked.
        menuList.add(new MenuBean("请选择", 0));
        initTabList();
        initAreaList();
    }

    private void initAreaList() {
        rvArea.setHasFixedSize(true);
        areaLayoutManager = new LinearLayoutManager(getContext());
        rvArea.setLayoutManager(areaLayoutManager);
        areaAdapter = new ChooseAddressAdapter(areaList);
        rvArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Records the tap for the current level before deciding whether the pick is
                // complete.
                selections.put(level, position);
                // Last level: collect the chosen bean of each level from its cache, in level
                // order, and report them.
                if (level == levelLists.size() - 1) {
                    List<ChooseAddressBean> selectedList = new ArrayList<>();
                    for (int index = 0; index < levelLists.size(); index++) {
                        for (Integer key : selections.keySet()) {
                            if (key == index) {
                                selectedList.add(levelLists.get(key).get(selections.get(key)));
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onAddressSelected(selectedList);
                    }
                    // Highlights the tapped row; the 200 ms delay lets the highlight show before
                    // the dialog closes.
                    areaAdapter.setSelectedId(areaList.get(position).getId());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 200);
                } else {
                    // Earlier levels: the tapped id becomes the parent for the next load, and the
                    // tab row advances.
                    ChooseAddressBean bean = (ChooseAddressBean) areaAdapter.getData().get(position);
                    currentAreaId = bean.getId();
                    onLevelSelected(level, bean.getName());
                }
            }
        });
    }

    private void initTabList() {
        rvTab.setHasFixedSize(true);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext());
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(tabLayoutManager);
        tabAdapter = new ChooseTabAdapter(menuList);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already active does nothing.
                if (level != position) {
                    level = position;
                    // Going back to a tab that has tabs after it drops the deeper levels' caches,
                    // selections and tabs, so a new pick here reloads them. For example, on the
                    // third tab of three, tapping tab 0 clears the city and county caches and
                    // keeps only tab 0 and its selection.
                    if (menuList.size() > level + 1) {
                        for (int index = level + 1; index < levelLists.size(); index++) {
                            levelLists.get(index).clear();
                        }
                        List<MenuBean> tempList = new ArrayList<>();
                        Map<Integer, Integer> tempMap = new HashMap<>();
                        for (int index = 0; index < level + 1; index++) {
                            tempList.add(menuList.get(index));
                            for (Integer key : selections.keySet()) {
                                if (key == index) {
                                    tempMap.put(key, selections.get(key));
                                }
                            }
                        }
                        selections.clear();
                        selections.putAll(tempMap);
                        menuList.clear();
                        menuList.addAll(tempList);
                    }
                    tabAdapter.setSelectedId(menuList.get(position).getId());
                    // Shows that level's cached list with its earlier pick highlighted.
                    showLevel(position);
                }
            }
        });
    }

    /**
     * Requests the children of currentAreaId at the current level.
     */
    public void loadAddresses() {
        presenter.loadAddresses(currentAreaId, level);
    }

    /**
     * Window attributes are set after super.show(). Bottom gravity, full width, wrap-content
     * height and no decor padding make the dialog an edge-to-edge sheet.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Advances after a pick: the picked tab takes the area's name, and a new placeholder tab is
     * added only when the picked tab was the last one. The list is emptied before showLevel so
     * stale areas do not stay visible while the next level loads.
     */
    private void onLevelSelected(int level, String text) {
        this.level = level + 1;
        menuList.get(level).setName(text);
        if (menuList.size() == level + 1) {
            menuList.add(new MenuBean("请选择", this.level));
        }
        tabAdapter.setSelectedId(level + 1);
        areaList.clear();
        areaAdapter.notifyDataSetChanged();
        showLevel(this.level);
    }

    /**
     * Shows a level from its cache, or requests it when the cache is empty. loadAddresses reads
     * this.level, which both callers have already set to the level passed in.
     */
    private void showLevel(int level) {
        List<ChooseAddressBean> list = levelLists.get(level);
        if (list.size() == 0) {
            loadAddresses();
        } else {
            areaList.clear();
            areaList.addAll(levelLists.get(level));
            // Clears the highlight first, then restores this level's saved pick, if there is one,
            // and scrolls it to the top.
            areaAdapter.setSelectedId("0");
            areaLayoutManager.scrollToPosition(0);
            for (Integer key : selections.keySet()) {
                if (key == level) {
                    int index = selections.get(key);
                    areaAdapter.setSelectedId(((ChooseAddressBean) areaAdapter.getData().get(index)).getId());
                    areaLayoutManager.scrollToPositionWithOffset(index, 0);
                    break;
                }
            }
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current level's cache and shows it from the top with the highlight reset to id
     * "0". A late reply for a level or parent the user has since left is dropped.
     */
    public void fillList(List<ChooseAddressBean> data, String parentId, int level) {
        if (level != this.level || !parentId.equals(currentAreaId)) {
            return;
        }
        List<ChooseAddressBean> list = levelLists.get(level);
        list.clear();
        list.addAll(data);
        areaList.clear();
        areaList.addAll(list);
        areaAdapter.setSelectedId("0");
        areaLayoutManager.scrollToPosition(0);
    }

    /**
     * Any load failure shows the message and closes the dialog; the code is not used.
     */
    public void showError(int code, String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
        dismiss();
    }

    /**
     * Receives one bean per selected level, in level order, just before the dialog closes.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(List<ChooseAddressBean> list);
    }
}
