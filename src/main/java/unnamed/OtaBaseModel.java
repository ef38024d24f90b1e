/*
 * Provides the shared base for OTA models: it holds the device id, an optional listener for status
 * changes, and an OtaBusiness network client. A subclass supplies startUpgrade and fetchOtaInfo,
 * and can override onAttached for setup after construction. fetchRssiSupport turns the network
 * listener's results into an ITuyaResultCallback call.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;

public abstract class OtaBaseModel extends BaseModel {
    /**
     * This stays null when the two-argument constructor is used.
     */
    protected IOTAView.IOTAControlModel controlModel;
    protected OtaBusiness api;
    protected String deviceId;


    public OtaBaseModel(Context context, SafeHandler handler, String deviceId, IOTAView.IOTAControlModel controlModel) {
        super(context,handler);
        // deviceId is assigned before initBusiness because overrides such as OtaNormalModel's read
        // it during this constructor.
        this.deviceId=deviceId;
        this.controlModel = controlModel;
        this.initBusiness();
    }

    public OtaBaseModel(Context context, String deviceId) {
        super(context);
        this.deviceId=deviceId;
        this.initBusiness();
    }

    /**
     * Subclasses override this, and the override runs from this class's constructor, before the
     * subclass's own field initialisers.
     */
    public void initBusiness() {
        api = new OtaBusiness();
    }

    /**
     * On failure it forwards the response's error code and message; on success it passes on only
     * the bean.
     */
    public void fetchRssiSupport(String devId, final ITuyaResultCallback<RssiSupportBean> callback) {
        api.fetchRssiSupport(devId, new Business.ResultListener<RssiSupportBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, RssiSupportBean rssiSupportBean, String s) {
                callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, RssiSupportBean rssiSupportBean, String s) {
                callback.onSuccess(rssiSupportBean);
            }
        });
    }

    public abstract void startUpgrade();

    /**
     * Does nothing by default; it is a hook for subclasses.
     */
    public void onAttached(){

    }

    public abstract void fetchOtaInfo(IUpdateInfoParse parser);

    @Override
    public void onDestroy() {
        // api can be null when an override of initBusiness returns before creating it.
        if(this.api!=null){
            this.api.onDestroy();
        }
    }
}
