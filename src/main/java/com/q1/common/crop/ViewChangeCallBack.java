/*
 * No-argument notification that HighlightView fires on its first draw and after each drag.
 */
package com.q1.common.crop;

public interface ViewChangeCallBack {
   void onChange();
}
