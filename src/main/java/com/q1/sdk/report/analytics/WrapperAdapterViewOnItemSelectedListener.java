/*
 * Wraps an existing item-selected listener so the app's own callback runs first and each selection
 * is then passed to SdkBizDataApi.trackAdapterView. A null source is allowed, and then only the
 * tracking happens.
 */
package com.q1.sdk.report.analytics;

import android.view.View;
import android.widget.AdapterView;

public class WrapperAdapterViewOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private AdapterView.OnItemSelectedListener source;

    WrapperAdapterViewOnItemSelectedListener(AdapterView.OnItemSelectedListener source) {
        this.source = source;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (source != null) {
            source.onItemSelected(adapterView, view, position, id);
        }
        // Tracking runs after delegation; onNothingSelected is forwarded without any tracking.
        SdkBizDataApi.trackAdapterView(adapterView, view, position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (source != null) {
            source.onNothingSelected(adapterView);
        }
    }
}
