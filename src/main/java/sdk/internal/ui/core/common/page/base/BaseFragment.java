package sdk.internal.ui.core.common.page.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tt.ug.alvenix.game.ActivityHolder;
import com.tt.ug.alvenix.game.CompatDelegateFragment;
import com.tt.ug.alvenix.game.DelegateFragment;
import com.tt.ug.alvenix.game.PageLifecycle;

/**
 * A page that a host shows as a fragment: getFragment (androidx) or getFragment2 (framework) makes
 * the fragment that forwards its lifecycle here. The page reads its activity and arguments from
 * that fragment.
 */
public class BaseFragment extends PageLifecycle implements ActivityHolder {
    private CompatDelegateFragment fragment;
    private DelegateFragment fragment2;

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new CompatDelegateFragment();
            fragment.setDelegate(this);
        }
        return fragment;
    }

    public android.app.Fragment getFragment2() {
        if (fragment2 == null) {
            fragment2 = new DelegateFragment();
            fragment2.setDelegate(this);
        }
        return fragment2;
    }

    @Override
    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : fragment2 != null ? fragment2.getActivity() : null;
    }

    @Override
    public Bundle getArguments() {
        return fragment != null ? fragment.getArguments() : fragment2 != null ? fragment2.getArguments() : null;
    }

    /** Whether the page takes the back press itself; the host handles it otherwise. */
    public boolean onBackPressed() {
        return false;
    }

    /** The page has loaded (its first contentful paint at loadTime). */
    @Override
    public void onPageLoaded(long loadTime) {
    }
}
