/*
 * Reports debug mode from the report data's "envirment" entry.
 */
package com.q1.sdk.apm.utils;

import com.q1.sdk.apm.report.ReportDataManager;

public class EnvironmentUtils {

   public static boolean isApkInDebug() {
      Object data = ReportDataManager.getInstance().getData("envirment");
      if (data == null) {
         return false;
      }
      // String.valueOf matches both an Integer 1 and the string "1"; anything else means false.
      if ("1".equals(String.valueOf(data))) {
         return true;
      }
      return false;
   }

}
