/*
 * Marker interface with no methods; implementing it requires nothing.
 */
package com.cytetor.solremex.fragment;

public interface FarmCallback {
}
