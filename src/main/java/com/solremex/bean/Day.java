/*
 * Carries one set of values tied to an hour and a Date, including string sunup and sundown values,
 * and holds no logic of its own. It is filled either through the no-argument constructor plus
 * setters, or all at once through the full constructor.
 */
package com.solremex.bean;

import java.util.Date;

public class Day {
    public Day() {
    }

    /**
     * Parameters run in the same order as the fields below. Hour and wd are Integer and stay null
     * when passed null, so callers must check them before unboxing.
     */
    public Day(Integer hour, String wt, Integer wd, String wind, String ws, String sunup,
               String sundown, Date date) {
        this.hour = hour;
        this.wt = wt;
        this.wd = wd;
        this.wind = wind;
        this.ws = ws;
        this.sunup = sunup;
        this.sundown = sundown;
        this.date = date;
    }

    private Integer hour;
    private String wt;
    private Integer wd;
    private String wind;
    private String ws;
    private String sunup;
    private String sundown;
    private Date date;

    public Date getDate() {
        return date;
    }

    public Integer getHour() {
        return hour;
    }

    public String getSundown() {
        return sundown;
    }

    public String getSunup() {
        return sunup;
    }

    public Integer getWd() {
        return wd;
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

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setSundown(String sundown) {
        this.sundown = sundown;
    }

    public void setSunup(String sunup) {
        this.sunup = sunup;
    }

    public void setWd(Integer wd) {
        this.wd = wd;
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
