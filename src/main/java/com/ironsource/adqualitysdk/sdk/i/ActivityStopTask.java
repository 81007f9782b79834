/*
 * Relays an activity stop when ActivityMonitor.access$41700 accepts the activity. It posts
 * onActivityStopped to the listener from access$27700 through ThreadUtils.execute, then may call
 * handleFinishing.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

final class ActivityStopTask extends SafeRunnable {
   final Activity activity;
   final ActivityMonitor monitor;

   ActivityStopTask(ActivityMonitor monitor, Activity activity) {
      this.monitor = monitor;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityMonitor.access$41700(this.monitor, this.activity)) {
         ThreadUtils.execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
               ActivityMonitor.access$27700(ActivityStopTask.this.monitor).onActivityStopped(ActivityStopTask.this.activity);
            }
         });
         // Unlike the destroy task, this requires access$19600 to be false, rather than
         // access$21000 to be true, before handleFinishing.
         if (ActivityMonitor.access$44500(this.monitor) && !ActivityMonitor.access$19600(this.monitor) && this.activity.isFinishing()) {
            this.monitor.handleFinishing(this.activity);
         }

      }
   }
}
