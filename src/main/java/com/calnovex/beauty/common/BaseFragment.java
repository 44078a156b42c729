/*
 * Base class for the app's support-library fragments: a subclass supplies a layout id and
 * `initViews`, and `onCreateView` inflates that layout into `rootView` before calling `initViews`,
 * so `findView` and `bindClick` work only from that point on. The lifecycle callbacks log each
 * step and keep the `paused` and `destroyed` flags. The `paused` flag silently drops toasts while
 * the fragment is not resumed. Page analytics are sent only when a subclass turns on
 * `shouldTrackPage`. The remaining helpers reach through the hosting activity to start activities
 * with transitions, start services, run fragment transactions, hide the keyboard and show a
 * loading dialog, which `onDestroy` dismisses.
 */
package com.calnovex.beauty.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.util.log.Logger;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ui.ExpandProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * Tag for the per-instance lifecycle logs; `onCreateView` and `onStop` log under `Logger.TAG`
     * instead.
     */
    public static final String TAG = "fragment";

    protected View rootView;
    public Context context;

    /**
     * Cleared in `onResume` and set in `onPause`; only the toast methods read it, so toasts raised
     * while the fragment is in the background are discarded.
     */
    private boolean paused;
    /**
     * Set false in `onCreate` and true in `onDestroy`, so subclasses can check it before touching
     * views when asynchronous work finishes late.
     */
    protected boolean destroyed;

    private ExpandProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the hosting activity; the service helpers, `openActivity` and the loading
        // dialog all build on this field.
        context = this.getActivity();
        destroyed = false;
        Logger.log(TAG, "onCreate " + getLogTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.log(Logger.TAG, "onCreateView " + getPageName());
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        // `rootView` must be assigned before `initViews` runs, since `findView` reads it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        Logger.log(TAG, "onResume " + getLogTag());
        super.onResume();
        paused = false;
        // The start here and the end in `onPause` bracket each visible period, giving one
        // analytics page session per resume.
        if (shouldTrackPage()) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    public void onPause() {
        Logger.log(TAG, "onPause " + getLogTag());
        super.onPause();
        paused = true;
        if (shouldTrackPage()) {
            MobclickAgent.onPageEnd(getPageName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(Logger.TAG, "onStop " + getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy " + getLogTag());
        destroyed = true;
        // Dismisses any loading dialog so it does not stay attached to a window that is going
        // away.
        hideLoading();
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    private String getLogTag() {
        // The hash code tells apart two live instances of the same class, e.g. "HomeFragment12345"
        // versus "HomeFragment67890".
        return getPageName() + hashCode();
    }

    protected boolean shouldTrackPage() {
        return false;
    }

    public Context getAppContext() {
        // `getActivity()` returns null once the fragment is detached, so this and the other
        // activity helpers need an attached fragment.
        return getActivity().getApplicationContext();
    }

    @Override
    public Context getContext() {
        // Reads the activity live rather than returning the `context` field captured in
        // `onCreate`.
        return getActivity();
    }

    public <T extends View> T findView(int id) {
        // Unchecked cast: `T` is inferred from the caller's assignment, so a mismatched view type
        // fails with `ClassCastException` at the call site.
        return (T) rootView.findViewById(id);
    }

    public void bindClick(int id, View.OnClickListener listener) {
        rootView.findViewById(id).setOnClickListener(listener);
    }

    public void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    protected void startService(Class<? extends Service> clazz) {
        startService(new Intent(context, clazz));
    }

    protected void startService(Intent intent) {
        context.startService(intent);
    }

    protected void stopService(Class<? extends Service> clazz) {
        context.stopService(new Intent(context, clazz));
    }

    protected void startActivityAnimated(Class<?> clazz) {
        openActivity(clazz);
        // The last `overridePendingTransition` call wins, so these open animations replace the
        // slide pair that `openActivity` has just set.
        overrideTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    protected void openActivity(Class<?> clazz) {
        startActivitySlide(new Intent(context, clazz));
    }

    protected void openActivityByAction(String action) {
        // Builds an implicit intent from the action string alone, so the system resolves which
        // activity handles it.
        startActivitySlide(new Intent(action));
    }

    protected void startActivitySlide(Intent intent) {
        startActivity(intent);
        overrideTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void finishActivity() {
        getActivity().finish();
    }

    protected void finishActivityWithAnim(int inID, int outID) {
        // Calling `overridePendingTransition` right after `finish()` makes the animations apply to
        // the closing transition.
        finishActivity();
        overrideTransition(inID, outID);
    }

    public void finishSelf() {
        // A `BaseActivity` host closes through its own `finishPage`; any other host is simply
        // finished.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).finishPage();
        } else {
            finishActivity();
        }
    }

    public void showKeyboard(View v) {
        // The soft keyboard only opens for a focused view, so the view is made focusable and given
        // focus first.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager manager = ((InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        manager.showSoftInput(v, 0);
    }

    public void hideKeyboard(View v) {
        // Hides the keyboard using the decor view's window token rather than the given view's, so
        // it closes whichever view in the window holds it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void overrideTransition(int inAnim, int outAnim) {
        getActivity().overridePendingTransition(inAnim, outAnim);
    }

    public void showToast(String msg) {
        FragmentActivity activity = getActivity();
        // The toast is shown only when the fragment is attached, not being removed, not paused and
        // its activity is not finishing; otherwise it is dropped. The other three toast methods
        // use the same guard.
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtils.show(msg);
        }
    }

    public void showToast(int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtils.show(resId);
        }
    }

    public void showLongToast(String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtils.showLong(msg);
        }
    }

    public void showLongToast(int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtils.showLong(resId);
        }
    }

    protected <T> T addFragment(int container_id, Class<T> clazz, Bundle bundle) {
        Object fragment = null;
        FragmentActivity activity = getActivity();
        // Returns null and adds nothing when the class is null, the container id is not positive,
        // or the fragment is detached. Arguments are set on the new instance before the
        // transaction commits.
        if (clazz != null && container_id > 0 && activity != null) {
            fragment = Fragment.instantiate(activity, clazz.getName(), null);
            ((Fragment) fragment).setArguments(bundle);
            addFragment(container_id, (Fragment) fragment);
        }
        // `clazz` must name a `Fragment` subclass; otherwise the `(Fragment)` cast above throws.
        return (T) fragment;
    }

    protected void addFragment(int container_id, Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null && fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(container_id, fragment);
            // `commitAllowingStateLoss` commits even after the activity has saved its state. The
            // trade-off is that the change can be lost if the activity is later restored. The
            // commit runs asynchronously.
            ft.commitAllowingStateLoss();
        }
    }

    protected <T> T replaceFragment(int container_id, Class<T> clazz, Bundle bundle) {
        Object fragment = null;
        FragmentActivity activity = getActivity();
        if (clazz != null && container_id > 0 && activity != null) {
            fragment = Fragment.instantiate(activity, clazz.getName(), null);
            ((Fragment) fragment).setArguments(bundle);
            replaceFragment(container_id, (Fragment) fragment);
        }
        return (T) fragment;
    }

    protected void replaceFragment(int container_id, Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null && fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(container_id, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Same as the overload above, with the argument order reversed.
     */
    protected void replaceFragment(Fragment fragment, int container_id) {
        FragmentActivity activity = getActivity();
        if (activity != null && fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(container_id, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void removeFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null && fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public int getColor(int colorRes) {
        // Resolves the color through the activity's resources, so the fragment must be attached.
        return getActivity().getResources().getColor(colorRes);
    }

    public final void setResultCode(int code) {
        getActivity().setResult(code);
    }

    public final void setResultWithIntent(int resultCode, Intent intent) {
        getActivity().setResult(resultCode, intent);
    }

    protected void showLoading() {
        // The dialog is created lazily once and then reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new ExpandProgressDialog(context);
        }
        // Skips showing when the dialog is already up, so repeated calls do not stack. Also skips
        // when the activity is finishing, since its window is being torn down.
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.showCancelable(false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called from `onCreateView` once `rootView` has been inflated.
     */
    protected abstract void initViews(Bundle savedInstanceState);
    protected abstract int getLayoutId();
}
