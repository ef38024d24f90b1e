package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/** Base of the app's activities: an activity that needs the signed-in account closes without one. */
public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needLogin() && !TuyaHomeSdk.getUserInstance().isLogin()) {
            finish();
            return;
        }
        initSystemBarColor();
    }

    protected boolean isUseCustomTheme() {
        return true;
    }

    public boolean needLogin() {
        return true;
    }

    public void initSystemBarColor() {
    }

    /** Closes the page. */
    public void finishActivity() {
        finish();
    }

    protected abstract String getPageName();
}
