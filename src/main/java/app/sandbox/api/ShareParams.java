/*
 * Carries the fields of a share request: title, text, url, imageUrl and extra, all plain strings
 * that may be null. The nested Builder collects them through chained setters that each return the
 * same builder. build copies the current values into a new ShareParams, so one builder can make
 * several instances, and later setter calls leave objects already built unchanged. The fields are
 * public, so they can still be changed after construction.
 */
package app.sandbox.api;

public class ShareParams {

    public String title;
    public String text;
    public String url;
    public String imageUrl;
    public String extra;

    /**
     * The argument order is title, text, url, imageUrl, extra, and build passes the values in that
     * order.
     */
    public ShareParams(String title, String text, String url, String imageUrl, String extra) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {

        public String text;
        public String url;
        public String extra;
        public String imageUrl;
        public String title;

        /**
         * Fields never set stay null in the result.
         */
        public ShareParams build() {
            return new ShareParams(title, text, url, imageUrl, extra);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
