package com.ixletra.onebooster.common.dialog.callback.listeners;

/**
 * 带两个按钮的Dialog的接口
 */

public interface DoubleButtonListener extends DialogListener{

    /**
     * 取消按钮的点击事件
     * @return true则不会dismiss
     */
    boolean onNegativeClick();

    /**
     * 确定按钮的点击事件
     * @return true则不会dismiss
     */
    boolean onPositiveClick();
}
