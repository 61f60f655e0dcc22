package com.ixletra.onebooster.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixletra.onebooster.common.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * create the base view that holds the dialog's custom content
     * @return dialog's view
     */
    public View createBaseView(Context context){
        // Inflated with a null parent, so the layout's root layout params are not applied until it
        // is added to a parent.
        return LayoutInflater.from(context).inflate(R.layout.comm_dialog_base, null);
    }

    /**
     * create a view as dialog's title
     * @param titleType 1 for the red title layout, anything else for the default one
     * @return dialog's title view
     */
    public View createTitleView(Context context, int titleType) {
        View view;
        switch (titleType){
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.comm_dialog_base_title_red, null);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.comm_dialog_base_title, null);
                break;
        }
        return view;
    }

    /**
     *
     * @return double button view
     */
    public View createDoubleButtonView(Context context){
        // Views from this and the single button layout must contain the button ids that
        // CommCustomDialog looks up.
        return LayoutInflater.from(context).inflate(R.layout.comm_dialog_base_double_btn, null);
    }

    /**
     *
     * @return single button view
     */
    public View createSingleButtonView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.comm_dialog_base_single_btn, null);
    }
}
