/*
 * Holds one record as a mutable bean: an id, a numeric yhId, several text fields, a voice value,
 * six picture strings, a Date and a waitUp flag, all reached through plain getters and setters.
 * Its one piece of behaviour is compareTo, which orders records by date with the latest first.
 * Sorting a list of them therefore puts newer entries at the front, provided every record in the
 * list has a date.
 */
package com.solremex.bean;

import java.util.Date;

/**
 * Comparable is used without a type argument, so compareTo receives Object and casts it, and any
 * argument that is not an Ask throws ClassCastException.
 */
public class Ask implements Comparable {
    public Ask() {
    }

    /**
     * Sets only the id, and every other field keeps its default. Date stays null, so this instance
     * cannot take part in compareTo until setDate has been called.
     */
    public Ask(long id) {
        this.id = id;
    }

    /**
     * 编号
     */
    private long id;
    /**
     * This field is primitive, so it reads 0 when never set. Answernum and waitUp below are
     * wrappers instead: they read null when unset and throw NullPointerException if unboxed.
     */
    private int yhId;
    private String face;
    private String phone;
    private String address;
    private String time;
    private Integer answernum;
    private String des1;
    private String voice;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic5;
    private String pic6;
    private Date date;
    private Boolean waitUp;

    public Ask(long id, int yhId, String face, String phone, String address, String time,
               Integer answernum, String des1, String voice, String pic1, String pic2,
               String pic3,  String pic4, String pic5, String pic6, Date date,Boolean waitUp) {
        this.id = id;
        this.yhId = yhId;
        this.face = face;
        this.phone = phone;
        this.address = address;
        this.time = time;
        this.answernum = answernum;
        this.des1 = des1;
        this.voice = voice;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.pic4 = pic4;
        this.pic5 = pic5;
        this.pic6 = pic6;
        this.date = date;
        this.waitUp = waitUp;
    }
    /**
     * Compares the other record's date against this one's, the reverse of natural Date order. If
     * this date is later, the other's earlier date compares below it, the result is negative, and
     * this record sorts first. A null date on either side throws NullPointerException.
     */
    public int compareTo(Object o) {
        Ask other = (Ask) o;
        return other.getDate().compareTo(this.date);
    }

    public String getAddress() {
        return address;
    }

    public Integer getAnswernum() {
        return answernum;
    }

    public Date getDate() {
        return date;
    }

    public String getDes1() {
        return des1;
    }

    public String getFace() {
        return face;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public String getTime() {
        return time;
    }

    public String getVoice() {
        return voice;
    }

    public Boolean getWaitUp() {
        return waitUp;
    }

    public int getYhId() {
        return yhId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnswernum(Integer answernum) {
        this.answernum = answernum;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDes1(String des1) {
        this.des1 = des1;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setWaitUp(Boolean waitUp) {
        this.waitUp = waitUp;
    }

    public void setYhId(int yhId) {
        this.yhId = yhId;
    }


}
