/*
 * Routes the two container-creation calls of BaseContainerFactory through a chain of registered
 * ContainerModule components. When HookSwitch is on, the factory looks up the component for the
 * event name on its extendable context. If that component is a ContainerModule, the call is handed
 * to it. Each module then asks EventManager for the component that follows it, so the call walks
 * down the chain. When the chain runs out of ContainerModule components, the call lands in the
 * base class implementation through the final super* bridges. While a module is handling a call,
 * the thread's MethodStack depth is raised by one.
 */
package webx.hook.container;

import android.content.Context;

import androidx.annotation.Nullable;

import app.router.registry.RouteSpec;
import app.router.registry.Scope;
import app.webview.base.ComponentHolder;
import webx.hook.StackHolder;
import app.router.registry.hook.container.factory.BaseContainerFactory;

import com.bytedance.webx.core.webview.WebViewContainer;
import com.bytedance.webx.event.EventManager;

public class ContainerFactory extends BaseContainerFactory {


    @Override
    public WebViewContainer createContainer(Context context, @Nullable RouteSpec spec) {
        // With hooks switched off, the event lookup is skipped and the call goes straight to the
        // base implementation.
        if (!HookSwitch.isHookEnabled()) {
            return super.createContainer(context, spec);
        }
        ComponentHolder componentHolder =
                EventManager.OOo0oQ(getExtendableContext(), "createContainer");
        if (componentHolder instanceof ContainerModule) {
            // The depth marker is pushed before delegating and popped in finally, so an exception
            // thrown by a module still leaves the thread's stack balanced.
            StackHolder.METHOD_STACK_LOCAL.get().push();
            try {
                return ((ContainerModule) componentHolder).createContainer(context, spec);
            } finally {
                StackHolder.METHOD_STACK_LOCAL.get().pop();
            }
        } else {
            // The result is the same when the looked-up component is null or of another type: the
            // base implementation runs.
            return super.createContainer(context, spec);
        }
    }

    @Override
    public <T extends Scope> T newContainer(Context context, @Nullable Class<T> containerCls) {
        if (!HookSwitch.isHookEnabled()) {
            return super.newContainer(context, containerCls);
        }
        ComponentHolder componentHolder =
                EventManager.OOo0oQ(getExtendableContext(), "newContainer");
        if (componentHolder instanceof ContainerModule) {
            StackHolder.METHOD_STACK_LOCAL.get().push();
            try {
                return ((ContainerModule) componentHolder).newContainer(context, containerCls);
            } finally {
                StackHolder.METHOD_STACK_LOCAL.get().pop();
            }
        } else {
            return super.newContainer(context, containerCls);
        }
    }

    /**
     * A chain link. Each override asks EventManager.oOO0 for the component after this one under
     * the same event name. It either passes the call on or falls back to the owning factory's base
     * behaviour.
     */
    public static abstract class ContainerModule extends ComponentHolder<ContainerFactory> implements ContainerHook {
        @Override
        public WebViewContainer createContainer(Context context, @Nullable RouteSpec spec) {
            ComponentHolder componentHolder =
                    EventManager.oOO0(getHostContext(), this, "createContainer");
            if (componentHolder instanceof ContainerModule) {
                return ((ContainerModule)componentHolder).createContainer(context, spec);
            } else {
                // Uses the static bridge instead of getOwner().createContainer. Calling the
                // owner's overridden method would run the dispatch again from the head of the
                // chain.
                return ContainerFactory.callSuperCreateContainer(getOwner(), context, spec);
            }
        }

        public <T extends Scope> T newContainer(Context context, @Nullable Class<T> containerCls) {
            ComponentHolder componentHolder =
                    EventManager.oOO0(getHostContext(), this, "newContainer");
            if (componentHolder instanceof ContainerModule) {
                return ((ContainerModule)componentHolder).newContainer(context, containerCls);
            } else {
                // The cast is unchecked because callSuperNewContainer returns a raw Scope.
                return (T) ContainerFactory.callSuperNewContainer(getOwner(), context, containerCls);
            }
        }
    }

    public static WebViewContainer callSuperCreateContainer(ContainerFactory container, Context context, RouteSpec spec) {
        return container.superCreateContainer(context, spec);
    }

    public static Scope callSuperNewContainer(ContainerFactory container, Context context, Class containerCls) {
        return container.superNewContainer(context, containerCls);
    }

    /**
     * Declared final so the bridge always reaches BaseContainerFactory's implementation, bypassing
     * the hooked override in this class.
     */
    public final <T extends Scope> T superNewContainer(Context context, @Nullable Class<T> containerCls) {
        return super.newContainer(context, containerCls);
    }

    public final WebViewContainer superCreateContainer(Context context, @Nullable RouteSpec spec) {
        return super.createContainer(context, spec);
    }
}
