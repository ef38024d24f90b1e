/*
 * Event that carries a list of gateway info beans. It stores the given list reference as is.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwInfoListEvent {

    private List<GwInfoBean> gwInfos;

    public GwInfoListEvent(List<GwInfoBean> list) {
        this.gwInfos = list;
    }

    public List<GwInfoBean> getGwInfos() {
        return this.gwInfos;
    }
}
