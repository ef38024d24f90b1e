package unnamed;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.Style;

/** What the Home tab's room pager asks of its presenter: the room menu's items and the layout style. */
public interface DevListCallback {
    void showAsList();

    void showAsGrid();

    void manageRooms();

    /**
     * The layout style the room pages draw in. getStyleIndex must name the menu item for it.
     */
    Style getStyle();

    /** The room menu item that stands for the current style. */
    int getStyleIndex();

    /** A device or group card was tapped. */
    void onDeviceClick(HomeItemUIBean item);
}
