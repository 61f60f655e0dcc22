/*
 * Supplies the view shown by the loading widget library: an inflated common_loading_dialog layout
 * whose CircleProgressBar gets its background and progress colours from the app's colour
 * resources.
 */
package com.ixletra.onebooster.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletra.onebooster.common.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class LoadingViewFactory implements com.dyhdyh.widget.loading.factory.LoadingFactory {


    @Override
    public View onCreateView(ViewGroup parent) {
        // return custom loading view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_loading_dialog, parent, false);
        CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white_FFFFFF_50transparent));
        progressBar.setColorSchemeColors(parent.getContext().getResources().getColor(R.color.blue_4363F9));
        return view;
    }
}
