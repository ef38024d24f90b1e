/*
 * Sends commands to a device through an ICameraOperator that each subclass supplies from
 * getOperator(devId). Both send methods return false without sending when that lookup yields null,
 * and return true once the operator call returns, whatever the command's outcome.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.operate.ICameraOperator;

public abstract class CameraCommandSender {

    public boolean sendCommand(String devId, int command) {
        ICameraOperator operator = this.getOperator(devId);
        if (operator == null) {
            return false;
        } else {
            operator.a(command);
            return true;
        }
    }

    public boolean sendCommandWithParams(String devId, String cmdName, String paramValue, int mode) {
        ICameraOperator operator = this.getOperator(devId);
        if (operator == null) {
            return false;
        } else {
            operator.a(cmdName, paramValue, mode);
            return true;
        }
    }

    protected abstract ICameraOperator getOperator(String devId);
}
