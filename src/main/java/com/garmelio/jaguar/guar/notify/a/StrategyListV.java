/*
 * Fills the inherited strategies collection with seven strategy objects in a fixed order, starting
 * with AppInitializer. The constructor only passes the context to the parent.
 */
package com.garmelio.jaguar.guar.notify.a;

import android.content.Context;

import app.sdk.module.common.core.strategy.IdiomCoinCallback;
import app.sdk.module.common.core.strategy.CrossProcessDispatcher;
import app.sdk.module.common.core.strategy.NotifyStrategy;
import app.sdk.module.common.core.strategy.ContainerConfig;
import app.sdk.module.common.core.strategy.AppInitializer;
import app.sdk.module.common.core.strategy.CommonStrategy;
import app.sdk.module.common.core.strategy.AppInfo2;

/**
 * 构建手组件执行列表
 */
public class StrategyListV extends StrategyList {


    public StrategyListV(Context context) {
        super(context);
    }

    @Override
    public void addStrategies() {
        // This list begins with AppInitializer, not EntryStrategy, and puts CrossProcessDispatcher
        // before NotifyStrategy. The rest of the order is IdiomCoinCallback, AppInfo2,
        // ContainerConfig.
        strategies.add(new AppInitializer());
        strategies.add(new CommonStrategy());
        strategies.add(new CrossProcessDispatcher());
        strategies.add(new NotifyStrategy());
        strategies.add(new IdiomCoinCallback());
        strategies.add(new AppInfo2());
        strategies.add(new ContainerConfig());
    }
}
