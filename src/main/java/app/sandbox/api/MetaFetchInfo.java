/*
 * Holds a list of package URLs and an MD5 string, plus a mutable signature and loaded flag.
 * Equality, hashing and toString use only pkgUrls and md5, so changing signature or loaded never
 * affects equality or the hash.
 */
package app.sandbox.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MetaFetchInfo {
    @NotNull public List<String> pkgUrls;
    @NotNull public String md5;
    @Nullable public String signature;
    public boolean loaded;

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @NotNull
    public final List<String> getPkgUrls() {
        return this.pkgUrls;
    }

    @NotNull
    public final String getMd5() {
        return this.md5;
    }

    /**
     * Throws on a null argument; signature starts null and loaded starts false.
     */
    public MetaFetchInfo(@NotNull List<String> pkgUrls, @NotNull String md5) {
        Intrinsics.checkNotNullParameter(pkgUrls, "pkgUrls");
        Intrinsics.checkNotNullParameter(md5, "md5");


        this.pkgUrls = pkgUrls;
        this.md5 = md5;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MetaFetchInfo) {
                MetaFetchInfo info = (MetaFetchInfo)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // lists compare element by element in order.
                if (Intrinsics.areEqual(this.pkgUrls, info.pkgUrls) && Intrinsics.areEqual(this.md5, info.md5)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List<String> urls = this.pkgUrls;
        // The fields are public and can be set to null, hence the guards; with both set, the
        // result is 31 * pkgUrls.hashCode() + md5.hashCode(), so hashes 2 and 5 give 67.
        int urlsHash = urls != null ? urls.hashCode() : 0;
        int result = 31 * urlsHash;
        String hash = this.md5;
        return result + (hash != null ? hash.hashCode() : 0);
    }

    public final void setSignature(@Nullable String v) {
        this.signature = v;
    }

    @Nullable
    public final String getSignature() {
        return this.signature;
    }

    @NotNull
    public String toString() {
        return "MetaFetchInfo(pkgUrls=" + this.pkgUrls + ", md5=" + this.md5 + ")";
    }
}
