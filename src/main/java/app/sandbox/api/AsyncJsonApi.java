/*
 * Declares an abstract API bound to an ApiContext. Its subclasses take a JSON argument array and
 * report their outcome through a two-type callback instead of returning it.
 */
package app.sandbox.api;

import android.util.ArrayMap;

import com.bytedance.bdp.ee;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public abstract class AsyncJsonApi extends ContextApiBase<ApiContext> {
    public abstract void handle(@NotNull JSONArray args, @NotNull Callback2<ArrayMap<String, String>, ee> callback);

   public AsyncJsonApi(@NotNull ApiContext context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

}
