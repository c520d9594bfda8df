/*
 * Holds the permission for a suspended PermissionsRepository call. invokeSuspend stores the
 * resumed value in result, ORs the sign bit into resultLabel and calls owner.checkPermission again
 * with a null argument and this frame.
 */
package app.permissions3;

import app.permissions.Permission;
import continuation.SuspendContinuation;

public final class StateContinuation extends SuspendContinuation {

    public Permission permission;

    public final PermissionsRepository owner;

    public Object result;

    public int resultLabel;

    public StateContinuation(PermissionsRepository permissionsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.owner = permissionsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.checkPermission$lannotec(null, this);
    }
}
