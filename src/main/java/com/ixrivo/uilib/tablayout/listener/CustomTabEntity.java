/*
 * Gives the title and the selected and unselected icon ids for one tab.
 */
package com.ixrivo.uilib.tablayout.listener;

/**
 * CommonTabLayout 的一个标签：标题和选中/未选中图标（0 表示无图标）。
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
