// Stand-in for the Facebook SDK's ShareLinkContent (share; a social service, not served).
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK's ShareLinkContent, this class adds describe and validate, and validate rejects
 * only a missing content url.
 */
public final class ShareLinkContent extends ShareContent {
    private final Uri mContentUrl;
    private final String mQuote;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.mContentUrl;
        mQuote = builder.mQuote;
    }

    public Uri getContentUrl() {
        return mContentUrl;
    }

    public String getQuote() {
        return mQuote;
    }

    @Override
    public String describe() {
        return "link: " + mContentUrl + (mQuote == null ? "" : "\nquote: " + mQuote);
    }

    @Override
    public String validate() {
        return mContentUrl == null ? "ShareLinkContent has no content url" : null;
    }

    public static final class Builder {
        private Uri mContentUrl;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
