package sdk.bridge.core.registry.model.result

import sdk.bridge.core.registry.model.base.BaseModel

/** An answer with no data. */
class SuccessResult : BaseModel()
