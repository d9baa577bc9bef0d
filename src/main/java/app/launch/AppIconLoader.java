/*
 * Turns the app info's encoded icon string into an Android bitmap for the image loader interface.
 * It returns null when there is no icon string, when decoding yields no bytes, or when decoding
 * throws.
 */
package app.launch;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tt.miniapphost.entity.AppInfoEntity;

import app.core.AppLog2;
import app.launch.helper.ImageDataDecoder;
import app.sandbox.api.ImageLoader2;

public class AppIconLoader implements ImageLoader2 {
    public final AppInfoEntity appInfo;

    public AppIconLoader(LaunchContext context, AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public Object loadBitmap() {
        if (!TextUtils.isEmpty(appInfo.encodedIcon)) {
            try {
                byte[] bytes = ImageDataDecoder.decode(appInfo.encodedIcon);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                // The exception is logged at level 6 and swallowed, so the caller gets the same
                // null as for a missing icon.
                AppLog2.log(6, "BaseActivityProxy", e.getStackTrace());
            }
        }
        return null;
    }
}
