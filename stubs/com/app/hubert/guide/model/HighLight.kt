// Stand-in for NewbieGuide's highlight shapes (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.model

class HighLight {
    enum class Shape { CIRCLE }
}
