// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): only its nested
// Guidelines and CropResult types, which the app uses with CropImage.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON_TOUCH, ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        // file uri of the cropped image
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
