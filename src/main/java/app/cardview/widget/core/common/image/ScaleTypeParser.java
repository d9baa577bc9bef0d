/*
 * Maps object-fit style keywords to ImageView scale types, falling back to FIT_XY.
 */
package app.cardview.widget.core.common.image;

import android.text.TextUtils;
import android.widget.ImageView;

public class ScaleTypeParser {

    public static ImageView.ScaleType parse(String scaleTypeStr) {

        if(TextUtils.isEmpty(scaleTypeStr)){
            return ImageView.ScaleType.FIT_XY;
        }

        ImageView.ScaleType scaleType;

        // Matching is exact and case-sensitive: null, empty or unknown strings such as "Cover" or
        // "fill" all give FIT_XY, which stretches the image to fill the view.
        switch (scaleTypeStr) {
            case "none":
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case "contain":
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case "cover":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "scale-down":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        return scaleType;
    }
}
