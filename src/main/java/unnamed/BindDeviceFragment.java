/*
 * Shows the device-binding progress screen, a circular progress ring plus three status texts that
 * a presenter drives through the IBindDeviceView callbacks. onAttach stores the host activity,
 * onCreateView inflates the layout and styles the ring, and onActivityCreated obtains the
 * presenter from the subclass's createPresenter and calls stopAdding on it. startProgress moves
 * the ring slowly toward 100, and finishProgress completes it in two seconds. Back presses and
 * close requests are passed to the presenter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.circleprogress.CircleProgressView;

/**
 * 具体的流程实现请参照presenter和view
 */
public abstract class BindDeviceFragment extends BaseFragment2 implements IBindDeviceView {

    private View rootView;
    /**
     * Set in onAttach; if the host is not a DeviceConfigActivity, the cast there throws
     * ClassCastException.
     */
    protected DeviceConfigActivity activity;
    /**
     * Null until onActivityCreated runs.
     */
    protected BindDevicePresenter presenter;
    private CircleProgressView progressView;
    private TextView findDeviceText;
    private TextView bindSuccessText;
    private TextView initText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.config_fragment_bind_device, container, false);
        initToolbar(rootView);
        // initViews reads the activity field, which is safe here because the framework calls
        // onAttach before onCreateView.
        initViews(rootView);
        return rootView;
    }

    @Override
    protected String getPageName() {
        return "AddDeviceTipFragment";
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (DeviceConfigActivity) activity;
    }

    protected void initViews(View rootView) {
        progressView = (CircleProgressView) rootView.findViewById(AppResources.id.circleView);
        findDeviceText = (TextView) rootView.findViewById(AppResources.id.tv_dev_find);
        bindSuccessText = (TextView) rootView.findViewById(AppResources.id.tv_bind_success);
        initText = (TextView) rootView.findViewById(AppResources.id.tv_device_init);
        progressView.setValueInterpolator(new LinearInterpolator());
        // If the theme does not define primary_button_bg_color, the getColor call below falls back
        // to the activity's title color.
        TypedArray typedArray = activity.obtainStyledAttributes(new int[]{AppResources.attr.primary_button_bg_color});
        int color = typedArray.getColor(0, activity.getTitleColor());
        // Recycling hands the TypedArray back, so the color has to be read before this call.
        typedArray.recycle();
        progressView.setBarColor(color);
        // The bar and the rim are both 5dp, so the filled arc covers the track exactly; dip2px
        // converts dp to pixels for the screen density.
        progressView.setBarWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5f));
        progressView.setRimWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5f));
        progressView.setRimShader(null);
        progressView.setContourSize(0f);
        progressView.setTextSize(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 24f));
        progressView.setTextColor(ColorCompat.getColor(TuyaSdk.getApplication(), AppResources.color.color_3b3b3b));
        progressView.setRimColor(ColorCompat.getColor(TuyaSdk.getApplication(), AppResources.color.color_dfdfdf));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置presenter
        presenter = createPresenter();
        // createPresenter must not return null, because stopAdding is called on its result
        // straight away.
        presenter.stopAdding();
    }

    @Override
    public void showBindSuccess() {
        // All three show methods set the same tip resource, each on its own TextView, so a status
        // line is marked by which view gets filled.
        TextViewHelper.setText(bindSuccessText, AppResources.drawable.config_add_device_ok_tip);
    }

    @Override
    public void showDeviceFind(String bindSuccessMessage) {
        TextViewHelper.setText(findDeviceText, AppResources.drawable.config_add_device_ok_tip);
    }

    public void showDeviceInit() {
        TextViewHelper.setText(initText, AppResources.drawable.config_add_device_ok_tip);
    }

    @Override
    public void startProgress() {
        //在120s内将进度条的值以动画方式推进到100
        progressView.setValueInterpolator(new LinearInterpolator());
        // At a linear pace this is about 0.83 per second, so the ring reads 50 after 60 s.
        progressView.setValueAnimated(100f, 120000);
    }

    @Override
    public void finishProgress() {
        // The init status line is also marked at this point.
        showDeviceInit();
        // Sets the value to the point the ring has reached, so the next animation starts there.
        // For example, at 40 after 48 s, the remaining 60 fills in 2000 ms.
        progressView.setValue(progressView.getCurrentValue());
        progressView.setValueAnimated(progressView.getCurrentValue(), 100f, 2000);
    }

    /**
     * Called once, from onActivityCreated.
     */
    protected abstract BindDevicePresenter createPresenter();

    @Override
    public boolean onBackPressed() {
        presenter.handleBack();
        // The result is the presenter's isActive state, read after handleBack has already run.
        return presenter.isActive();
    }

    @Override
    public boolean canClose() {
        // Gives the same answer as a back press and also triggers handleBack.
        return onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null if the fragment is destroyed before onActivityCreated.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
