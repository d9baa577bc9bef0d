/*
 * AspectJ around-closure that unpacks six state slots and calls DrawHolder.trackItemClick with
 * them. In order they are the holder, a boolean, the item, an int, a view and the join point.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.proguard.model.DrawItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemExposureClosure extends AroundClosure {
    public ItemExposureClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts follow the order of the state array, so a slot in the wrong place fails at
        // runtime; run's own args are unused and it returns null.
        DrawHolder.trackItemClick((DrawHolder) this.state[0], Conversions.booleanValue(this.state[1]), (DrawItem) this.state[2], Conversions.intValue(this.state[3]), (View) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
