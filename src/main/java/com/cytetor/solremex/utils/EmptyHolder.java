/*
 * An empty public class with no members of its own.
 */
package com.cytetor.solremex.utils;

public class EmptyHolder {
}
