/*
 * Base screen for the binding stage. It inflates a progress layout, styles a circular progress
 * bar, and gets its presenter from the subclass hook once the activity exists. onActivityCreated
 * creates the presenter and at once calls its stopAdding. The fragment then acts as the
 * IBindDeviceView, whose methods mark the find, bind and init steps and drive the progress
 * animation. The close button and the back key both go through the presenter, and the presenter is
 * destroyed along with the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.circleprogress.CircleProgressView;

/**
 * 设备绑定界面
 */
public abstract class BaseBindFragment extends BaseFragment2 implements IBindDeviceView {

    /**
     * Set in onAttach by casting the context, so a host that is not a BaseActivity makes attach
     * throw ClassCastException.
     */
    protected BaseActivity hostActivity;

    /**
     * Null until onActivityCreated, which is why the close handler and onDestroy test it.
     */
    protected BindDevicePresenter presenter;

    private TextView devFindText;
    private TextView bindSuccessText;
    private TextView deviceInitText;
    private CircleProgressView progressView;
    private ImageView closeButton;

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.layout.fragment_free_scan_device_bind, container, false);
        initToolbar(rootView);
        bindViews(rootView);
        return rootView;
    }

    /**
     * 初始化控件
     */
    protected void bindViews(View rootView) {
        progressView = (CircleProgressView) rootView.findViewById(AppResources.id.circleView);
        devFindText = (TextView) rootView.findViewById(AppResources.id.tv_dev_find);
        bindSuccessText = (TextView) rootView.findViewById(AppResources.id.tv_bind_success);
        deviceInitText = (TextView) rootView.findViewById(AppResources.id.tv_device_init);
        progressView.setValueInterpolator(new LinearInterpolator());

        // The bar uses the theme's primary button background color, or the activity title color if
        // the theme lacks that attribute. The TypedArray is recycled right after the read, as the
        // platform requires.
        TypedArray a = hostActivity.obtainStyledAttributes(new int[]{AppResources.attr.primary_button_bg_color});
        int loadingColor = a.getColor(0, hostActivity.getTitleColor());
        a.recycle();

        progressView.setBarColor(loadingColor);
        progressView.setBarWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5));
        progressView.setRimWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5));
        progressView.setRimShader(null);
        progressView.setContourSize(0);
        progressView.setTextSize(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 24));
        progressView.setTextColor(ColorCompat.getColor(TuyaSdk.getApplication(), AppResources.color.color_3b3b3b));
        progressView.setRimColor(ColorCompat.getColor(TuyaSdk.getApplication(), AppResources.color.color_dfdfdf));
        closeButton = (ImageView) rootView.findViewById(AppResources.id.config_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only asks the presenter to finish configuration, and does nothing if the
                // presenter has not been created yet.
                if (presenter != null) {
                    presenter.finishConfig();
                }
            }
        });
        //扫描配网界面状态,无障碍
        progressView.setContentDescription(getString(AppResources.string.auto_test_connection_in_progress));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, not earlier, because subclasses such as ApBindFragment
        // pass getActivity() to it. stopAdding is then called at once to begin the binding flow.
        presenter = createPresenter();
        presenter.stopAdding();
    }

    /**
     * 创建Presenter
     */
    protected abstract BindDevicePresenter createPresenter();

    @Override
    public void showBindSuccess() {
        TextViewHelper.setText(bindSuccessText, AppResources.drawable.config_add_device_ok_tip);
    }

    @Override
    public void showDeviceFind(String deviceId) {
        TextViewHelper.setText(devFindText, AppResources.drawable.config_add_device_ok_tip);
    }

    public void showDeviceInit() {
        TextViewHelper.setText(deviceInitText, AppResources.drawable.config_add_device_ok_tip);
    }

    @Override
    public void startProgress() {
        progressView.setValueInterpolator(new LinearInterpolator());
        // Animates to 100 over 2 * 60 * 1000 = 120000 ms, which is two minutes.
        progressView.setValueAnimated(100, 2 * 60 * 1000);
    }

    @Override
    public void finishProgress() {
        // The init step is marked, then the bar is set to its current value and animated from
        // there to 100 in 2000 ms instead of finishing the two-minute run.
        showDeviceInit();
        progressView.setValue(progressView.getCurrentValue());
        progressView.setValueAnimated(progressView.getCurrentValue(), 100, 2000);
    }

    @Override
    public boolean onBackPressed() {
        // Back is passed to the presenter, and the presenter's isActive is returned as this
        // method's result.
        presenter.handleBack();
        return presenter.isActive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "FreeScanBindSuccessFragment";
    }
}
