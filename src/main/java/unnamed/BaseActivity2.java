package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/** Base of the app's activities: an activity that needs the signed-in account closes without one. */
public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate. The return skips the system bar setup for a page that is
        // already closing.
        if (needLogin() && !TuyaHomeSdk.getUserInstance().isLogin()) {
            finish();
            return;
        }
        initSystemBarColor();
    }

    protected boolean isUseCustomTheme() {
        return true;
    }

    protected Toolbar mToolBar;

    /** Takes the first Toolbar of the page's layout as the page's title bar. */
    protected void initToolbar() {
        // Searches from the content root, so call this after setContentView; before that the
        // content is empty and mToolBar stays null.
        mToolBar = findToolbar(findViewById(android.R.id.content));
        if (mToolBar != null) {
            mToolBar.setTitle(getTitle());
        }
    }

    /**
     * Searches depth first, children in order; the first Toolbar found wins, and null means there
     * is none.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void hideTitleBarLine() {
        if (mToolBar != null) {
            ViewCompat.setElevation(mToolBar, 0);
        }
    }

    /**
     * Without a toolbar the text is still made and returned but never shown, so callers need no
     * null check.
     */
    private TextView addToolbarText(int gravity, View.OnClickListener listener) {
        TextView text = new TextView(this);
        text.setOnClickListener(listener);
        if (mToolBar != null) {
            // The horizontal gravity places the text at the bar's start or end; CENTER_VERTICAL
            // keeps it in the bar's middle.
            mToolBar.addView(text, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
        }
        return text;
    }

    /** A clickable text at the left of the title bar. */
    protected TextView setDisplayLeftTitle(View.OnClickListener listener) {
        return addToolbarText(Gravity.START, listener);
    }

    /** A clickable text at the right of the title bar. */
    protected TextView setDisplayRightRedSave(View.OnClickListener listener) {
        return addToolbarText(Gravity.END, listener);
    }

    /** The title bar's back icon, closing the page. */
    protected void setDisplayHomeAsUpEnabled() {
        setDisplayLeftFirstIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The title bar's back icon, with its click. */
    protected void setDisplayLeftFirstIcon(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * Subclasses return false for pages reachable while signed out; true closes the page in
     * onCreate when no one is signed in.
     */
    public boolean needLogin() {
        return true;
    }

    /**
     * Empty hook, called at the end of onCreate only for pages that stay open.
     */
    public void initSystemBarColor() {
    }

    /** Closes the page. */
    public void finishActivity() {
        finish();
    }

    /** The title bar's back button with the given click, or going back when there is none. */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material, listener);
    }

    /** The title bar's back button with the given icon and click, or going back when there is none. */
    protected void setDisplayHomeAsUpEnabled(int iconRes, final View.OnClickListener listener) {
        // A null listener falls back to the back key, as setDisplayHomeAsUpEnabled() does.
        setDisplayLeftFirstIcon(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Set after setDisplayLeftFirstIcon has put the default arrow, so iconRes replaces it.
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(iconRes);
        }
    }

    /** Shows that the page waits. */
    public void showLoading() {
        LoadingDialogUtil.show(this);
    }

    public void hideLoading() {
        LoadingDialogUtil.dismiss();
    }

    protected abstract String getPageName();
}
