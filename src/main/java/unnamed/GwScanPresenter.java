/*
 * Runs the gateway scan screen. Construction starts the gateway search, arms a 90-second timeout
 * and registers for page-close events. Model messages drive the flow: 103, a new gateway, triggers
 * a product info query, and 107 or 108, a finished query either way, opens the gateway list and
 * posts the collected info. When the timeout fires, an active view gets a retry dialog, while an
 * inactive one stops the search and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.deviceconfig.wired.view.IScanGateway;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.List;

public class GwScanPresenter extends BasePresenter implements PageCloseEvent {

    private Context context;
    private IScanGateway view;
    private IDeviceTypeGWModel model;
    private List<GwInfoBean> gwInfoList = new ArrayList<>();

    public GwScanPresenter(Context context, IScanGateway view) {
        super(context);
        this.context = context;
        this.view = view;
        model = new GwDevModel(context, mHandler);
        model.startGwSearch();
        startTimeoutCheck();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs for every message, so each message reaching here must carry a Result or
        // null in obj.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 107:
                showFoundGateways();
                break;
            case 103:
                //查询网关产品信息
                HgwBean hgwBean = (HgwBean) result.getObj();
                model.queryGwInfo(hgwBean);
                break;
            case 104:
                // Code 104 only shows the Result's error as a toast.
                view.showToast(result.getError());
                break;
            case 108:
                showFoundGateways();
                break;
        }
        return super.handleMessage(msg);
    }

    private void startTimeoutCheck() {
        // The check runs once, on a Handler for the current thread; the retry button calls this
        // method again to arm another 90-second check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.isActive()) {
                    showRetryDialog();
                } else {
                    stopSearch();
                    view.finishActivity();
                }
            }
        }, 90000L);
    }

    private void showRetryDialog() {
        L.i("ScanGatewayPresenter", "ty_add_device_again===" + context.getString(R.string.ty_add_device_again));
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_mesh_ble_discover_noconnect), null,
                context.getString(R.string.ty_add_device_again), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        startTimeoutCheck();
                    }

                    @Override
                    public void onCancelClick() {
                        view.finishActivity();
                    }
                });
    }

    void showFoundGateways() {
        // Re-read from the model each time; it is the model's own list, so later queries keep
        // adding to it.
        gwInfoList = model.getGwInfoList();
        // With no entries nothing happens. The list screen opens only if the view is active, but
        // the info is posted either way, 1500 ms after this call and 500 ms after the list opens.
        if (gwInfoList.size() > 0) {
            if (view.isActive()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        openGatewayList();
                    }
                }, 1000);
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    GwInfoEventPoster.postGwInfo(gwInfoList);
                }
            }, 1500);
        }
    }

    private void openGatewayList() {
        Intent intent = new Intent(context, GatewayListActivity.class);
        // CLEAR_TOP removes any activities above an existing gateway list activity in the task, so
        // repeated results do not stack copies above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityNavigator.navigate((Activity) context, intent, 0, false);
    }

    public void stopSearch() {
        model.stopGwSearch();
    }

    @Override
    public void onEvent(CloseEvent event) {
        // Any page-close event finishes this screen.
        view.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search is stopped here as well as on timeout, because destroy can happen first.
        model.stopGwSearch();
        TuyaSdk.getEventBus().unregister(this);
    }
}
