// Stands in for a host hook of the growth SDK's ToB build (vendor, not served), as the six compiled IAlveNixToB*
// interfaces beside it in src/main are: the host glue in app.crypto.aes implements them.
package com.bytedance.ug.product.alvenix.impl.config;

import android.widget.ImageView;

public interface IAlveNixImageLoader {
    void loadImage(String url, ImageView imageView);
}
