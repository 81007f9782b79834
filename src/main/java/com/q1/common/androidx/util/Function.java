package com.q1.common.androidx.util;

/**
 * Represents a function that accepts one argument and produces a result.
 *
 * @param <I> the type of the input to the operation
 * @param <O> the type of the output from the operation
 */
public interface Function<I, O> {

    /**
     * Applies this function to the given argument.
     * @param input the functional argument
     * @return the functional result
     */
    @SuppressWarnings("UnusedDeclaration")
    O apply(I input);
}
