package sdk.bridge.core.registry.model.base

/** The typed params or result of a bridge method that reads its call into a model. */
open class BaseModel
