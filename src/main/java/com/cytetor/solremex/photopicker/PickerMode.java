package com.cytetor.solremex.photopicker;

/**
 * Single or multiple choice in the picker; toString gives the number PhotoPickerIntent stores.
 */
public enum PickerMode {
    SINGLE, MULTI;

    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
