// Stand-in for Baidu search's SuggestionSearch: matches the keyword against StubPlaces, places in the requested city first, and answers on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || TextUtils.isEmpty(option.keyword)) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> others = new ArrayList<>();
        // Matches the keyword only by substring against the local StubPlaces list, unlike Baidu's
        // SuggestionSearch, which sends the request to Baidu's online search service.
        for (StubPlaces.Place p : StubPlaces.ALL) {
            if (!p.name.contains(option.keyword) && !p.address.contains(option.keyword)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.pt = p.pt;
            boolean sameCity = !TextUtils.isEmpty(option.city)
                    && (p.city.contains(option.city) || p.district.contains(option.city));
            (sameCity ? inCity : others).add(info);
        }
        inCity.addAll(others);
        SuggestionResult result = new SuggestionResult();
        if (inCity.isEmpty()) {
            result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = inCity;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
