package com.cytetor.solremex.entity;

import com.solremex.bean.FarmDetail;

import java.util.List;

/**
 * Reply of the farm detail service (read by Gson): the technique details of a step, or FAIL with
 * the server's text.
 */
public class Detail {
    private String FAIL;
    private List<FarmDetail> SUCCESS;

    public String getFAIL() {
        return FAIL;
    }

    public List<FarmDetail> getSUCCESS() {
        return SUCCESS;
    }
}
