/*
 * Saves the permission and resumed value of a suspended PermissionsRepository call. invokeSuspend
 * records the value, sets the sign bit of resultLabel and calls owner.savePermissionFlag again
 * with a null argument and this frame.
 */
package app.permissions3;

import app.permissions.Permission;
import continuation.SuspendContinuation;

public final class RequestContinuation extends SuspendContinuation {

    public Permission permission;
    public Object result;
    public int resultLabel;
    public final PermissionsRepository owner;

    public RequestContinuation(PermissionsRepository owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.savePermissionFlag$lannotec(null, this);
    }
}
