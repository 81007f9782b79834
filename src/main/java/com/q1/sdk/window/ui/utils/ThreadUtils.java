/*
 * Sleeps the calling thread; an interruption is printed and swallowed.
 */
package com.q1.sdk.window.ui.utils;

public class ThreadUtils {

   public static void sleep(long millis){
       try {
           Thread.sleep(millis);
       } catch (InterruptedException e) {
           e.printStackTrace();
       }
   }
}
