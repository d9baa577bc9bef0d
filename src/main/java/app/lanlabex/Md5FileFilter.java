/*
 * Decides which directory entries to accept by name alone. The directory and the stored owner take
 * no part in the decision.
 */
package app.lanlabex;

import java.io.File;
import java.io.FilenameFilter;

import oOQQooQ.O0Oo.oOO0O0oOQOoQO_2;
import kotlin.jvm.internal.Intrinsics;

public final class Md5FileFilter implements FilenameFilter {
  public final LanlaBexManager owner;

  public Md5FileFilter(LanlaBexManager owner) {
    this.owner = owner;
  }

  @Override
  public final boolean accept(File dir, String name) {
    Intrinsics.checkNotNullExpressionValue(name, "s");
    // Passes the entry name, the text ".md5" and a false flag to oOO0O0oOQOoQO_2.ooOO000oQoOQO,
    // and returns its answer unchanged.
    return oOO0O0oOQOoQO_2.ooOO000oQoOQO(name, ".md5", false, 2, null);
  }
}
