/*
 * Supplies a TextLayoutEngine on request through resolveTransport.
 */
package app.transport;

import layout.TextLayoutEngine;

public interface TransportProvider {
    TextLayoutEngine resolveTransport();
}
