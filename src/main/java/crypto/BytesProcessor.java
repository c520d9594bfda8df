/*
 * Turns input bytes into output bytes under an int code and may throw GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface BytesProcessor {
    byte[] process(int code, byte[] input) throws GeneralSecurityException;
}
