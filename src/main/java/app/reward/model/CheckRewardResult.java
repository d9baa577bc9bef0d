/*
 * Holds an immutable reward-check result made of a task key, an integer status, a schema string
 * and an optional JSON payload. The constructor rejects a null key or schema before assigning
 * anything, so only data may be null afterward. Equality, hashing and the text form all read the
 * same four fields, so equal objects always produce equal hashes.
 */
package app.reward.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class CheckRewardResult {

  @NotNull
  public final String taskKey;
  public final int taskStatus;
  @NotNull
  public final String schema;
  @Nullable
  public final JSONObject data;

  public CheckRewardResult(
      @NotNull String taskKey,
      int taskStatus,
      @NotNull String schema,
      @Nullable JSONObject data) {
    // Both checks run before any field is set, so a null key or schema throws and no half-filled
    // object is ever built.
    Intrinsics.checkNotNullParameter(taskKey, "taskKey");
    Intrinsics.checkNotNullParameter(schema, "schema");
    this.taskKey = taskKey;
    this.taskStatus = taskStatus;
    this.schema = schema;
    this.data = data;
  }

  public final @NotNull String getSchema() {
    return schema;
  }

  public final int getTaskStatus() {
    return taskStatus;
  }

  public final @Nullable JSONObject getData() {
    return data;
  }

  public static final Companion Companion = new Companion(null);

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof CheckRewardResult) {
        CheckRewardResult checkRewardResult = (CheckRewardResult) other;
        // Strings compare by value. JSONObject does not override equals, so data matches only when
        // both results hold the same instance or both hold null.
        if (Intrinsics.areEqual(this.taskKey, checkRewardResult.taskKey) && this.taskStatus == checkRewardResult.taskStatus && Intrinsics.areEqual(this.schema, checkRewardResult.schema) && Intrinsics.areEqual(this.data, checkRewardResult.data)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }


  @Override
  public final int hashCode() {
    String taskKey = this.taskKey;
    // Each step multiplies the running hash by 31 before adding the next field. The final value is
    // ((h(taskKey)*31 + taskStatus)*31 + h(schema))*31 + h(data), and a null data adds 0.
    int hashCode = (((taskKey != null ? taskKey.hashCode() : 0) * 31) + this.taskStatus) * 31;
    String schema = this.schema;
    int hashWithSchema = (hashCode + (schema != null ? schema.hashCode() : 0)) * 31;
    JSONObject data = this.data;
    return hashWithSchema + (data != null ? data.hashCode() : 0);
  }


  @Override
  public final @NotNull String toString() {
    return "CheckRewardResult(taskKey=" + this.taskKey + ", taskStatus=" + this.taskStatus + ", schema=" + this.schema + ", data=" + this.data + ")";
  }


  public static final class Companion {

    public Companion() {
    }
    public /* synthetic */ Companion(DefaultConstructorMarker c$constructor) {
      this();
    }
  }

}
