/*
 * Builds a dialog from a DialogBuilder. The caller's custom view goes into a base layout, an
 * optional title is added above it, and either a two-button or a one-button bar is added below it.
 * CustomBuilder.createDialog creates the dialog, calls buildView, sets the result as content and
 * sizes the window to full width with side margins. Each button is tagged with a number, and all
 * of them route to onClick, which passes the press to the builder's listener and dismisses the
 * dialog unless the listener returns true.
 */
package com.ixletra.onebooster.common.dialog.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletra.onebooster.common.R;
import com.ixletra.onebooster.common.dialog.callback.listeners.DialogListener;
import com.ixletra.onebooster.common.dialog.callback.listeners.DoubleButtonListener;
import com.ixletra.onebooster.common.dialog.callback.listeners.SingleButtonListener;

public class CommCustomDialog extends BaseDialog implements View.OnClickListener {

    protected TextView titleView;

    protected Button negativeButton;

    protected Button positiveButton;

    protected Button singleButton;

    protected DialogListener listener;

    public CommCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Inflation uses the custom view's own Context. The custom view is added as a child of the
     * base layout, so it must not already have a parent.
     */
    public View buildView(DialogBuilder builder){
        Context context = builder.getCustomView().getContext();
        LinearLayout layout = (LinearLayout) createBaseView(context);
        FrameLayout contentView = (FrameLayout) layout.findViewById(R.id.fl_dilaog_custom_view);
        contentView.addView(builder.getCustomView());
        if(builder.isShowTitle()) {
            View view = createTitleView(context, builder.getTitleType());
            // Index 0 places the title above the content; the button bars are appended at the end.
            layout.addView(view, 0);

            titleView = (TextView) layout.findViewById(R.id.dialog_title);
            if (!TextUtils.isEmpty(builder.getTitle())) {
                titleView.setText(builder.getTitle());
            }
        }

        // When both button flags are set, only the two-button bar is built.
        if(builder.isShowDoubleButton()){
            View view = createDoubleButtonView(context);
            layout.addView(view);
            negativeButton = (Button) layout.findViewById(R.id.dialog_btn_negative);
            positiveButton = (Button) layout.findViewById(R.id.dialog_btn_positive);
            bindDoubleButtons(builder);
        } else if(builder.isShowSingleButton()){
            View view = createSingleButtonView(context);
            layout.addView(view);
            singleButton = (Button) layout.findViewById(R.id.dialog_btn_single);
            bindSingleButton(builder);
        }

        if(builder.isTransparentBackground()){
            layout.setBackgroundResource(R.color.transparent);
        } else {
            layout.setBackgroundResource(R.drawable.common_dialog_bg);
        }

        return layout;
    }

    private void bindDoubleButtons(DialogBuilder builder){
        // Colors are resource ids, so 0, the builder default, keeps the layout's text color. A
        // null or empty text likewise keeps the layout's own label.
        if(builder.getPositiveColor() > 0){
            positiveButton.setTextColor(getContext().getResources().getColor(builder.getPositiveColor()));
        }
        if(builder.getNegativeColor() > 0){
            negativeButton.setTextColor(getContext().getResources().getColor(builder.getNegativeColor()));
        }
        if(!TextUtils.isEmpty(builder.getNegativeText())){
            negativeButton.setText(builder.getNegativeText());
        }
        if(!TextUtils.isEmpty(builder.getPositiveText())){
            positiveButton.setText(builder.getPositiveText());
        }
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        // tags: 1 = single, 2 = negative, 3 = positive
        if(positiveButton != null){
            positiveButton.setTag(3);
        }
        if(negativeButton != null){
            negativeButton.setTag(2);
        }
        // The listener is stored only when a button bar is built; a dialog without buttons keeps
        // it null.
        listener = builder.getListener();
    }

    private void bindSingleButton(DialogBuilder builder){
        if(builder.getSingleColor() > 0){
            singleButton.setTextColor(getContext().getResources().getColor(builder.getSingleColor()));
        }
        if(!TextUtils.isEmpty(builder.getSingleText())){
            singleButton.setText(builder.getSingleText());
        }

        singleButton.setOnClickListener(this);
        if(singleButton != null){
            singleButton.setTag(1);
        }
        listener = builder.getListener();
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. An exception from the cast or from the listener is
        // printed, and the dialog then stays open.
        if(v.getTag() != null) try{
            int id = (int) v.getTag();
            switch (id){
                case 1:
                    if(listener != null && listener instanceof SingleButtonListener){
                        // A listener that returns true keeps the dialog open; false, or no
                        // listener of the matching type, dismisses it.
                        if(!((SingleButtonListener) listener).onSingleClick()){
                            this.dismiss();
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case 2:
                    if(listener != null && listener instanceof DoubleButtonListener){
                        if(!((DoubleButtonListener) listener).onNegativeClick()){
                            this.dismiss();
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case 3:
                    if(listener != null && listener instanceof DoubleButtonListener){
                        if(!((DoubleButtonListener) listener).onPositiveClick()){
                            this.dismiss();
                        }
                    } else {
                        dismiss();
                    }
                    break;
                default:
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class CustomBuilder extends DialogBuilder {

        @Override
        public CommCustomDialog createDialog() {

            // Checked first because the custom view supplies the Context for the dialog and for
            // all inflation.
            if(getCustomView() == null){
                throw new NullPointerException("CommCustomBaseDialog getCustomView() == null");
            }
            Context context = getCustomView().getContext();
            // The new dialog is also kept in the builder's dialog field.
            dialog = new CommCustomDialog(context, R.style.UpdateDialog);
            View view = dialog.buildView(this);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();

            int margin = getMargin();
            // -1, the builder default, selects the common_dialog_margin dimension; any other value
            // is used directly as pixels.
            if(margin == -1) {
                margin = context.getResources().getDimensionPixelOffset(R.dimen.common_dialog_margin);
            }
            // With the width set to MATCH_PARENT below, this padding leaves a gap of margin pixels
            // on each side; for example, a margin of 16 gives 16 px at left and right.
            dialog.getWindow().getDecorView().setPadding(margin, 0, margin, 0);

            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);

            return dialog;
        }
    }

}
