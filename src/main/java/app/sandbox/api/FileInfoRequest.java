/*
 * Immutable value object naming a file path, a file kind of type pa and an optional digest
 * algorithm. Its equals and hashCode cover all three fields, so two requests built from the same
 * values are interchangeable as map or set keys.
 */
package app.sandbox.api;

import com.bytedance.bdp.pa;

import java.util.Objects;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileInfoRequest {
    @JvmField
    @NotNull
    public final String filePath;
    @JvmField
    @NotNull
    public final pa fileType;
    @JvmField
    @Nullable
    public final String digestAlgorithm;

    public FileInfoRequest(@NotNull String filePath, @NotNull pa fileType, @Nullable String algorithm) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.digestAlgorithm = algorithm;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once. Anything that is not a FileInfoRequest, null
        // included, is unequal.
        if (this != other) {
            if (other instanceof FileInfoRequest) {
                FileInfoRequest otherReq = (FileInfoRequest) other;
                return Objects.equals(this.filePath, otherReq.filePath)
                        && Objects.equals(this.fileType, otherReq.fileType)
                        && Objects.equals(this.digestAlgorithm, otherReq.digestAlgorithm);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, and a null field counts as 0. This matches
        // Objects.equals in equals, so two requests with null fields in the same places hash
        // alike.
        int result = this.filePath != null ? this.filePath.hashCode() : 0;
        result = result * 31 + (this.fileType != null ? this.fileType.hashCode() : 0);
        return result * 31 + (this.digestAlgorithm != null ? this.digestAlgorithm.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "GetFileInfoEntity.Request(filePath='"
                + this.filePath + "', fileType=" + this.fileType + ", digestAlgorithm=" + this.digestAlgorithm + ")";
    }
}
