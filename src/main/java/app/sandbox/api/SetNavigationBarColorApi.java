/*
 * Handles the set-navigation-bar-color API. It parses the front and back colour strings and passes
 * them to the runtime's NavigationBarColorService, then maps the service's callback onto success
 * or one of two failure paths. Anything thrown while parsing or calling the service ends in a
 * single fixed failure message.
 */
package app.sandbox.api;

import android.graphics.Color;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SetNavigationBarColorApi extends AbsSetNavigationBarColorApiHandler {

    public SetNavigationBarColorApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        // These checks run only after the superclass constructor has already used both arguments.
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }

    @Override
    public void setNavigationBarColor(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        try {
            // Color.parseColor needs a # followed by six or eight hex digits, or a known colour
            // name. A value such as #fff therefore throws and reaches the catch below.
            int frontColor = Color.parseColor(paramParser.frontColor);
            int backColor = Color.parseColor(paramParser.backColor);
            this.getRuntime().getService(NavigationBarColorService.class).setColor(frontColor, backColor, new ActionCallback() {
                @Override
                public void onSuccess() {
                    SetNavigationBarColorApi.this.invokeSuccess();
                }

                @Override
                public void onFailed(int code, @NotNull String extraMsg) {
                    Intrinsics.checkNotNullParameter(extraMsg, "extraMsg");
                    // Code 2 goes to failWithMessage, and every other code goes to failWith; both
                    // receive the same extraMsg.
                    if (code == 2) {
                        SetNavigationBarColorApi.this.failWithMessage(extraMsg);
                    } else {
                        SetNavigationBarColorApi.this.failWith(extraMsg);
                    }

                }
            });
        } catch (Throwable throwable) {
            // This text names frontColor even when it was backColor, or the service call itself,
            // that threw.
            this.failWithMessage("frontColor should pass #ffffff or #000000 string");
        }
    }
}
