package app.sandbox.api;

/**
 * The first pre-handler of a card's calls: it logs each call with its card and lets it go on.
 */
public final class CardPreHandler extends ApiPreHandler {
    public final OneCardApiEntity apiEntity;

    public CardPreHandler(SandboxAppApiRuntime runtime, OneCardApiEntity apiEntity) {
        super(runtime);
        this.apiEntity = apiEntity;
    }

    @Override
    public Decision preHandle(ApiInvokeInfo apiInvokeInfo, ApiErrorFactory apiHandler) {
        app.log.Log2.d("CardPreHandler", apiEntity.groupId, apiEntity.cardId, apiInvokeInfo.getApiName());
        return null;
    }
}
