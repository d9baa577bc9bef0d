/*
 * Mutable share payload holding a title, link and image URL; only the title has a getter, the
 * others are read through public fields.
 */
package app.reward.model;

public class ShareInfo {
    public String title;
    public String url;
    public String imageUrl;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
