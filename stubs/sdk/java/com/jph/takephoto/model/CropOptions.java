// Stand-in for the photo picker's crop settings: the aspect ratio of the centre crop.
package com.jph.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** 裁剪总由 TakePhotoImpl 自己完成，此项不影响结果 */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            // The flag is dropped; in the TakePhoto library it chooses the library's own crop
            // screen over the system one.
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
