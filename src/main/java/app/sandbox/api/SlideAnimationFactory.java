/*
 * Chooses a view animation for a Lynx UI element from the current SlideDirection value. Subclasses
 * decide the direction through isForward. Forward runs move from the full value to zero, and
 * backward runs move from zero to the full value. Of the many parameters, only ui and progress
 * affect the result.
 */
package app.sandbox.api;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lynx.tasm.behavior.ui.LynxUI;

public abstract class SlideAnimationFactory extends LayoutAnimationCreator {
    @Override
    public Animation createAnimation(LynxUI ui, int type, int durationThreshold, int enterType, int enterDuration, int enterThreshold, int exitType, int exitDuration, int duration, int willAppearType, int willAppearDuration, int willAppearThreshold, int willDisappearType, int willDisappearDuration, int willDisappearThreshold, int duration2, int hideDurationThreshold, Rect clipRect, float progress) {
        View view = ui.h0();
        switch (SlideDirection.getCurrent()) {
            case 1: {
                // Forward animates from progress down to 0, and backward from 0 up to progress.
                return new ViewAnimation(view, isForward()?progress:0, isForward()?0:progress);
            }
            case 2:{
                // Scales only horizontally, pivoting on the horizontal centre and the top edge.
                return new ScaleAnimation(isForward()?1:0,isForward()?0:1,1,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0);
            }
            case 4:{
                // Scales only vertically, pivoting on the left edge and the vertical centre.
                return new ScaleAnimation(1,1,isForward()?1:0,isForward()?0:1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0.5f);
            }
            case 8:{
                // Scales both axes together around the view's centre.
                return new ScaleAnimation(isForward()?1:0,isForward()?0:1,isForward()?1:0,isForward()?0:1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            }
            // Any other value, including 0, gets the same animation as case 1.
            default:
                return new ViewAnimation(view, isForward()?progress:0, isForward()?0:progress);
        }
    }

    public abstract boolean isForward();
}
