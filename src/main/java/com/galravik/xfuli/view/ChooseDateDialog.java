/*
 * A bottom dialog for choosing a date and then a time. rvDate lists the CakeDateBean entries
 * passed to the constructor, and rvTime lists the times of the selected date. timeList is shared
 * with the time adapter and refilled in place whenever a date is tapped, while selectedDateIndex
 * records which date's times it holds. Tapping a time reports that date and time to the listener,
 * then closes the dialog after a short delay.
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
import com.galravik.xfuli.adapter.DialogDateAdapter;
import com.galravik.xfuli.adapter.DialogTimeAdapter;
import com.galravik.xfuli.bean.CakeDateBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseDateDialog extends Dialog {

    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;

    private List<String> timeList = new ArrayList<>();
    private List<CakeDateBean> dateList;
    private DialogDateAdapter dateAdapter;
    private DialogTimeAdapter timeAdapter;
    /**
     * Index into dateList whose times timeList currently holds.
     */
    private int selectedDateIndex = 0;
    private Handler handler = new Handler();
    private OnDateTimeSelectedListener listener;

    public ChooseDateDialog(@NonNull Context context, List<CakeDateBean> dateList) {
        super(context, R.style.ActionSheetDialogStyle);
        this.dateList = dateList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_date);
        ButterKnife.bind(this);
        timeList.clear();
        // Starts with the first date's times, matching selectedDateIndex 0; dateList must
        // therefore not be empty.
        timeList.addAll(dateList.get(0).getTimes());
        initDateList();
        initTimeList();
        setListeners();
    }

    /**
     * Same window setup as the address dialog: a bottom-aligned, full-width sheet, applied after
     * super.show().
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

    private void setListeners() {
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching dates returns the time list to the top with no time highlighted, since
                // the old time position does not apply to the new date's times.
                rvTime.scrollToPosition(0);
                selectedDateIndex = position;
                dateAdapter.setSelectedPosition(position);
                timeList.clear();
                timeList.addAll(dateList.get(position).getTimes());
                timeAdapter.setSelectedPosition(-1);
                rvDate.smoothScrollToPosition(position);
            }
        });
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                timeAdapter.setSelectedPosition(position);
                // The 150ms delay lets the highlight show before closing. The date and time are
                // read at the tap, and a later tap replaces a report still waiting.
                final String date = dateList.get(selectedDateIndex).getDate();
                final String time = timeList.get(position);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelected(date, time);
                        }
                        dismiss();
                    }
                }, 150);
            }
        });
    }

    private void initDateList() {
        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(new SmoothCenterLayoutManager(getContext()));
        dateAdapter = new DialogDateAdapter(dateList);
        rvDate.setAdapter(dateAdapter);
    }

    private void initTimeList() {
        rvTime.setHasFixedSize(true);
        rvTime.setLayoutManager(new LinearLayoutManager(getContext()));
        timeAdapter = new DialogTimeAdapter(timeList);
        rvTime.setAdapter(timeAdapter);
    }

    public void setOnSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSelectedListener {
        void onSelected(String date, String time);
    }
}
