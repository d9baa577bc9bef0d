/*
 * Mutable description of one image load: a source, which is a URL, Uri, File or resource id, plus
 * a target View, a decode config, a size, placeholders, caching and crop flags. Each constructor
 * sets one source. The chained setters fill in the rest and return the same object.
 */
package bdp.core.service.host.media.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.File;

import bdp.core.service.host.media.callback.CallbackTag;

/**
 * @FileName: ImageRequest
 * @Desc: 图片加载请求
 */
public class ImageRequest {

  public String url;
  public Uri uri;
  public File file;
  public int resourceId;
  public Drawable drawable;
  public View view; // 目标View
  /**
   * Defaults to RGB_565, which stores no alpha channel and uses two bytes per pixel.
   */
  public Bitmap.Config config = Bitmap.Config.RGB_565;

  // 尺寸参数
  public int width = 0;
  public int height = 0;

  public int placeholderResId;
  public int errorResId;

  // 缓存控制
  public boolean useCache;


  public boolean cancelled = false;

  // 图片处理
  public boolean circleCrop = false;
  public boolean centerCrop;
  public boolean fitCenter;
  public float cornerRadius;

  // 回调标记
  public CallbackTag callbackTag;

  public ImageRequest(String url, View view) {
    this.url = url;
    this.view = view;
  }

  public ImageRequest(String url) {
    this.url = url;
  }

  public ImageRequest(Uri uri) {
    this.uri = uri;
  }

  public ImageRequest(File file) {
    this.file = file;
  }

  public ImageRequest(int resourceId) {
    this.resourceId = resourceId;
  }

  /**
   * The view the image is shown in; returns this so calls can be chained.
   */
  public ImageRequest into(View view) {
    this.view = view;
    return this;
  }

  /**
   * Overwrites both dimensions together and performs no check on zero or negative values.
   */
  public ImageRequest setSize(int width, int height) {
    this.width = width;
    this.height = height;
    return this;
  }

  public ImageRequest setConfig(Bitmap.Config config) {
    this.config = config;
    return this;
  }

  public ImageRequest setCallback(CallbackTag callbackTag) {
    this.callbackTag = callbackTag;
    return this;
  }

}
