package com.q1.sdk.expand.server.data;

/**
 * Result of an image upload, handed to the game's callback.
 */
public class ImageUploadResult {
}
