/*
 * Turns a CSS-style linear-gradient argument list into an Android LinearGradient shader. The
 * constructor reads an optional direction or angle from the first entry and passes the rest to
 * parseColorStops. setBounds then builds the shader for the layer's size before delegating to the
 * base class. The constructor must run first, because setBounds switches on direction and reads
 * the parsed colors.
 */
package com.bytedance.bdp;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;

import com.lynx.tasm.base.LLog;

import java.util.List;

import app.sandbox.api.StyleValueParser;
import app.sandbox.api.BackgroundGradientLayer;

/**
 * BackgroundLinearGradientLayer 生成对应的线性渐变 Drawable
 */
public class BackgroundLinearGradientLayer extends BackgroundGradientLayer {
   public enum GradientDirection {
      None,
      ToTop,
      ToBottom,
      ToLeft,
      ToRight,
      ToTopRight,
      ToTopLeft,
      ToBottomRight,
      ToBottomLeft,
      Angle;
   }

   /**
    * 渐变角度（弧度）
    */
   public double angleRadians;
   /**
    * Set once by the constructor; Angle means angleRadians holds the value to use.
    */
   public GradientDirection direction;


   public void setDirection(GradientDirection direction) {
      this.direction = direction;
   }

   public BackgroundLinearGradientLayer(List<String> params) {
      super();
      // With fewer than two entries the constructor logs and returns, so direction stays unset and
      // no color stops are parsed.
      if (params == null || params.size() < 2) {
         LLog.b("lynx", "Error params for BackgroundLinearGradientLayer's constructor.");
         return;
      }

      int index = 0;
      String spec = params.get(index);
      // index marks where the color stops start: 1 when the first entry is a direction keyword or
      // an angle, 0 otherwise.
      switch (spec) {
         case "to right":
            setDirection(GradientDirection.ToRight);
            index = 1;
            break;
         case "to left":
            setDirection(GradientDirection.ToLeft);
            index = 1;
            break;
         case "to top":
            setDirection(GradientDirection.ToTop);
            index = 1;
            break;
         case "to bottom":
            setDirection(GradientDirection.ToBottom);
            index = 1;
            break;
         case "to top left":
         case "to left top":
            setDirection(GradientDirection.ToTopLeft);
            index = 1;
            break;
         case "to bottom left":
         case "to left bottom":
            setDirection(GradientDirection.ToBottomLeft);
            index = 1;
            break;
         case "to top right":
         case "to right top":
            setDirection(GradientDirection.ToTopRight);
            index = 1;
            break;
         case "to bottom right":
         case "to right bottom":
            setDirection(GradientDirection.ToBottomRight);
            index = 1;
            break;
         default:
            if (spec.endsWith("deg") || spec.endsWith("rad") || spec.endsWith("turn")) {
               setDirection(GradientDirection.Angle);
               angleRadians = Math.toRadians(StyleValueParser.parseAngle(spec));
               index = 1;
            } else {
               setDirection(GradientDirection.ToBottom);
            }
      }

      parseColorStops(params, index);
   }

   @Override
   public void setBounds(Rect bounds) {
      // Each side is clamped to at least 1, so an empty rect is treated as 1x1 and the scale
      // formula below never divides by zero.
      width = Math.max(bounds.width(), 1);
      height = Math.max(bounds.height(), 1);


      Object[] colorStops = getColorsAndPositions();


      // Colors and positions come from getColorsAndPositions when it returns an array, and from
      // the stored gradientColors and gradientPositions when it returns null.
      var colors = (colorStops == null) ? gradientColors : (int[]) colorStops[0];

      var positions = (colorStops == null) ? gradientPositions : (float[]) colorStops[1];



      // Without colors no shader is built, so the layer paints no gradient.
      if(colors == null){
         shader = null;
      }else {
         int w = width;  //width
         int h = height;   //height
         // scale projects the far corner (w,h) onto the direction (h,w), which is perpendicular to
         // the diagonal through the other two corners. For a 200x100 box, scale = 40000/50000 =
         // 0.8, so ToBottomRight runs from (0,0) to (80,160).
         float scale = 2.0F * (float)w * (float)h / (float)(w * w + h * h);


         switch (direction) {
            case None:
            default:
               // None, and any unlisted value, gives a gradient whose start and end are both
               // (0,0).
               shader = new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToTop:
               shader = new LinearGradient(0.0f, height, 0.0f, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToBottom:
               shader = new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToLeft:
               shader = new LinearGradient(width, 0.0f, 0.0f, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToRight:
               shader = new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToTopRight:
               // Mirrors ToBottomLeft: it starts at (w - h*scale, w*scale) and ends at the
               // top-right corner.
               shader = new LinearGradient(width - height * scale, scale * width, width, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToTopLeft:
               // The reverse of ToBottomRight: it runs from the projected point back to the
               // origin.
               shader = new LinearGradient(height * scale, width * scale, 0.0f, 0.0f, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToBottomRight:
               shader = new LinearGradient(0.0f, 0.0f, height * scale, width * scale, colors, positions, Shader.TileMode.CLAMP);
               break;
            case ToBottomLeft:
               shader = new LinearGradient(width, 0.0f, width - height * scale, scale * width, colors, positions, Shader.TileMode.CLAMP);
               break;
            case Angle: {
               // Picks the corner the gradient line must reach for the angle's quadrant and
               // projects that corner onto the line through the center to get the end. The start
               // is the end reflected through the center, so both ends are the same distance from
               // it. For 0deg: sin=0, cos=1, tan=0, the corner is (w,0), offset = h/2, and the end
               // lands at (w/2, 0), so the gradient runs bottom to top. The center uses integer
               // halves of the width and height.
               PointF start = new PointF();
               PointF end = new PointF();
               PointF center = new PointF(width / 2, height / 2);
               float sin = (float)Math.sin(angleRadians);
               float cos = (float)Math.cos(angleRadians);
               float tan = (float)Math.tan(angleRadians);
               PointF corner;
               if (sin >= 0.0F && cos >= 0.0F) {
                  corner = new PointF(width, 0.0F);
               } else if (sin >= 0.0F && cos < 0.0F) {
                  corner = new PointF(width, height);
               } else if (sin < 0.0F && cos < 0.0F) {
                  corner = new PointF(0.0F, height);
               } else {
                  corner = new PointF(0.0F, 0.0F);
               }

               // project the corner onto the gradient line through the center
               float offset = center.y - corner.y - tan * center.x + corner.x * tan;
               end.x = center.x + sin * offset / (sin * tan + cos);
               end.y = center.y - offset / (tan * tan + 1.0F);
               start.x = center.x * 2.0F - end.x;
               start.y = center.y * 2.0F - end.y;
               shader = new LinearGradient(start.x, start.y, end.x, end.y, colors, positions, Shader.TileMode.CLAMP);
               break;
            }
         }


      }

      // Called after the shader is assigned, so the base class sees the new shader.
      super.setBounds(bounds);
   }
}
