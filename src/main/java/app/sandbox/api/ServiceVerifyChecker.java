/*
 * Denies an API call when the host app's task factory can build either a request or a task for
 * that API name, and gives no verdict (null) otherwise.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import app.runtime.core.AppHolder;
import app.sandbox.api.common.check.api.model.ApiInvokeInfo;
import app.sandbox.api.common.check.api.model.CheckResult;
import app.sandbox.api.TaskFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceVerifyChecker extends AbstractApiChecker {

  public ServiceVerifyChecker(@NonNull SandboxAppApiRuntime runtime) {
    super(runtime);
  }

  @Override
  public @Nullable CheckResult checkService(@NotNull ApiInvokeInfo apiInvokeInfo,
      @NotNull ApiErrorFactory apiErrorFactory) {
    TaskFactory taskFactory = AppHolder.hostApp().getTaskFactory();
    // A missing factory yields null, the same result as when neither builder recognises the API
    // name.
    if (taskFactory == null) {
      return null;
    }
    // 宿主能为该 API 创建请求或任务时返回检查结果
    if (taskFactory.createRequest(apiErrorFactory.getApiName(), null) != null) {
      return CheckResult.DENIED;
    }
    // Probed only when createRequest returned null, with zero and null arguments, as a second
    // route to DENIED.
    if (taskFactory.createTask(apiErrorFactory.getApiName(), null, 0, null) != null) {
      return CheckResult.DENIED;
    }
    return null;
  }

}
