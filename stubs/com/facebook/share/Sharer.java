// Stand-in for the Facebook SDK's Sharer (share; a social service, not served).
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        /** The id of the post made; null for a message sent with Messenger. */
        public String getPostId() {
            return mPostId;
        }
    }
}
