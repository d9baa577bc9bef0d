/*
 * Preloads packages that a page's preload rule names, a few at a time. preloadPage resolves each
 * rule entry to a subpackage root, finds matching package configs and pushes their roots to the
 * front of pendingPages. addRoot and removeRoot change the set of active roots; each of these
 * three calls then runs drainQueue, which starts at most one request while fewer than
 * maxConcurrent roots are active, skipping roots the loader already has. The pendingPages monitor
 * guards both collections.
 */
package app.launch2;

import com.bytedance.bdp.StorageBridge;
import com.bytedance.bdp.SubType;
import com.tt.miniapp.manager.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.launch.AppConfig;
import app.runtime.log.AppLog2;
import app.sandbox.api.ApiContext;
import app.sandbox.api.PackageInfo2;
import app.sandbox.api.PackageLoader;
import app.sandbox.api.service.pkg.loader.config.util.PackageConfigs;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PreloadManagerImpl extends PreloadManager2 {
  /**
   * drainQueue starts nothing while activeRoots holds this many or more; that set only changes
   * through addRoot and removeRoot.
   */
  public final int maxConcurrent = 2;
  /**
   * Duplicates are not filtered, so a root queued twice is checked twice.
   */
  public final LinkedList<String> pendingPages = new LinkedList<>();
  /**
   * A set, so adding the same root twice counts once toward the limit.
   */
  public final HashSet<String> activeRoots = new HashSet<>();
  public final PackageLoadCallback packageCallback = new PackageLoadCallback();

  public PreloadManagerImpl(@NotNull ApiContext context) {
    super(context);
  }

  @Override
  public void preloadPage(@NotNull AppConfig appConfig, @NotNull String currentPage) {
    Intrinsics.checkParameterIsNotNull(appConfig, "appConfig");
    Intrinsics.checkParameterIsNotNull(currentPage, "currentPage");
    Map<String, AppConfig.PreloadRule> map = appConfig.preloadRules;
    // A missing rule map, rule for this page, package list or package info ends the call without
    // queuing anything.
    if (map != null) {
      AppConfig.PreloadRule page = map.get(currentPage);
      if (page == null) {
        return;
      }
      List<String> list = page.packages;
      if (list == null) {
        return;
      }
      PackageInfo2 pkg = getContext().getAppInfo().getPackageInfo();
      if (pkg != null) {
        List<PackageInfo2.PackageConfig> packages = pkg.getPackages();
        if (packages != null) {
          boolean z = page.wifiOnly;
          // A wifi-only rule goes ahead only when the network type is WIFI; otherwise it logs and
          // queues nothing.
          if (!z || NetworkStateManager.getNetworkType(getContext().getAppContext()) == NetworkStateManager.NetworkType.WIFI) {
            ArrayList<String> pages = new ArrayList<>();
            for (String packageItem : list) {
              Intrinsics.checkExpressionValueIsNotNull(packageItem, "packageItem");
              String root = root(appConfig, packageItem);
              // Entries that resolve to no root are skipped silently.
              if (root != null) {
                for (PackageInfo2.PackageConfig config : PackageConfigs.matchRoot(packages, root)) {
                  pages.add(config.getRoot());
                }
              }
            }
            synchronized (this.pendingPages) {
              // Added to the front in reverse so the list keeps its order ahead of older entries
              for (int i = pages.size() - 1; i >= 0; i--) {
                AppLog2.i("PreloadRuleManager", "cp_preload_add", pages.get(i));
                this.pendingPages.addFirst(pages.get(i));
              }
              Unit unit = Unit.INSTANCE;
            }
            // Starts at most one request; the rest wait for later drains.
            drainQueue();
            return;
          }
          AppLog2.i("PreloadRuleManager", "cp_preload_block, not wifi", currentPage);
        }
      }
    }
  }

  @Override
  public void addRoot(@NotNull String root) {
    Intrinsics.checkParameterIsNotNull(root, "root");
    synchronized (this.pendingPages) {
      this.activeRoots.add(root);
    }
    drainQueue();
  }

  /**
   * Turns a preload rule entry into a subpackage root: empty gives null, "__APP__" is returned
   * unchanged, then a subpackage name match wins over a root path match, and no match gives null.
   */
  public final String root(AppConfig appConfig, String pagePath) {
    AppLog2.d("PreloadRuleManager", "matchRootRaw", pagePath);
    String path = pagePath;
    if (((CharSequence) path).length() == 0) {
      return null;
    }
    if (Intrinsics.areEqual(pagePath, "__APP__")) {
      return "__APP__";
    }
    List<AppConfig.SubPackage> subpacks = appConfig.subPackages;
    if (subpacks == null) {
      return null;
    }
    // Match by subpackage name first, then by root path
    for (AppConfig.SubPackage it : subpacks) {
      AppConfig.SubPackage sp = it;
      if (Intrinsics.areEqual(pagePath, sp.name)) {
        return sp.root;
      }
    }
    String str = pagePath;
    // A trailing slash is added before comparing with roots, so "pkgA" matches a root of "pkgA/".
    if (!StringsKt.endsWith(str, "/", false)) {
      str = str + "/";
    }
    for (AppConfig.SubPackage it2 : subpacks) {
      AppConfig.SubPackage sp2 = it2;
      if (Intrinsics.areEqual(str, sp2.root)) {
        return sp2.root;
      }
    }
    return null;
  }

  @Override
  public void removeRoot(@NotNull String root) {
    Intrinsics.checkParameterIsNotNull(root, "root");
    synchronized (this.pendingPages) {
      this.activeRoots.remove(root);
    }
    drainQueue();
  }

  public final void drainQueue() {
    StorageBridge storage = getContext().getService(StorageBridge.class);
    PackageLoader loader = storage.getSystemInfo();
    // Without a loader nothing is polled, so queued roots stay for a later drain.
    if (loader != null) {
      String page = null;
      synchronized (this.pendingPages) {
        if (this.activeRoots.size() < this.maxConcurrent) {
          // Skip roots that are already available
          while (true) {
            page = this.pendingPages.pollFirst();
            if (page == null || !loader.isRootReady(page)) {
              break;
            }
          }
        }
        Unit unit = Unit.INSTANCE;
      }
      // The request is made after the lock is released.
      if (page != null) {
        AppLog2.i("PreloadRuleManager", "cp_preload_start_decode", page);
        storage.requestResource(page, SubType.cp_preload, this.packageCallback);
      }
    }
  }
}
