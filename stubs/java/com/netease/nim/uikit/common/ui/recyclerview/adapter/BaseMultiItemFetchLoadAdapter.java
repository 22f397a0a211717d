// Stand-in for NIM UIKit's BaseMultiItemFetchLoadAdapter: the message list adapter that owns the bubbles; only its type is used.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseMultiItemFetchLoadAdapter {
}
