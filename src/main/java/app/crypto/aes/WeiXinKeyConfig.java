/*
 * Supplies no key: getWeiXinKey logs a warning and always returns null.
 */
package app.crypto.aes;

import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBKeyConfig;

public class WeiXinKeyConfig implements IAlveNixToBKeyConfig {


    @Override
    public String getWeiXinKey() {
        AdLogger.warn("IAlveNix", "getWeiXinKey() null");
        return null;
    }
}
