// Stand-in for Tencent Matrix (not served): the dynamic config interface the trace plugin takes.
package com.tencent.mrs.plugin;

/**
 * Declares none of the get(key, default) lookups that Matrix's interface has.
 */
public interface IDynamicConfig {
}
