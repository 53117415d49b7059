/*
 * Marker interface that declares no methods.
 */
package com.sy.sdk.able;

public interface ExitCallback {
}
