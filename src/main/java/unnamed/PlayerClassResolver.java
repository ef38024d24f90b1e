/*
 * Maps a provider code to a player class loaded by name.
 */
package unnamed;

public class PlayerClassResolver {

    /**
     * Codes 1 to 4 each pick one class, and any other code throws RuntimeException; for example, 3
     * resolves IPCTuyaStationP2PCamera. Class.forName throws ClassNotFoundException when the
     * chosen class is not on the classpath.
     */
    public static Class getPlayerClass(int provider) throws ClassNotFoundException {
        String playerClass;
        switch (provider) {
            case 1:
                playerClass = "com.tuya.smart.camera.camerasdk.IPCTutkP2PCamera";
                break;
            case 2:
                playerClass = "com.tuya.smart.camera.ipccamerasdk.IPCTuyaP2PCamera";
                break;
            case 3:
                playerClass = "com.tuya.smart.camera.ipccamerasdk.IPCTuyaStationP2PCamera";
                break;
            case 4:
                playerClass = "com.tuya.smart.ipc.fisheye.sdk.EapilCameraPlayer";
                break;
            default:
                throw new RuntimeException("provider is not support!!!");
        }
        return Class.forName(playerClass);
    }
}
