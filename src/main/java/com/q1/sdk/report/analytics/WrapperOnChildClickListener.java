/*
 * Wraps an expandable-list child-click listener so each child click is tracked through
 * SdkBizDataApi before the wrapped listener runs.
 */
package com.q1.sdk.report.analytics;

import android.view.View;
import android.widget.ExpandableListView;

public class WrapperOnChildClickListener implements ExpandableListView.OnChildClickListener {
    private ExpandableListView.OnChildClickListener source;

    WrapperOnChildClickListener(ExpandableListView.OnChildClickListener source) {
        this.source = source;
    }

    @Override
    public boolean onChildClick(ExpandableListView adapterView, View view, int groupPosition, int childPosition, long id) {
        // The source's return value decides whether the click is consumed. With no source the
        // method returns false, leaving the click unconsumed.
        SdkBizDataApi.trackAdapterView(adapterView, view, groupPosition, childPosition);
        if (source != null) {
            return source.onChildClick(adapterView, view, groupPosition, childPosition, id);
        }
        return false;
    }
}
