/*
 * Displays a daily journal list: onCreateView only inflates and binds the RecyclerView, and
 * content arrives later through showDailyData from the DailyDataCallback interface.
 */
package com.ixletra.onebooster.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.adapter.DailyAdapter;
import com.ixletra.onebooster.app.view.DailyDataCallback;
import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

public class DailyFragment extends Fragment implements DailyDataCallback {

    private Unbinder unbinder;
    private DailyAdapter adapter;

    @BindView(R.id.journal_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView, so a later showDailyData call has no list to fill.
        unbinder.unbind();
    }

    @Override
    public void showDailyData(Context context, DailySummary summary, List<Daily> dailies) {
        // Each call replaces the adapter with a new DailyAdapter built from the given summary and
        // list, so the screen shows only the latest data.
        adapter = new DailyAdapter(context, summary, dailies);
        // mRecyclerView is set only between onCreateView and onDestroyView; a call outside that
        // window finds it null.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }
}
