package app.events;

import com.valvino.permissions.Permission;

/**
 * Asks the screen to request a permission.
 */
public class RequestPermissionEvent {
    /**
     * The permission to ask for; the field is final once posted.
     */
    public final Permission permission;

    public RequestPermissionEvent(Permission permission) {
        this.permission = permission;
    }
}
