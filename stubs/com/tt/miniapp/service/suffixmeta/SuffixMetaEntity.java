// Stand-in for the mini-app runtime's suffix meta of a mini-app (the vendor runtime is not here): the platform's
// lists of launch scenes that may open other apps, under their obfuscated names; absent when the platform sent none.
package com.tt.miniapp.service.suffixmeta;

import java.util.ArrayList;
import java.util.List;

public class SuffixMetaEntity {
    public RemoteSceneConfig oo0QOOo00Q;

    public static class RemoteSceneConfig {
        /** Scenes that may open another app, and those that may not. */
        public List<String> oQ0oOQOO = new ArrayList<>();
        public List<String> o0OoooOO0Q0Q0 = new ArrayList<>();
        /** Scenes that may preload it, and those that may not. */
        public List<String> Qo00ooo0OO0O = new ArrayList<>();
        public List<String> Qo0000QOQoQ0 = new ArrayList<>();
    }
}
