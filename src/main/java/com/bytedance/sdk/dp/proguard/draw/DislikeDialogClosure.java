/*
 * Unpacks the array built by AdHolder.showDislikeDialog and calls showDislikeDialogBody with it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;

import com.bytedance.sdk.dp.proguard.core.ad.DislikeInteractionCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DislikeDialogClosure extends AroundClosure {

    public DislikeDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are holder, activity, callback and JoinPoint, in that order. The casts throw
        // ClassCastException if the array layout in AdHolder changes, and run's own args parameter
        // is never read.
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        Object activityValue = state[1];
        Activity activity = (Activity) activityValue;
        Object callbackValue = state[2];
        DislikeInteractionCallback callback = (DislikeInteractionCallback) callbackValue;
        JoinPoint point = (JoinPoint) state[3];
        AdHolder.showDislikeDialogBody(holder, activity, callback, point);
        return null;
    }
}
