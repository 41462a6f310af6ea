/*
 * Plain mutable bean for one user note: a long id, text content, a Date record time, six image
 * path strings and a voice path string, each with a getter and setter and no checks. Nsl_yhjlDao
 * maps it to the NSL_YHJL table, writing null fields as SQL NULL and reading NULL columns back as
 * null.
 */
package com.solremex.bean;

import java.util.Date;

/**
 * One farm note of the user: text, voice (.amr path) and up to six photo paths.
 */
public class Nsl_yhjl {
    public Nsl_yhjl() {
    }

    /**
     * Takes the fields in the order of Nsl_yhjlDao.Properties, which is also the order in which
     * readEntity passes the cursor columns.
     */
    public Nsl_yhjl(long id, String content, Date record_time, String image1, String image2,
                    String image3, String image4, String image5, String image6, String voice) {
        this.id = id;
        this.content = content;
        this.record_time = record_time;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.voice = voice;
    }

    /**
     * Reads 0 until set; Nsl_yhjlDao.updateKeyAfterInsert copies the inserted row id into it.
     */
    private long id;
    private String content;
    /**
     * Holds the very Date object that was passed in, so a caller who later changes that Date also
     * changes this note. The DAO stores it as milliseconds.
     */
    private Date record_time;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;
    private String voice;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Date getRecord_time() {
        return record_time;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImage6() {
        return image6;
    }

    public String getVoice() {
        return voice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecord_time(Date record_time) {
        this.record_time = record_time;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
