/*
 * A platform android.app.Fragment for use in activities that forwards its lifecycle callbacks to a
 * PageLifecycle delegate in the same way: the superclass step first, then the delegate if one is
 * set. Unlike CompatDelegateFragment, its onCreate leaves any child fragments in place. With no
 * delegate, every callback does only the superclass work, and callbacks that arrive before
 * setDelegate are not replayed.
 */
package com.tt.ug.alvenix.game;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 委托 Fragment - 用于 Activity 中
 * <p>
 * 将生命周期方法委托给 {@link PageLifecycle} 代理处理
 */
public final class DelegateFragment extends Fragment {

    /**
     * Each callback copies this to a local variable once, so the null check and the call see the
     * same reference.
     */
    public PageLifecycle delegate;

    /**
     * Can replace the delegate at any time; only callbacks that arrive after this call reach the
     * new one.
     */
    public final void setDelegate(PageLifecycle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onAttach(context);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the superclass restore runs before the delegate; no child fragments are removed
        // here, so the delegate may see restored children.
        super.onCreate(savedInstanceState);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onCreate(savedInstanceState);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PageLifecycle d = delegate;
        // A set delegate's view wins even when it is null, which is what PageLifecycle returns by
        // default; super.onCreateView is used only when there is no delegate.
        if (d != null) {
            return d.onCreateView(inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onDestroy();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onDestroyView();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onDetach();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onHiddenChanged(hidden);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onPause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code and both arrays are passed on unchanged after the superclass has
        // handled them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PageLifecycle d = delegate;
        if (d != null) {
            d.onStop();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwarded in the same way as the lifecycle callbacks, after the superclass has recorded
        // the hint.
        super.setUserVisibleHint(isVisibleToUser);
        PageLifecycle d = delegate;
        if (d != null) {
            d.setUserVisibleHint(isVisibleToUser);
        }
    }
}
