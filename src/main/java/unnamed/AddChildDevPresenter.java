/*
 * Shows a loading dialog, asks AddChildDevModel for the device types of a parent capability, and
 * reacts to the model's handler messages. Code 0 hides the dialog and passes the model's list to
 * the view; code 1 hides it and shows the error carried in the Result.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

public class AddChildDevPresenter extends BasePresenter {

    private Context context;
    private IAddChild.IAddChildDevView view;
    private IAddChild.IAddChildDevModel model;

    public AddChildDevPresenter(Context context, IAddChild.IAddChildDevView view) {
        super(context);
        this.context = context;
        this.view = view;
        model = new AddChildDevModel(context, mHandler);
    }

    public void loadDeviceTypes(int parentCapability) {
        LoadingDialogUtils.showLoading(context, R.string.loading);
        model.fetchDeviceTypes(parentCapability);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoadingDialogUtils.dismissLoading();
                view.showDeviceTypes(model.getDeviceTypeList());
                break;
            case 1:
                LoadingDialogUtils.dismissLoading();
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;
        }
        // Other codes pass straight to the base handler, and the base result is returned for every
        // code.
        return super.handleMessage(msg);
    }
}
