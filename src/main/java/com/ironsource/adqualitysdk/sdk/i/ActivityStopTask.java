package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

final class ActivityStopTask extends SafeRunnable {
   final Activity activity;
   final ActivityMonitor outer;

   ActivityStopTask(ActivityMonitor monitor, Activity activity) {
      this.outer = monitor;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      // Same gate as destroy; finishing is handled here only when the second flag is false.
      if (ActivityMonitor.access$41700(this.outer, this.activity)) {
         ThreadUtils.execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
               ActivityMonitor.access$27700(ActivityStopTask.this.outer).onActivityStopped(ActivityStopTask.this.activity);
            }
         });
         if (ActivityMonitor.access$44500(this.outer) && !ActivityMonitor.access$19600(this.outer) && this.activity.isFinishing()) {
            this.outer.handleFinishing(this.activity);
         }

      }
   }
}
