/*
 * Base for startup components that produce a String and depend on nothing. dependencies returns an
 * empty list, so doInitialize calls create directly.
 */
package com.q1.sdk.startup.instance;

import com.q1.sdk.startup.Initializer;

import java.util.Collections;
import java.util.List;

public abstract class GameInitializer implements Initializer<String> {

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

}
