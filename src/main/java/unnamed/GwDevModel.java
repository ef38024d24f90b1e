/*
 * Searches for gateways and looks up product details for each new one. startGwSearch registers a
 * listener that skips gateways already in the current home or already found, and reports each new
 * one with code 103. queryGwInfo fetches product info by the gateway's product key and appends a
 * GwInfoBean to gwInfoList either way, reporting 107 on success or 108 with the server error on
 * failure. The presenter drives the chain: on 103 it calls queryGwInfo, and on 107 or 108 it reads
 * gwInfoList.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GwDevModel extends BaseModel implements IDeviceTypeGWModel {

    /**
     * Holds the gateways reported during this model's lifetime and is used to drop repeat
     * discoveries by gateway id. Nothing clears it, so a new search does not report them again.
     */
    private List<HgwBean> foundGwList = new ArrayList<>();
    private List<GwInfoBean> gwInfoList = new ArrayList<>();
    private DeviceConfigBusiness requestHelper;
    protected ITuyaGwSearcher gwSearcher;

    public GwDevModel(Context context, SafeHandler SafeHandler) {
        super(context, SafeHandler);
        requestHelper = new DeviceConfigBusiness();
    }

    @Override
    public List<GwInfoBean> getGwInfoList() {
        return gwInfoList;
    }

    @Override
    public void startGwSearch() {
        // Each call creates a new searcher and replaces the field, so stopGwSearch unregisters
        // only the latest one.
        gwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
        gwSearcher.registerGwSearchListener(new IGwSearchListener() {
            @Override
            public void onDevFind(HgwBean hgwBean) {
                // The home device list is read again on every discovery, so a gateway bound to the
                // home during the search is skipped from then on.
                long currentHomeId = ((AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
                List<DeviceBean> devBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(currentHomeId);
                // skip gateways that already belong to the current home
                for (DeviceBean deviceBean : devBeanList) {
                    if (deviceBean.getDevId().equals(hgwBean.getGwId())){
                        return;
                    }
                }

                if (hgwBean != null) {
                    if (foundGwList != null) {
                        for (HgwBean bean : foundGwList) {
                            // A gateway is reported only on its first discovery; a later find with
                            // the same gateway id returns here.
                            if (bean != null && bean.getGwId().equals(hgwBean.getGwId())) {
                                return;
                            }
                        }
                        foundGwList.add(hgwBean);
                    }
                    resultSuccess(103, hgwBean);
                }
            }
        });
    }

    @Override
    public void queryGwInfo(HgwBean hgwBean) {
        final GwInfoBean gwInfoBean = new GwInfoBean();
        // The product key, not the gateway id, serves as both the entry's id and the lookup key.
        final String gwId = hgwBean.getProductKey();
        final HgwBean hgwBeanTmp = hgwBean;
        gwInfoBean.setId(gwId);
        gwInfoBean.setHgwBean(hgwBeanTmp);

        requestHelper.getProductInfo(gwId, null, null, new Business.ResultListener<ProductInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ProductInfoBean productInfoBean, String s) {
                // The entry is added even on failure, without a name or icon, so the gateway still
                // shows in the list.
                gwInfoList.add(gwInfoBean);
                resultError(108, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ProductInfoBean productInfoBean, String s) {
                // With a null product body the entry keeps no icon or name, but success is still
                // reported.
                if (productInfoBean != null) {
                    gwInfoBean.setIcon(productInfoBean.getIcon());
                    gwInfoBean.setName(productInfoBean.getName());
                }

                gwInfoList.add(gwInfoBean);
                resultSuccess(107, null);
            }
        });

    }

    @Override
    public void stopGwSearch() {
        if (gwSearcher != null) {
            gwSearcher.unRegisterGwSearchListener();
        }
    }

    @Override
    public void onDestroy() {
        requestHelper.onDestroy();
        if (gwSearcher != null) {
            gwSearcher.unRegisterGwSearchListener();
        }
    }

}
