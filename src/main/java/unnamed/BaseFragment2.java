package unnamed;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the app's fragments: its page name, the toolbar of its layout, a loading dialog, and the back key
 * and close checks its activity passes on.
 */
public abstract class BaseFragment2 extends Fragment {
    /**
     * Null until initToolbar runs, and stays null when the layout has no Toolbar.
     */
    protected Toolbar toolbar;
    /**
     * Made on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /** The tag of the page's log lines. */
    protected String getLogTag() {
        return getPageName();
    }

    /** The page's tag; some pages name themselves by it. */
    protected String getPageTag() {
        return getPageName();
    }

    /** Takes the first Toolbar in the fragment's layout as its toolbar. */
    protected void initToolbar(View rootView) {
        // Call once the layout is inflated; setTitle and addTitleView fall back without a toolbar,
        // but addMenuItem does not.
        toolbar = findToolbar(rootView);
    }

    /**
     * Searches depth first, children in order; the first Toolbar wins.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page's title, in its toolbar or else its activity's. */
    protected void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /** A clickable title in the toolbar. */
    protected TextView addTitleView(View.OnClickListener listener) {
        TextView title = new TextView(getContext());
        title.setOnClickListener(listener);
        if (toolbar != null) {
            toolbar.addView(title, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT));
        }
        return title;
    }

    /** Adds an action icon at the toolbar's end. */
    protected ImageView addMenuItem(ToolbarAction action, View.OnClickListener listener) {
        ImageView menuView = new ImageView(getContext());
        menuView.setImageResource(action.getResId());
        // 8dp on each side, turned into pixels for this screen; at density 2.0 that is 16px.
        int padding = DensityUtils2.dip2px(getContext(), 8);
        menuView.setPadding(padding, padding, padding, padding);
        menuView.setOnClickListener(listener);
        // Needs a toolbar: toolbar is used here without a null check, so initToolbar must have
        // found one.
        toolbar.addView(menuView, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return menuView;
    }

    /** The toolbar's main action icon, at its end. */
    protected ImageView setMenuItem(ToolbarAction action, View.OnClickListener listener) {
        ImageView menuView = addMenuItem(action, listener);
        // The fixed id marks the main action, so a toolbar should carry only one main icon.
        menuView.setId(R.id.toolbar_menu_main);
        return menuView;
    }

    public void showLoading() {
        // Before the fragment is attached no dialog is made and nothing shows; a later call makes
        // it.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the back key cannot close it; only hideLoading does.
            loadingDialog.setCancelable(false);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void showToast(String msg) {
        ToastUtil2.showToast(getActivity(), msg);
    }

    public void showToast(int resId) {
        ToastUtil2.showToast(getActivity(), resId);
    }

    public void hideLoading() {
        // Does nothing when showLoading never made a dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void finishActivity() {
        // A detached fragment has no activity to close.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Whether the activity may close now. */
    public boolean canClose() {
        return true;
    }

    /** The back key: returning true means the fragment handled it. */
    public boolean onBackPressed() {
        return false;
    }
}
