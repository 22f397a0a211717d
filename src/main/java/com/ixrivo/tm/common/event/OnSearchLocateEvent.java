/*
 * Wraps one Baidu map SDK SuggestionResult.SuggestionInfo, which is passed in at construction and
 * returned unchanged by the getter.
 */
package com.ixrivo.tm.common.event;

import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 输入后点击定位到具体地点
 */
public class OnSearchLocateEvent {

    private SuggestionResult.SuggestionInfo suggestionInfo;

    public OnSearchLocateEvent(SuggestionResult.SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }

    public SuggestionResult.SuggestionInfo getSuggestionInfo() {
        return suggestionInfo;
    }
}
