package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;

/** Base of the Home tab's fragment: makes its presenter, inflates its layout, and shows loading while it loads. */
public abstract class BaseFragment extends BaseFragment2 {

    protected FamilyClassicPresenter presenter;

    protected abstract int getLayoutRes();

    protected abstract String getFragmentTag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails for a subclass that does not implement IPullView.
        presenter = new FamilyClassicPresenter(getActivity(), (IPullView) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /** The toolbar's title at its start, which the fragment's click listener knows by its id. */
    @Override
    protected TextView addTitleView(View.OnClickListener listener) {
        TextView titleView = super.addTitleView(listener);
        titleView.setId(R.id.toolbar_left_title);
        // Sized in sp, so the 20 scales with the user's font size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return titleView;
    }

    /** The dashboard shows when the app carries the dashboard module. */
    protected boolean isShowDashboard() {
        // Looked up by class name on every call; a null service means the module is absent.
        return ServiceManager.getInstance().findService(AbsDashboardService.class.getName()) != null;
    }

    public void loadStart() {
        showLoading();
    }

    public void loadFinish() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is made in onCreate, so it is set whenever onDestroy runs.
        presenter.onDestroy();
    }
}
