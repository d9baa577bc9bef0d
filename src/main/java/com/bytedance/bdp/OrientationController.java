/*
 * Abstract, context-bound API for orientation. Subclasses attach a view, set the orientation of a
 * view or of the screen, and convert a MediaEntity orientation request into a MediaEntity.Result.
 * The Orientation enum lists the fixed and sensor-driven landscape and portrait modes.
 */
package com.bytedance.bdp;

import android.view.View;

import app.sandbox.api.ApiContext;

import com.bytedance.bdp.appbase.service.protocol.media.entity.MediaEntity;

import org.jetbrains.annotations.NotNull;

import app.sandbox.api.service.base.ContextApiBase;

public abstract class OrientationController extends ContextApiBase<ApiContext> {

   public OrientationController(@NotNull ApiContext context) {
      super(context);
   }

   public abstract void setViewOrientation(View view, OrientationController.Orientation orientation);

   public abstract MediaEntity.Result convertOrientation(MediaEntity orientation);

   public abstract void attachView(View view);

   public abstract void setScreenOrientation(MediaEntity orientation);


   public enum Orientation {
      LANDSCAPE,
      REVERSE_LANDSCAPE,
      PORTRAIT,
      REVERSE_PORTRAIT,
      SENSOR_LANDSCAPE,
      SENSOR_PORTRAIT;
   }
}
