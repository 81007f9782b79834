// Stand-in for the Facebook SDK's ShareContent (share; a social service, not served): what a share
// dialog shows.
package com.facebook.share.model;

public abstract class ShareContent {

    /** What the dialog shows of the content; an error message when it cannot be shared. */
    public abstract String describe();

    /** null when the content can be shared, else why not. */
    public abstract String validate();
}
