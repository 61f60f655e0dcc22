/*
 * Hosts the home summary card: a total score, a status icon and three PhoneStatusProgressBarView
 * bars for CPU, RAM and battery, each updated by a setter the host calls. Every setter except
 * setTotalScore checks isAdded first and silently skips while detached; setTotalScore hands the
 * text view to TextCounter, which animates the number over 375 ms.
 */
package com.ixletra.onebooster.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.widget.PhoneStatusProgressBarView;
import com.ixletra.onebooster.common.widget.TextCounter;

public class HomeSummaryFragment extends Fragment {

    @BindView(R.id.bar_cpu)
    public PhoneStatusProgressBarView mBarCPU;
    @BindView(R.id.bar_ram)
    public PhoneStatusProgressBarView mBarRam;
    @BindView(R.id.bar_battery)
    public PhoneStatusProgressBarView mBarBattery;
    @BindView(R.id.tv_total_score)
    public TextView mTvTotalScore;
    @BindView(R.id.iv_status_icon)
    public ImageView mIvStatusIcon;

    private RelativeLayout rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_summary, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setTotalScore(int totalScore) {
        // No isAdded guard, so this needs mTvTotalScore bound.
        TextCounter.animateText(mTvTotalScore, totalScore, 375L);
    }

    public void setStatusIcon(int icon) {
        if (isAdded()) {
            // The isAdded check matters here because getResources throws on a detached fragment;
            // icon is a drawable resource id.
            mIvStatusIcon.setImageDrawable(getResources().getDrawable(icon));
        }
    }

    public void setRamBar(String text, int color, float percentage) {
        if (isAdded()) {
            mBarRam.setStatus(text, color, percentage);
        }
    }

    public void setCpuBar(String text, int color, float percentage) {
        if (isAdded()) {
            mBarCPU.setStatus(text, color, percentage);
        }
    }

    public void setBatteryBar(String text, int color, float percentage) {
        if (isAdded()) {
            mBarBattery.setStatus(text, color, percentage);
        }
    }

    public void setBatteryLevel(float level) {
        if (isAdded()) {
            // Starts the battery bar's pulse at the given level; resetBatteryBar stops it again.
            mBarBattery.startPulse(level);
        }
    }

    public void resetBatteryBar() {
        if (isAdded()) {
            mBarBattery.stopPulse();
        }
    }

}
