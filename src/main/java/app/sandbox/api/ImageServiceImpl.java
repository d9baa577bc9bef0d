/*
 * Implements ImageLoader by logging each call and forwarding the request to the image loader
 * supplied by the host through HostDependManager.
 */
package app.sandbox.api;

import android.content.Context;

import app.sandbox.api.host.HostDependManager;
import app.sandbox.api.host.image.HostImageLoader;
import bdp.core.service.host.media.image.ImageRequest;

public class ImageServiceImpl implements ImageLoader {

    @Override
    public void loadImage(Context context, ImageRequest imageRequest) {
        DeviceCheck.log("BdpImageServiceImpl", "调用 loadImage 方法");
        HostImageLoader imageLoader = HostDependManager.getInstance().getHostDepend().getImageLoader();
        // When the host supplies no loader, the request is dropped, leaving only the log line.
        if (imageLoader != null) {
            imageLoader.loadImage(context, imageRequest);
        }
    }
}
