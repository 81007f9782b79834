/*
 * Empty class with no fields or methods of its own.
 */
package com.q1.sdk.common.livedata.data;

public class EventBaseData {
  
}
