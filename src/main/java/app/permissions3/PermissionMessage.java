/*
 * Builds a permission log message lazily, so the string is assembled only when invoke runs. kind
 * picks one of six templates, and permission is joined in through its string form.
 */
package app.permissions3;

import app.permissions.Permission;

import kotlin.jvm.functions.Function0;

public final class PermissionMessage implements Function0 {

    public final int kind;

    public final Permission permission;

    public PermissionMessage(Permission permission, int kind) {
        this.kind = kind;
        this.permission = permission;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each have their own text. Any other value, such as 5 or -1, gives the
        // granted message.
        switch (this.kind) {
            case 0:
                return "Failed to set initial check complete for permission " + this.permission;
            case 1:
                return "Failed to check is first time asking for permission " + this.permission;
            case 2:
                return "Failed to check/set push permission tracked flag for " + this.permission;
            case 3:
                return "Permission already tracked for " + this.permission + ", NOT tracking again";
            case 4:
                return "Requesting permission: " + this.permission;
            default:
                return "Permission request result for " + this.permission + " -> Granted";
        }
    }
}
