/*
 * Keeps the permission and state of a suspended PermissionsRepository call across the suspension.
 * invokeSuspend ORs the sign bit into resultLabel, keeping its lower bits, and calls
 * owner.trackPermissionStatus again with both leading arguments null and this frame.
 */
package app.permissions3;

import app.permissions.Permission;
import app.permissions.PermissionState;
import continuation.SuspendContinuation;
import support.BooleanRef;

/**
 * Saved frame for trackPermissionStatus. The resumed value goes in value, not result, which holds a
 * BooleanRef.
 */
public final class StateSyncContinuation extends SuspendContinuation {

    public Permission permission;

    public PermissionState state;
    public final PermissionsRepository owner;
    public int resultLabel;
    public Object value;
    public BooleanRef result;

    public StateSyncContinuation(PermissionsRepository owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.trackPermissionStatus$lannotec(null, null, this);
    }
}
