/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cytetor.solremex.widget;

class EmptyHolder
{
}
