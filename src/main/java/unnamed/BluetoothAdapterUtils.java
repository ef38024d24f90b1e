package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * Utility class for Bluetooth adapter state queries.
 * Caches the adapter instance.
 */
public class BluetoothAdapterUtils {

    /**
     * Cached after the first non-null lookup. A null result is looked up again on every call.
     */
    private static BluetoothAdapter adapter;

    /**
     * Check if Bluetooth is currently enabled.
     *
     * @return true if adapter state is STATE_ON
     */
    public static boolean isBluetoothEnabled() {
        return getState() == 12; // BluetoothAdapter.STATE_ON
    }

    /**
     * Get the current Bluetooth adapter state.
     *
     * @return Adapter state constant, or 0 if adapter is unavailable
     */
    public static int getState() {
        BluetoothAdapter bleAdapter = getAdapter();
        // 0 matches no adapter state constant (STATE_OFF is 10), so a missing adapter reads as not
        // enabled.
        return bleAdapter != null ? bleAdapter.getState() : 0;
    }

    /**
     * Get (or create) the device's default Bluetooth adapter.
     *
     * @return The Bluetooth adapter, or null if not supported
     */
    public static BluetoothAdapter getAdapter() {
        // Not synchronized, so concurrent first calls may each do the lookup.
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter;
    }
}
