/*
 * Holds the content for one share action: a type code, a picture-only flag, title, text, URL, two
 * Bitmaps and two string image fields named for QQ. Callers fill a DataBuilder through chained
 * setters and call build, which hands the builder to the private constructor. The result exposes
 * only getters, and its fields are set only in that constructor. The builder can be reused, and
 * each build takes a snapshot of its current values.
 */
package com.ixlefen.game.tools.share;

import android.graphics.Bitmap;

public class YWShareData {

    private int shareType;
    private boolean onlyPicture;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private Bitmap shareImageThumb;
    private Bitmap shareImageBig;
    private String shareQQImageThumb;
    private String shareQQImageBig;

    /**
     * Copies each builder field by assignment, so the Bitmap objects are shared with the builder
     * rather than duplicated; fields never set on the builder arrive as 0, false or null.
     */
    private YWShareData(DataBuilder builder) {
        this.shareType = builder.shareType;
        onlyPicture = builder.onlyPicture;
        shareTitle = builder.shareTitle;
        shareText = builder.shareText;
        shareUrl = builder.shareUrl;
        shareImageThumb = builder.shareImageThumb;
        shareImageBig = builder.shareImageBig;
        shareQQImageThumb = builder.shareQQImageThumb;
        shareQQImageBig = builder.shareQQImageBig;
    }

    public int getShareType() {
        return shareType;
    }

    public boolean isOnlyPicture() {
        return onlyPicture;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Bitmap getShareImageThumb() {
        return shareImageThumb;
    }

    public Bitmap getShareImageBig() {
        return shareImageBig;
    }

    public String getShareQQImageThumb() {
        return shareQQImageThumb;
    }

    public String getShareQQImageBig() {
        return shareQQImageBig;
    }

    /**
     * Mutable collector whose setters all return this, so calls chain as new
     * DataBuilder().setShareTitle(t).setShareUrl(u).build(); no setter checks its argument.
     */
    public static class DataBuilder{

        private int shareType;
        private boolean onlyPicture;
        private String shareTitle;
        private String shareText;
        private String shareUrl;
        private Bitmap shareImageThumb;
        private Bitmap shareImageBig;
        private String shareQQImageThumb;
        private String shareQQImageBig;

        public DataBuilder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public DataBuilder setOnlyPicture(boolean onlyPicture) {
            this.onlyPicture = onlyPicture;
            return this;
        }

        public DataBuilder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public DataBuilder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public DataBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public DataBuilder setShareImageThumb(Bitmap shareImageThumb) {
            this.shareImageThumb = shareImageThumb;
            return this;
        }

        public DataBuilder setShareImageBig(Bitmap shareImageBig) {
            this.shareImageBig = shareImageBig;
            return this;
        }

        public DataBuilder setShareQQImageThumb(String shareQQImageThumb) {
            this.shareQQImageThumb = shareQQImageThumb;
            return this;
        }

        public DataBuilder setShareQQImageBig(String shareQQImageBig) {
            this.shareQQImageBig = shareQQImageBig;
            return this;
        }

        /**
         * Makes a new YWShareData on each call; changing a field and building again gives a second
         * object, while the first keeps its earlier values.
         */
        public YWShareData build() {
            return new YWShareData(this);
        }
    }

}
