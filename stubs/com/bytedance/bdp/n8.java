// Stand-in for the mini-app runtime's reasons a jump to another mini-app fails, in the order
// NavigateToMiniProgramApiHandler switches on.
package com.bytedance.bdp;

public enum n8 {
    UNSUPPORTED_ON_GAME,
    JUMP_TO_SELF,
    NOT_IN_APP_ID_LIST,
    INTERNAL_ERROR
}
