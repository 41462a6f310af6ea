/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.cytetor.solremex.fragment;

public interface Marker {
}
