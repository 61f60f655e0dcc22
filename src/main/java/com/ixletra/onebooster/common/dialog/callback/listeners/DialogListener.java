package com.ixletra.onebooster.common.dialog.callback.listeners;

/**
 * 抽象的click接口
 */

public interface DialogListener {
}
