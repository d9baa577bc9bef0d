package app.sandbox.api;

/**
 * Looks at a call before its handler runs; a Decision ends the call there, null lets it go on.
 */
public abstract class ApiPreHandler {
    public final SandboxAppApiRuntime runtime;

    public ApiPreHandler(SandboxAppApiRuntime runtime) {
        this.runtime = runtime;
    }

    public final SandboxAppApiRuntime runtime() {
        return runtime;
    }

    public abstract Decision preHandle(ApiInvokeInfo apiInvokeInfo, ApiErrorFactory apiHandler);
}
