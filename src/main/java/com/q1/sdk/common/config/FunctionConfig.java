/*
 * Per-module configuration; getFunData returns its data cast to the caller's type.
 */
package com.q1.sdk.common.config;

public interface FunctionConfig {
  <T> T getFunData();
}
