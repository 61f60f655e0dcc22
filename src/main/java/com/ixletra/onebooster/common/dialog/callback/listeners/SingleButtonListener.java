/*
 * Callback for one-button dialogs; returning true keeps the dialog open.
 */
package com.ixletra.onebooster.common.dialog.callback.listeners;

/**
 * 带一个按钮的Dialog的接口
 */

public interface SingleButtonListener extends DialogListener {

    boolean onSingleClick();
}
