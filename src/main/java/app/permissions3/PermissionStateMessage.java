/*
 * Builds a log message about a permission and its state lazily. The constructor that is used fixes
 * kind, so callers choose the message by the order of the arguments.
 */
package app.permissions3;

import app.permissions.Permission;
import app.permissions.PermissionState;

import kotlin.jvm.functions.Function0;

public final class PermissionStateMessage implements Function0 {

    public final int kind;

    public final Permission permission;

    public final PermissionState state;

    public PermissionStateMessage(Permission permission, PermissionState permissionState) {
        // Passing the permission first gives kind 1, which falls to the default branch, for
        // example "Permission state: " + permission + " -> " + state.
        this.kind = 1;
        this.permission = permission;
        this.state = permissionState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sb2 = new StringBuilder("First time seeing final permission state ");
                sb2.append(this.state);
                sb2.append(" for ");
                sb2.append(this.permission);
                sb2.append(" - TRACKING EVENT");
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder("Permission state: ");
                sb3.append(this.permission);
                sb3.append(" -> ");
                sb3.append(this.state);
                return sb3.toString();
        }
    }

    public PermissionStateMessage(PermissionState permissionState, Permission permission) {
        // Passing the state first gives kind 0, the first-time tracking message.
        this.kind = 0;
        this.state = permissionState;
        this.permission = permission;
    }
}
