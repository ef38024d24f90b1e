/*
 * Wraps the cloud API calls used during device configuration. Each method builds an ApiParams from
 * an API name and a version, adds post data, and hands it to the inherited asyncRequest or
 * asyncArrayList, which parse the response into the given type and report it to the listener.
 * Every call except parseQrCode and resetDevices sets the session-required flag, and the category,
 * search and click calls also set setThrowCache. Optional string arguments are sent only when they
 * are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.scan.ScanBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主要包含一些设备配网的接口请求业务包括：
 * 1.获取产品信息
 * 2.绑定Nb设备
 * 3.搜索产品
 * 4.增加产品点击次数
 * 5.解析二维码
 * 6.设备重置
 * 7.获取创建token
 */

public class DeviceConfigBusiness extends Business {


    /**
     * 根据productId 或者 uuid 或者 mac  拉取产品详情
     */
    public void getProductInfo(String productId, String uuid, String mac, ResultListener<ProductInfoBean> listener) {
            // Any combination of productId, uuid and mac can be sent. If all three are empty, the
            // request goes out with no lookup key.
            ApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
            apiParams.setSessionRequire(true);
        if (!TextUtils.isEmpty(productId)) {
            apiParams.putPostData("productId", productId);
            }
            if (!TextUtils.isEmpty(uuid)) {
            apiParams.putPostData("uuid", uuid);
            }
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("mac", mac);
            }
            asyncRequest(apiParams, ProductInfoBean.class, listener);
        }

    /**
     * 根据能力值获取品类方案
     */
    public void getCategorySchemeByCapability(int wg, ResultListener<ArrayList<Map>> callback) {
            ApiParams apiParams = new ApiParams("tuya.m.category.scheme", "4.2");
            apiParams.setSessionRequire(true);
            apiParams.setThrowCache(true);
            // A capability of 0 leaves the key out, so the request carries no capability filter.
            if (wg != 0) {
            apiParams.putPostData("capability", wg);
            }
            // asyncArrayList parses the response as a list, with each element kept as a raw Map.
            asyncArrayList(apiParams, Map.class, callback);
        }

    /**
     * Same API and version as the capability lookup, but filtered by product.
     */
    public void getCategorySchemeByProduct(String productId, ResultListener<ArrayList<Map>> callback) {
            ApiParams apiParams = new ApiParams("tuya.m.category.scheme", "4.2");
            apiParams.setSessionRequire(true);
            apiParams.setThrowCache(true);
        if (!TextUtils.isEmpty(productId)) {
            apiParams.putPostData("productId", productId);
            }
            asyncArrayList(apiParams, Map.class, callback);
        }

    public void getCategorySchemeInfoList(ResultListener<ArrayList<Map>> callback) {
            ApiParams apiParams = new ApiParams("tuya.m.category.scheme.info.list", "1.0");
            apiParams.setSessionRequire(true);
            apiParams.setThrowCache(true);
            // No filter is added, so this request carries only the API name, the version and the
            // flags.
            asyncArrayList(apiParams, Map.class, callback);
        }

    /**
     * nb绑定设备
     */
    public void bindNbDevice(String devCode, long groupId, String timeZone, final ResultListener<DeviceBean> callback) {
            ApiParams apiParams = new ApiParams("tuya.m.nb.device.user.bind", "1.0");
            apiParams.setSessionRequire(true);
            // devCode is sent under the key "hid". The groupId is set through setGid, not as post
            // data.
            apiParams.putPostData("hid", devCode);
            apiParams.putPostData("timeZone", timeZone);
            apiParams.setGid(groupId);
            asyncRequest(apiParams, DeviceBean.class, callback);
        }

    /**
     * 搜索产品
     */
    public void searchProducts(int pageNo, int size, String productName, ResultListener<PageDevicesBean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.product.info.app.search", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // Unlike the optional keys in getProductInfo, productName is always added, even when it is
        // empty.
        apiParams.putPostData("searchKey", productName);
        apiParams.putPostData("pageNo", pageNo);
        apiParams.putPostData("pageSize", size);
        asyncRequest(apiParams, PageDevicesBean.class, resultListener);
        }

    /**
     * 增加产品点击次数
     */
    public void addProductClickNumber(String productId, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.product.click.number.add", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // The product id is sent under the key "pid".
        apiParams.putPostData("pid", productId);
        asyncRequest(apiParams, Boolean.class, resultListener);
        }

    /**
     * 解析二维码
     */
    public void parseQrCode(String qrCode, final Business.ResultListener<ScanBean> resultListener) {
        // Uses version 2.0 and does not set the session-required flag.
        ApiParams apiParams = new ApiParams("tuya.m.qrcode.parse", "2.0");
        apiParams.putPostData("code", qrCode);
        asyncRequest(apiParams, ScanBean.class, resultListener);
        }
    /**
     * 获取网络设备搜索语言支持状态
     */
    public void getNetworkSearchLangSupport(final Business.ResultListener<Boolean> listener) {
            ApiParams apiParams = new ApiParams("tuya.m.product.nerwork.search.lang.support", "1.0");
            apiParams.setSessionRequire(true);
            asyncRequest(apiParams, Boolean.class, listener);
        }

    /**
     * 批量重置设备
     */
    public void resetDevices(List<String> tokens,List<String> devIds) {
            ApiParams apiParams = new ApiParams("tuya.m.device.reset", "2.0");
            // fastjson serializes both lists to JSON array strings, so ["a","b"] is sent as that
            // text.
            apiParams.putPostData("tokens", JSONArray.toJSONString(tokens));
            apiParams.putPostData("devIds",JSONArray.toJSONString(devIds));
            // No result type or listener is given, so the outcome is not reported to the caller.
            asyncRequest(apiParams, null);
        }
    /**
     * 获取创建token
     */
    public void createActiveToken(final Business.ResultListener<ActiveTokenBean> listener) {
            // Despite its name, result holds the request parameters.
            ApiParams result = new ApiParams("tuya.m.device.token.create", "2.0");
            result.setSessionRequire(true);
            asyncRequest(result, ActiveTokenBean.class, listener);
        }
}
