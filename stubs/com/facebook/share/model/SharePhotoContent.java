// Stand-in for the Facebook SDK's SharePhotoContent (share; a social service, not served).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> mPhotos;

    private SharePhotoContent(Builder builder) {
        mPhotos = new ArrayList<>(builder.mPhotos);
    }

    public List<SharePhoto> getPhotos() {
        return mPhotos;
    }

    @Override
    public String describe() {
        StringBuilder text = new StringBuilder(mPhotos.size() + " photo(s)");
        for (SharePhoto photo : mPhotos) {
            text.append("\n").append(photo.getBitmap().getWidth()).append("x").append(photo.getBitmap().getHeight());
        }
        return text.toString();
    }

    @Override
    public String validate() {
        // No upper limit on the number of photos is checked, while the real validation turns down
        // more than six.
        if (mPhotos.isEmpty()) {
            return "SharePhotoContent has no photo";
        }
        for (SharePhoto photo : mPhotos) {
            if (photo == null || photo.getBitmap() == null) {
                return "SharePhoto does not have a Bitmap specified";
            }
        }
        return null;
    }

    public static final class Builder {
        private final List<SharePhoto> mPhotos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            mPhotos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
