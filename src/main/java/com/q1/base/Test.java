/*
 * Empty class with no members, state or behavior.
 */
package com.q1.base;

public class Test {
}
