package app.sandbox.api;

/**
 * The API table (DeviceCheck) as the UrlResolver an ApiRuntime starts with.
 */
public class DefaultApiSupplier implements UrlResolver {
    @Override
    public ResolvedUrl resolveUrl(ApiInvokeInfo invokeInfo) {
        return DeviceCheck.resolve(invokeInfo.getApiRuntime(), invokeInfo);
    }
}
