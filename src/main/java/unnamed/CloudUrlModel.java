package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.bean.CloudUrlBean;

import java.util.ArrayList;

/**
 * The app's cloud domains by key ("ipc" is the camera services' web pages).
 */
public class CloudUrlModel extends Business {

    /**
     * Each call sends a new request. The list is not cached here, so callers that need it again
     * must keep it.
     */
    public void queryCloudUrls(Business.ResultListener<ArrayList<CloudUrlBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.app.cloud.url.list", "1.0");
        asyncArrayList(apiParams, CloudUrlBean.class, listener);
    }
}
