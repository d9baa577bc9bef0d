// Stands in for a host hook of the growth SDK's ToB build (vendor, not served), as the six compiled IAlveNixToB*
// interfaces beside it in src/main are: the host glue in app.crypto.aes implements them.
package com.bytedance.ug.product.alvenix.impl.config;

import com.bytedance.ug.product.luckycat.callback.ILuckyCatToBAuthCallback;

public interface IAlveNixToBAuthConfig {
    void authWechat(ILuckyCatToBAuthCallback callback);
}
