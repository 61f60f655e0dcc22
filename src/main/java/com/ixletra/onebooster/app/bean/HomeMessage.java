/*
 * Mutable data for one Home message card; the placeholder title, text and empty ColorDrawable keep
 * a new instance free of nulls.
 */
package com.ixletra.onebooster.app.bean;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Description: 用于 Home 的 Message 模块显示UI的数据实体
 */

public class HomeMessage {
    public String title = "Title";
    public String message = "Message";
    public Drawable icon = new ColorDrawable();
    public int messageIndex;
}
