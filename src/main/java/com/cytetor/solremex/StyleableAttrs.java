package com.cytetor.solremex;

/**
 * Attribute sets of the project's own views, as declared in res/values/attrs.xml.
 */
public final class StyleableAttrs {
    /** ValidationCode: index 0 codeLength, index 1 codeTextSize. */
    public static final int[] IndentifyingCode = R.styleable.IndentifyingCode;
}
