package app.sandbox.api;

/**
 * The data of an "onLoadSubPackageTaskStateChange" event.
 */
public final class SubPackageTaskState extends SandboxJsonObject {
}
