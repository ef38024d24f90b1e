// Stand-in for the vendor sweeper SDK's data channel listener: a robot's new map or route file.
package com.tuya.smart.android.sweeper;

import com.tuya.smart.android.sweeper.bean.SweeperDataBean;

public interface ITuyaSweeperDataListener {
    void onSweeperDataReceived(SweeperDataBean sweeperDataBean);
}
