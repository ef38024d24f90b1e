package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * A DP operator whose DP takes one of a set of values (an enum DP): the value comes out of the
 * caller's choice (an enum constant), then goes into the command.
 */
public abstract class SegmentOperator extends BaseDpOperator {

    public SegmentOperator(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    /** The DP value of the caller's choice. */
    protected abstract String extractValue(Object t);

    /**
     * The caller's choice is mapped to its DP value first; super.b receives that string, not the
     * choice.
     */
    @Override
    public String b(Object t) {
        return super.b(extractValue(t));
    }
}
