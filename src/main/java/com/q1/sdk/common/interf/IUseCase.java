/*
 * Empty marker interface; implementing it adds no methods or state.
 */
package com.q1.sdk.common.interf;

public interface IUseCase {

}
