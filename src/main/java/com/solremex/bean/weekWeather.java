/*
 * Carries one dated entry with six fields, all Strings except the Date, and has no logic of its
 * own. The fields are set either together through the full constructor or one by one through
 * setters.
 */
package com.solremex.bean;

import java.util.Date;

public class weekWeather {
    public weekWeather() {
    }

    public weekWeather(Date date, String wt, String maxwd, String minwd, String wind, String ws) {
        this.date = date;
        this.wt = wt;
        this.maxwd = maxwd;
        this.minwd = minwd;
        this.wind = wind;
        this.ws = ws;
    }

    private Date date;
    private String wt	;
    /**
     * Maxwd and minwd are Strings, not numbers, so any comparison or arithmetic on them needs
     * parsing by the caller. Nothing keeps maxwd at or above minwd.
     */
    private String maxwd	;
    private String minwd	;
    private String wind	;
    private String ws	;

    public Date getDate() {
        return date;
    }

    public String getMaxwd() {
        return maxwd;
    }

    public String getMinwd() {
        return minwd;
    }

    public String getWind() {
        return wind;
    }

    public String getWs() {
        return ws;
    }

    public String getWt() {
        return wt;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMaxwd(String maxwd) {
        this.maxwd = maxwd;
    }

    public void setMinwd(String minwd) {
        this.minwd = minwd;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }
}
