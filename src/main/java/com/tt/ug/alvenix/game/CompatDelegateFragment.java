/*
 * An androidx fragment whose lifecycle callbacks each run the superclass step first and then pass
 * the same arguments on to a PageLifecycle delegate, so the page logic can live outside any
 * fragment class. The delegate is a plain field set through setDelegate; while it is null, every
 * callback does only the superclass work and onCreateView falls back to the superclass view.
 * Callbacks that fire before setDelegate is called are not replayed, so the delegate has to be set
 * before the fragment is added. onCreate also removes all child fragments before the delegate
 * runs.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 兼容委托 Fragment - 基于 androidx Fragment
 * <p>
 * 将生命周期方法委托给 {@link PageLifecycle} 代理处理
 */
public final class CompatDelegateFragment extends Fragment {

    /**
     * Each callback reads this once into a local variable, so the null check and the call use the
     * same reference.
     */
    public PageLifecycle delegate;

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
        super.onCreate(savedInstanceState);

        // 清理所有子 Fragment
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // After a recreation, the child fragment manager can already hold restored children;
        // removing them all means the delegate's onCreate always starts with no child fragments.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            transaction.remove(f);
        }
        // Committed now rather than scheduled, so the removal is finished before the delegate's
        // onCreate runs; allowing state loss keeps the commit from throwing if state has already
        // been saved.
        transaction.commitNowAllowingStateLoss();

        PageLifecycle d = delegate;
        if (d != null) {
            d.onCreate(savedInstanceState);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Whenever a delegate is set, its view replaces the superclass view even when that view is
        // null, and the default PageLifecycle does return null, which leaves the fragment with no
        // view.
        PageLifecycle d = delegate;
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
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        PageLifecycle d = delegate;
        if (d != null) {
            d.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        PageLifecycle d = delegate;
        if (d != null) {
            d.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Returns the current delegate, or null if none has been set.
     */
    public final PageLifecycle getDelegate() {
        return delegate;
    }
}
