/*
 * Keeps two per-thread stacks. METHOD_STACK_LOCAL hands each thread its own MethodStack, whose
 * depth ContainerFactory raises and lowers around each hooked container call.
 */
package webx.hook;

import androidx.annotation.Nullable;

import java.util.Stack;

public class StackHolder {

    /**
     * 函数调用栈
     */
    public final static ThreadLocal<ObjectStack> ARG_STACK_LOCAL = new ThreadLocal<ObjectStack>() {

        public ObjectStack initial = new ObjectStack();

        @Nullable
        @Override
        public ObjectStack initialValue() {
            return initial;
        }
    };

    public final static ThreadLocal<MethodStack> METHOD_STACK_LOCAL = new ThreadLocal<MethodStack>() {

        @Nullable
        @Override
        public MethodStack initialValue() {
            return new MethodStack();
        }
    };

    /**
     * Tracks only call depth. Each push adds a null entry and each pop removes one, so the stack's
     * size is the current nesting level.
     */
    public static class MethodStack {
        public Stack stack = new Stack();

        public void push() {
            stack.push((Object)null);
        }

        public void pop() {
            stack.pop();
        }
    }

    /**
     * Holds argument arrays as a stack of Object[] entries.
     */
    public static class ObjectStack {
        public Stack<Object[]> stack = new Stack<>();
    }
}
