package com.solremex.dao;

import a.a.a.g;

/**
 * Properties of entity Day.
 */
public class DayDao$Properties {
    /**
     * The first argument is the column's position in DayDao and the last is the column name. None
     * is marked true, since the table has no key column. Update these together with DayDao.
     */
    public final static g Hour = new g(0, Integer.class, "hour", false, "HOUR");
    public final static g Wt = new g(1, String.class, "wt", false, "WT");
    public final static g Wd = new g(2, Integer.class, "wd", false, "WD");
    public final static g Wind = new g(3, String.class, "wind", false, "WIND");
    public final static g Ws = new g(4, String.class, "ws", false, "WS");
    public final static g Sunup = new g(5, String.class, "sunup", false, "SUNUP");
    public final static g Sundown = new g(6, String.class, "sundown", false, "SUNDOWN");
    public final static g Date = new g(7, java.util.Date.class, "date", false, "DATE");
}
