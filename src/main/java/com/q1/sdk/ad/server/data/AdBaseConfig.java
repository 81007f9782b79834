/*
 * Empty base type; AdFunConfig stores each platform's config under it.
 */
package com.q1.sdk.ad.server.data;

public class AdBaseConfig {
}
