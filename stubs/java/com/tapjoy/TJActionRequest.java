// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting fails and placements have no content.
package com.tapjoy;

/** A purchase or reward request raised by placement content. */
public interface TJActionRequest {
}
