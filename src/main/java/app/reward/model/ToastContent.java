/*
 * Holds immutable toast content: an image URL, an integer image type, a title, a subtitle and an
 * integer display time. The constructor rejects a null URL, title or subtitle, so all three string
 * fields are non-null afterward. Equality, hashing and the text form use all five fields.
 */
package app.reward.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastContent {

  @NotNull
  public final String imageUrl;
  public final int imageType;
  @NotNull
  public final String title;
  @NotNull
  public final String subtitle;
  public final int displayTime;

  public ToastContent(
      @NotNull String imageUrl,
      int imageType,
      @NotNull String title,
      @NotNull String subtitle,
      int displayTime) {
    // All three checks come before any assignment, so a null argument throws before a field is
    // set. The two ints need no check.
    Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    this.imageUrl = imageUrl;
    this.imageType = imageType;
    this.title = title;
    this.subtitle = subtitle;
    this.displayTime = displayTime;
  }

  public final int getImageType() {
    return imageType;
  }

  public final @NotNull String getImageUrl() {
    return imageUrl;
  }

  public final @NotNull String getTitle() {
    return title;
  }

  public final @NotNull String getSubtitle() {
    return subtitle;
  }

  public final int getDisplayTime() {
    return displayTime;
  }

  public static final Companion Companion = new Companion(null);

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof ToastContent) {
        ToastContent toastContent = (ToastContent) other;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        // Both ints compare by value.
        if (Intrinsics.areEqual(this.imageUrl, toastContent.imageUrl) && this.imageType == toastContent.imageType && Intrinsics.areEqual(this.title, toastContent.title) && Intrinsics.areEqual(this.subtitle, toastContent.subtitle) && this.displayTime == toastContent.displayTime) {
          return true;
        }
      }
      return false;
    }
    return true;
  }


  @Override
  public final int hashCode() {
    String imageUrl = this.imageUrl;
    // Folds the five fields with multiplier 31 as (((h(imageUrl)*31 + imageType)*31 + h(title))*31
    // + h(subtitle))*31 + displayTime. Because each int sits at a different power of 31, swapping
    // imageType 1 with displayTime 3 changes the hash.
    int hashCode = (((imageUrl != null ? imageUrl.hashCode() : 0) * 31) + this.imageType) * 31;
    String title = this.title;
    int hashWithTitle = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
    String subtitle = this.subtitle;
    return ((hashWithTitle + (subtitle != null ? subtitle.hashCode() : 0)) * 31) + this.displayTime;
  }


  @Override
  public final @NotNull String toString() {
    return "ToastContent(imageUrl=" + this.imageUrl + ", imageType=" + this.imageType + ", title=" + this.title + ", subtitle=" + this.subtitle + ", displayTime=" + this.displayTime + ")";
  }


  /**
   * Companion has no members. It exists only as the static Companion instance created when the
   * class loads.
   */
  public static final class Companion {

    public Companion() {
    }
    public /* synthetic */ Companion(DefaultConstructorMarker c$constructor) {
      this();
    }
  }

}
