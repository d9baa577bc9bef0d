package sdk.bridge.core.registry.context

/** Names the page (container) a bridge method serves. */
interface ContainerContext {
    fun provideContainerID(): String?
}
