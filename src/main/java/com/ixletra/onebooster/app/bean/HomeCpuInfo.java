package com.ixletra.onebooster.app.bean;

/**
 * Description: 用于 Home 的 load 模块显示ui的CPU数据
 */

public class HomeCpuInfo {
    /**
     * Both fields stay 0 until they are set.
     */
    public int load; //负载值
    public int apps; //正在运行的app数量
}
