/*
 * Wraps a seek-bar listener, forwarding all three callbacks unchanged, and treats the end of a
 * drag as a click on the seek bar.
 */
package com.q1.sdk.report.analytics;

import android.widget.SeekBar;

public class WrapperOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private SeekBar.OnSeekBarChangeListener source;

    WrapperOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener source) {
        this.source = source;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (source != null) {
            source.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (source != null) {
            source.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reported through trackViewOnClick, so only a seek bar whose resource name contains
        // "_bc_" produces an action. The report runs before the source's own callback.
        SdkBizDataApi.trackViewOnClick(seekBar);
        if (source != null) {
            source.onStopTrackingTouch(seekBar);
        }
    }
}
