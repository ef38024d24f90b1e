package unnamed;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

/** Posted when the dashboard's values change (type 1003: the values now shown). */
public class DashBoardEventModel {
    /**
     * The presenter shows the beans of any event it receives, whatever the type.
     */
    private final int type;
    private final ArrayList<DashBoardBean> beans;

    public DashBoardEventModel(int type, ArrayList<DashBoardBean> beans) {
        this.type = type;
        this.beans = beans;
    }

    public int getType() {
        return type;
    }

    public ArrayList<DashBoardBean> getBeans() {
        return beans;
    }
}
