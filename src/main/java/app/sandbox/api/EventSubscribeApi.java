/*
 * Asks the runtime's PhoneNumberManager for its PhoneNumberService and requests the device's local
 * phone number. When the observer receives the event, only the number's mask and code are returned
 * to the caller as the call's data.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


public final class EventSubscribeApi extends ApiBase {

    public EventSubscribeApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime,@NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime,apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime,"sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity,"apiInfoEntity");
    }

    @Override
    public void invoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(apiInvokeInfo,"apiInvokeInfo");
        PhoneNumberManager service = getRuntime().getService(PhoneNumberManager.class);
        PhoneNumberService instance = service.getInstance();
        instance.requestLocalPhoneNumber(new EventObserver<PhoneNumberService.LocalPhoneNumber>(this) {
            @Override
            public void onEvent(Object e) {
                // The event arrives as Object and is cast without a check. An event of another
                // type would throw ClassCastException here.
                PhoneNumberService.LocalPhoneNumber it = (PhoneNumberService.LocalPhoneNumber)e;
                Intrinsics.checkNotNullParameter(it,"data");
                // Only these two fields of the number are exposed in the result.
                callbackWithData(ResultBuilder.create()
                .setPhoneMask(it.getPhoneMask())
                .setCode(it.getCode())
                        .build());
            }
        });
    }

}
