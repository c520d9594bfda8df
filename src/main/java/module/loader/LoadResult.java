/*
 * Holds a result code plus local and remote versions, all starting at zero.
 */
package module.loader;

public final class LoadResult {
    public int resultCode = 0;
    public int localVersion = 0;
    public int remoteVersion = 0;
}
