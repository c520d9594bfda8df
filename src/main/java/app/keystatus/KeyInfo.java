/*
 * Value holder for one key's status, numeric id, type and prefix, compared and hashed on all four
 * fields, so equal objects always hash equally.
 */
package app.keystatus;

import java.util.Objects;
import com.google.crypto.tink.KeyStatus;

public final class KeyInfo {
    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof check also rejects null, so comparing with null gives false.
        if (!(o instanceof KeyInfo)) {
            return false;
        }

        KeyInfo other = (KeyInfo) o;
        // status is compared by reference; keyType and keyPrefix are compared by calling equals on
        // this object's fields, so those must be non-null here.
        return status == other.status
                && keyId == other.keyId
                && keyType.equals(other.keyType)
                && keyPrefix.equals(other.keyPrefix);
    }

    @Override
    public final int hashCode() {
        // keyId is boxed so that Objects.hash can take it with the other fields.
        return Objects.hash(status, Integer.valueOf(keyId), keyType, keyPrefix);
    }

    @Override
    public final String toString() {
        // Example: id 7, type "t", prefix "p" gives (status=..., keyId=7, keyType='t',
        // keyPrefix='p'), with status in its own toString form.
        return new StringBuilder("(status=").append(status).append(", keyId=").append(keyId)
                .append(", keyType='").append(keyType).append("', keyPrefix='").append(keyPrefix).append("')").toString();
    }
}
