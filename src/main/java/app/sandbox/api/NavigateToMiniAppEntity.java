/*
 * Immutable value holder for the arguments of a navigate-to-mini-app call: the required appId plus
 * six optional fields such as start page, query, extra JSON data and version type. equals and
 * hashCode both cover all seven fields, so two entities built from equal values compare equal and
 * hash alike.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * navigateToMiniApp参数的实体
 */
public final class NavigateToMiniAppEntity {
    /**
     * The only field marked not null; each of the others may be absent.
     */
    @NotNull
    public final String appId;

    @Nullable
    public final String startPage;
    @Nullable
    public final String query;
    @Nullable
    public final JSONObject extraData;
    @Nullable
    public final String versionType;
    @Nullable
    public final String callFrom;
    @Nullable
    public final String location;

    public NavigateToMiniAppEntity(
            @NotNull String appId,
            @Nullable String startPage,
            @Nullable String query,
            @Nullable JSONObject extraData,
            @Nullable String versionType,
            @Nullable String callFrom,
            @Nullable String location
    ) {
        this.appId = appId;
        this.startPage = startPage;
        this.query = query;
        this.extraData = extraData;
        this.versionType = versionType;
        this.callFrom = callFrom;
        this.location = location;
    }

    @NotNull
    public final String getAppId() {
        return appId;
    }

    @Nullable
    public final String getStartPage() {
        return startPage;
    }


    public String toString() {
        return "NavigateToMiniAppEntity(appId=" + this.appId + ", startPage=" + this.startPage + ", query=" + this.query + ", extraData=" + this.extraData + ", versionType=" + this.versionType + ", callFrom=" + this.callFrom + ", location=" + this.location + ")";
    }

    public int hashCode() {
        // Each field's hash is added and the running total multiplied by 31 before the next field,
        // except after location. Example: with only appId set (hash h) the result is h·31^6,
        // wrapping on int overflow; with every field null it is 0.
        int result = 0;
        Object field = this.appId;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.startPage;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.query;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.extraData;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.versionType;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.callFrom;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.location;
        result = result + (field != null ? field.hashCode() : 0);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; otherwise the other object must be of this class
        // and each field must match by null-safe equality, where two nulls count as equal.
        if (this != other) {
            if (other instanceof NavigateToMiniAppEntity) {
                NavigateToMiniAppEntity entity = (NavigateToMiniAppEntity) other;
                if (Intrinsics.areEqual(this.appId, entity.appId) && Intrinsics.areEqual(this.startPage, entity.startPage) && Intrinsics.areEqual(this.query, entity.query) && Intrinsics.areEqual(this.extraData, entity.extraData) && Intrinsics.areEqual(this.versionType, entity.versionType) && Intrinsics.areEqual(this.callFrom, entity.callFrom) && Intrinsics.areEqual(this.location, entity.location)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
