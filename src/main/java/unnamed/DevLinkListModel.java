/*
 * Loads the linked devices of one device into a local cache and removes entries from it, reporting
 * results through resultSuccess and resultError. The cache is replaced on every successful query,
 * and removeDevLink and getDevLinkCount both read it. So queryDevLinkList must have succeeded
 * before a removal by position.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkListModel extends BaseModel {
    private PanelBusiness business;
    private List<DevLinkBean> devLinks = new ArrayList<>();

    public DevLinkListModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new PanelBusiness();
    }

    public void queryDevLinkList(String devId) {
        business.queryDevLinkList(devId, new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                // A null list reports nothing and leaves the previous cache in place.
                if (devLinkBeans != null) {
                    devLinks.clear();
                    devLinks.addAll(devLinkBeans);
                    resultSuccess(2, devLinkBeans);
                }
            }
        });
    }

    public void removeDevLink(final int pos, String devId) {
        // pos must be a valid index into the last queried list; get throws otherwise.
        final DevLinkBean devLinkBean = devLinks.get(pos);
        if (devLinkBean == null) {
            return;
        }

        final boolean isSelf = devId.equals(devLinkBean.getDevId());
        business.removeDevLink(devLinkBean.getDevId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                resultError(3, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // Removing the link whose device id matches the current device empties the whole
                // cache; any other removal drops only the entry at pos. The remaining list is
                // reported with code 4.
                if (isSelf) {
                    devLinks.clear();
                } else {
                    devLinks.remove(pos);
                }
                resultSuccess(4, devLinks);
            }
        });
    }

    public int getDevLinkCount() {
        return devLinks.size();
    }

    @Override
    public void onDestroy() {
        business.cancelAll();
    }
}
