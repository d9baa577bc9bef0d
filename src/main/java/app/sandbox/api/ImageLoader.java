/*
 * Contract that adds a loadImage(Context, ImageRequest) operation on top of ActionCallback2.
 */
package app.sandbox.api;

import android.content.Context;

import bdp.core.service.host.media.image.ImageRequest;

public interface ImageLoader extends ActionCallback2 {

    void loadImage(final Context context, final ImageRequest request);
}
