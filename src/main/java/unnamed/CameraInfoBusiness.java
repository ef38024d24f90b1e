/*
 * Builds cloud API requests for camera configuration and memory points and hands them to the
 * inherited asyncRequest or asyncArrayList helpers, which report the parsed result to the caller's
 * ResultListener. Each method creates its own ApiParams with an API name and version, adds post
 * data and returns at once, so calls share no state and may come in any order.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.business.ICameraBusiness;

import java.util.ArrayList;

public class CameraInfoBusiness extends CloudUrlModel implements ICameraBusiness {


    @Override
    public void requestCameraInfo(String devId, Business.ResultListener<CameraInfoBean> cameraInfoBeanResultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.ipc.config.get", "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, CameraInfoBean.class, cameraInfoBeanResultListener);



    }

    @Override
    public void requestCameraInfo(String s, Object o, Business.ResultListener<CameraInfoBean> cameraInfoBeanResultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.ipc.config.get", "2.0");
        apiParams.putPostData("devId", s);
        apiParams.setBizDM("ipc");
        apiParams.setCtId((String) o);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, CameraInfoBean.class, cameraInfoBeanResultListener);
    }

    public void queryMemoryPoints(String devId, Business.ResultListener<ArrayList<CloudPlatformPointsBean>> listener) {
        //tuya.m.ipc.memory.point.list    2.0
        ApiParams apiParams = new ApiParams("tuya.m.ipc.memory.point.list", "2.0");
        apiParams.putPostData("devId", devId);
        // Parsed as a list of CloudPlatformPointsBean; no session requirement is set here, unlike
        // the config requests.
        asyncArrayList(apiParams, CloudPlatformPointsBean.class, listener);
    }



    /*
      tuya.m.ipc.memory.point.rename
      id,
      name.
      1.0
     */
    public void renameMemoryPoint(String id, String name, Business.ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.ipc.memory.point.rename", "1.0");
        apiParams.putPostData("id", id);
        apiParams.putPostData("name", name);
        // The reply is parsed as a Boolean.
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
