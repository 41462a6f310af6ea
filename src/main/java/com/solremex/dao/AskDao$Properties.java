package com.solremex.dao;

import a.a.a.g;

/**
 * Properties of entity Ask.
 */
public class AskDao$Properties {
    /**
     * Each first argument is the column's position in AskDao.createTable and readEntity, and the
     * last is the column name. Only Id carries true, matching the single primary key column. Keep
     * these in step with AskDao whenever columns change.
     */
    public final static g Id = new g(0, long.class, "id", true, "_id");
    public final static g YhId = new g(1, int.class, "yhId", false, "YH_ID");
    public final static g Face = new g(2, String.class, "face", false, "FACE");
    public final static g Phone = new g(3, String.class, "phone", false, "PHONE");
    public final static g Address = new g(4, String.class, "address", false, "ADDRESS");
    public final static g Time = new g(5, String.class, "time", false, "TIME");
    public final static g Answernum = new g(6, Integer.class, "answernum", false, "ANSWERNUM");
    public final static g Des1 = new g(7, String.class, "des1", false, "DES1");
    public final static g Voice = new g(8, String.class, "voice", false, "VOICE");
    public final static g Pic1 = new g(9, String.class, "pic1", false, "PIC1");
    public final static g Pic2 = new g(10, String.class, "pic2", false, "PIC2");
    public final static g Pic3 = new g(11, String.class, "pic3", false, "PIC3");
    public final static g Pic4 = new g(12, String.class, "pic4", false, "PIC4");
    public final static g Pic5 = new g(13, String.class, "pic5", false, "PIC5");
    public final static g Pic6 = new g(14, String.class, "pic6", false, "PIC6");
    public final static g Date = new g(15, java.util.Date.class, "date", false, "DATE");
    public final static g WaitUp = new g(16, Boolean.class, "waitUp", false, "WAIT_UP");
}
