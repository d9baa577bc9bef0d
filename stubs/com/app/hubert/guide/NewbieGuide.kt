// Stand-in for the NewbieGuide guide library (com.app.hubert.guide; served only on JitPack, not on Maven Central):
// a guide of one or more pages laid over the activity, shown at most setShowCounts times per label. Written from
// its callers (app.chatred.IdiomFragment, com.cydato.condition.fragment.DetectFragment), with the members they call.
package com.app.hubert.guide

import androidx.fragment.app.Fragment
import com.app.hubert.guide.core.Builder

object NewbieGuide {
    @JvmStatic
    fun with(fragment: Fragment): Builder = Builder(fragment)
}
