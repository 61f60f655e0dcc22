/*
 * Holds the settings a dialog is built from: the custom content view, the title, the button texts
 * and colors, which bars to show, the background style and the click listener. Setters return the
 * builder so calls can be chained, and subclasses implement createDialog to turn these settings
 * into a CommCustomDialog.
 */
package com.ixletra.onebooster.common.dialog.base;

import android.view.View;

import com.ixletra.onebooster.common.dialog.callback.listeners.DialogListener;

public abstract class DialogBuilder {

    /**
     * Set by createDialog to the dialog it most recently created.
     */
    protected CommCustomDialog dialog;

    /**
     * Required: createDialog throws without it, and its Context inflates the whole dialog.
     */
    private View customView;

    /**
     * Texts are protected so subclasses can set them; null or empty keeps the layout's text.
     */
    protected CharSequence title;

    /**
     * 1 selects the red title layout; any other value, including the default 0, selects the
     * standard one.
     */
    private int titleType;

    protected CharSequence positiveText;

    protected CharSequence negativeText;

    protected CharSequence singleText;

    /**
     * Color resource ids; only values above 0 are applied, so the default keeps the layout color.
     */
    private int positiveColor;

    private int negativeColor;

    private int singleColor;

    private boolean showTitle;

    private boolean showDoubleButton;

    private boolean showSingleButton;

    private boolean transparentBackground;

    /**
     * Must implement SingleButtonListener or DoubleButtonListener to match the buttons shown,
     * otherwise clicks just dismiss.
     */
    private DialogListener listener;

    /**
     * Pixels; -1 tells createDialog to use the common_dialog_margin dimension.
     */
    private int margin = -1;

    public DialogListener getListener() {
        return listener;
    }

    public DialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public int getMargin() {
        return margin;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public DialogBuilder setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public int getSingleColor() {
        return singleColor;
    }

    public DialogBuilder setSingleColor(int singleColor) {
        this.singleColor = singleColor;
        return this;
    }

    public View getCustomView() {
        return customView;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public int getTitleType() {
        return titleType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getPositiveText() {
        return positiveText;
    }

    public CharSequence getNegativeText() {
        return negativeText;
    }

    public CharSequence getSingleText() {
        return singleText;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public DialogBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;

       return this;
    }

    public boolean isShowDoubleButton() {
        return showDoubleButton;
    }

    public DialogBuilder setShowDoubleButton(boolean showDoubleButton) {
        this.showDoubleButton = showDoubleButton;
        return this;
    }

    public boolean isShowSingleButton() {
        return showSingleButton;
    }

    public DialogBuilder setShowSingleButton(boolean showSingleButton) {
        this.showSingleButton = showSingleButton;
        return this;
    }

    public boolean isTransparentBackground() {
        return transparentBackground;
    }

    public DialogBuilder setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
        return this;
    }

    public abstract CommCustomDialog createDialog();
}
