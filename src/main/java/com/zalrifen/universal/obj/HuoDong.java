package com.zalrifen.universal.obj;

/**
 * 活动记录（HuoDongInfo 中按类别存放的列表元素）
 */
public class HuoDong {
}
