/*
 * Preload contract bound to an ApiContext through ContextApiBase: queue packages a page's preload
 * rule names, and record package roots entering or leaving active use.
 */
package app.launch2;

import app.launch.AppConfig;
import app.sandbox.api.ApiContext;
import app.sandbox.api.ContextApiBase;

import org.jetbrains.annotations.NotNull;

public abstract class PreloadManager2 extends ContextApiBase<ApiContext> {
  public PreloadManager2(@NotNull ApiContext context) {
    super(context);
  }

  public abstract void preloadPage(@NotNull AppConfig appConfig, @NotNull String currentPage);

  public abstract void addRoot(@NotNull String root);

  public abstract void removeRoot(@NotNull String root);
}
