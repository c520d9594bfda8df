/*
 * Saves the permission and a PermissionDeniedException slot for a suspended PermissionsRepository
 * call. invokeSuspend stores the resumed value, sets the sign bit of resultLabel and calls
 * owner.requestPermission again with a null argument and this frame.
 */
package app.permissions3;

import app.permissions.Permission;
import app.permissions.PermissionDeniedException;
import continuation.SuspendContinuation;

public final class ResultContinuation extends SuspendContinuation {

    public Permission permission;

    public final PermissionsRepository owner;

    public PermissionDeniedException request;
    public Object result;
    public int resultLabel;

    public ResultContinuation(PermissionsRepository owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.requestPermission(null, this);
    }
}
