/*
 * Relays an activity destruction, but only when ActivityMonitor.access$41700 returns true for this
 * monitor and activity. It posts onActivityDestroyed to the listener from access$27700 through
 * ThreadUtils.execute. It then calls handleFinishing if access$44500 and access$21000 both hold
 * and the activity is finishing.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

final class ActivityDestroyTask extends SafeRunnable {
   final Activity activity;
   final ActivityMonitor monitor;

   ActivityDestroyTask(ActivityMonitor monitor, Activity activity) {
      this.monitor = monitor;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityMonitor.access$41700(this.monitor, this.activity)) {
         ThreadUtils.execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
               ActivityMonitor.access$27700(ActivityDestroyTask.this.monitor).onActivityDestroyed(ActivityDestroyTask.this.activity);
            }
         });
         if (ActivityMonitor.access$44500(this.monitor) && ActivityMonitor.access$21000(this.monitor) && this.activity.isFinishing()) {
            this.monitor.handleFinishing(this.activity);
         }

      }
   }
}
