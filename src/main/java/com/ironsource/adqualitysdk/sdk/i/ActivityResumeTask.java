/*
 * Relays an activity resume when ActivityMonitor.access$41700 accepts the activity. It posts
 * onActivityResumed to the listener from access$27700 through ThreadUtils.execute and sets two
 * monitor flags. It may then call handleForeground, and it ends by calling access$42800 with
 * false.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

final class ActivityResumeTask extends SafeRunnable {
   final Activity activity;
   final ActivityMonitor monitor;

   ActivityResumeTask(ActivityMonitor monitor, Activity activity) {
      this.monitor = monitor;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityMonitor.access$41700(this.monitor, this.activity)) {
         ThreadUtils.execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
               ActivityMonitor.access$27700(ActivityResumeTask.this.monitor).onActivityResumed(ActivityResumeTask.this.activity);
            }
         });
         ActivityMonitor.access$23500(this.monitor, false);
         ActivityMonitor.access$35700(this.monitor, true);
         // handleForeground runs when access$21000 is false or access$37500 is true, and only for
         // an activity that is not finishing; access$33600 derives its second argument from the
         // activity.
         if ((!ActivityMonitor.access$21000(this.monitor) || ActivityMonitor.access$37500(this.monitor)) && !this.activity.isFinishing()) {
            this.monitor.handleForeground(this.activity, ActivityMonitor.access$33600(this.activity));
         }

         ActivityMonitor.access$42800(this.monitor, false);
      }
   }
}
