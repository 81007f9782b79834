package com.q1.sdk.expand.server.data;

/**
 * Answer of the Play age-signals check, handed to the game's callback.
 */
public class AgeSignalsResult {
}
