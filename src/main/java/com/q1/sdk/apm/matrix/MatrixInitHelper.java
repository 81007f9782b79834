/*
 * Declares an empty class with no fields or methods, so it holds no state and does nothing.
 */
package com.q1.sdk.apm.matrix;

public class MatrixInitHelper {
}
