/*
 * Wraps a list of gateway info beans in a GwInfoListEvent and posts it through the inherited post
 * method.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwInfoEventPoster extends RecommendListHelper{
    public static void postGwInfo(List<GwInfoBean> list) {
        post(new GwInfoListEvent(list));
    }
}
