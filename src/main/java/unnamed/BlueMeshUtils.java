/*
 * Looks up the mesh service in the service registry and asks it to refresh the mesh; does nothing
 * when no such service is registered.
 */
package unnamed;

import com.tuya.smart.mesh.BlueMeshService;

public class BlueMeshUtils {
    public static void refreshBlueMesh() {
        final BlueMeshService blueMeshService = (BlueMeshService) ServiceManager.getInstance().findService(BlueMeshService.class.getName());
        if (blueMeshService != null) {
            blueMeshService.refreshMesh();
        }
    }
}
