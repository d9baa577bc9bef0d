/*
 * Supplies a fixed set of six strategy objects to the strategies collection inherited from its
 * base class, passing the context straight through.
 */
package com.garmelio.jaguar.guar.notify.a;

import android.content.Context;

import app.module.core.base.AppInitializer.strategy.IdiomCoinCallback;
import app.module.core.base.AppInitializer.strategy.CrossProcessDispatcher;
import app.module.core.base.AppInitializer.strategy.FeedStrategy;
import app.module.core.base.AppInitializer.strategy.ContainerConfig;
import app.module.core.base.AppInitializer.strategy.NativeAdStrategy;
import app.module.core.base.AppInitializer.strategy.AppInfo2;

public class StrategyListH extends StrategyList {

    public StrategyListH(Context context) {
        super(context);
    }

    /**
     * Creates new instances on every call and adds them in this order, native ad strategy first
     * and container config last.
     */
    @Override
    public void buildStrategies() {
        strategies.add(new NativeAdStrategy());
        strategies.add(new FeedStrategy());
        strategies.add(new CrossProcessDispatcher());
        strategies.add(new IdiomCoinCallback());
        strategies.add(new AppInfo2());
        strategies.add(new ContainerConfig());
    }
}
