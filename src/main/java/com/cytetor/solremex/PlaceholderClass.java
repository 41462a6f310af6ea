/*
 * A final class with no members, so it holds no state or behaviour.
 */
package com.cytetor.solremex;

public final class PlaceholderClass {
}
