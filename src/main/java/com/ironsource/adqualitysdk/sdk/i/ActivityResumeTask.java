package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

final class ActivityResumeTask extends SafeRunnable {
   final Activity activity;
   final ActivityMonitor outer;

   ActivityResumeTask(ActivityMonitor monitor, Activity activity) {
      this.outer = monitor;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      // Forwards the resume to the listener off this thread, then updates monitor state.
      if (ActivityMonitor.access$41700(this.outer, this.activity)) {
         ThreadUtils.execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
               ActivityMonitor.access$27700(ActivityResumeTask.this.outer).onActivityResumed(ActivityResumeTask.this.activity);
            }
         });
         ActivityMonitor.access$23500(this.outer, false);
         ActivityMonitor.access$35700(this.outer, true);
         // Foreground handling is skipped for finishing activities; the flag is cleared afterwards
         // on every accepted resume.
         if ((!ActivityMonitor.access$21000(this.outer) || ActivityMonitor.access$37500(this.outer)) && !this.activity.isFinishing()) {
            ActivityMonitor monitor = this.outer;
            Activity resumed = this.activity;
            monitor.handleForeground(resumed, ActivityMonitor.access$33600(resumed));
         }

         ActivityMonitor.access$42800(this.outer, false);
      }
   }
}
