/*
 * Fills the inherited strategies collection with seven strategy objects, starting with
 * EntryStrategy. The order of the add calls is the order they are stored in; the constructor only
 * hands the context to the parent.
 */
package com.garmelio.jaguar.guar.notify.a;

import android.content.Context;

import app.sdk.module.common.core.strategy.IdiomCoinCallback;
import app.sdk.module.common.core.strategy.EntryStrategy;
import app.sdk.module.common.core.strategy.CrossProcessDispatcher;
import app.sdk.module.common.core.strategy.NotifyStrategy;
import app.sdk.module.common.core.strategy.ContainerConfig;
import app.sdk.module.common.core.strategy.CommonStrategy;
import app.sdk.module.common.core.strategy.AppInfo2;

/**
 * 构建手组件执行列表
 */
public class StrategyListM extends StrategyList {


    public StrategyListM(Context context) {
        super(context);
    }

    @Override
    public void addStrategies() {
        // EntryStrategy goes first, and NotifyStrategy comes before CrossProcessDispatcher. The
        // add order matters wherever the parent walks this collection in sequence.
        strategies.add(new EntryStrategy());
        strategies.add(new CommonStrategy());
        strategies.add(new NotifyStrategy());
        strategies.add(new CrossProcessDispatcher());
        strategies.add(new IdiomCoinCallback());
        strategies.add(new AppInfo2());
        strategies.add(new ContainerConfig());
    }
}
