package com.cytetor.solremex.entity;

import com.solremex.bean.Illness;

/**
 * Reply of the illness service (read by Gson): the illness of a crop period, or FAIL with the
 * server's text.
 */
public class Ill {
    private String FAIL;
    private Illness illness;

    public String getFAIL() {
        return FAIL;
    }

    public Illness getIllness() {
        return illness;
    }
}
