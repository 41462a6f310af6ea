/*
 * Holds one crop-related record as a flat mutable bean: a long id, Integer authorId, cropId and
 * type1 values, and many free-text fields. The text fields include cause, symptom and prevention
 * text, three pic strings, nine png strings and eight remark strings. An instance is built empty,
 * from an id alone, or through the full constructor, and is then read and changed only through
 * getters and setters. There is no validation and no derived value, so whatever strings the caller
 * supplies, null included, are stored and returned unchanged.
 */
package com.solremex.bean;

public class Illness {
    /**
     * Leaves id at 0 and every reference field null.
     */
    public Illness() {
    }
    /**
     * Sets only the id, so every getter except getId returns null until its setter runs.
     */
    public Illness(long id)  {
    this.id=id;
  }

    /**
     * The 33 parameters follow the field order, except that id comes seventh here, between error
     * and name1, instead of first. Twenty-nine of them are Strings, so shifting one position still
     * compiles but silently stores values in the wrong fields. For example, passing a name where
     * periods belongs puts the name into periods and leaves name1 holding the periods value.
     */
    public Illness(Integer authorId, String cancerCause,
                   Integer cropId, String cropName, String disease,
                   String error, long id, String name1, String periods, String phases,
                   String pic1, String pic2, String pic3, String png1, String png2,
                   String png3, String png4, String png5, String png6, String png7,
                   String png8, String png9, String preventDesc,
                   String remark, String remark2, String remark3,
                   String remark4, String remark5, String remark6,
                   String remark7, String remark8, String symptom, Integer type1) {
        this.authorId = authorId;
        this.cancerCause = cancerCause;
        this.cropId = cropId;
        this.cropName = cropName;
        this.disease = disease;
        this.error = error;
        this.id = id;
        this.name1 = name1;
        this.periods = periods;
        this.phases = phases;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.png1 = png1;
        this.png2 = png2;
        this.png3 = png3;
        this.png4 = png4;
        this.png5 = png5;
        this.png6 = png6;
        this.png7 = png7;
        this.png8 = png8;
        this.png9 = png9;
        this.preventDesc = preventDesc;
        this.remark = remark;
        this.remark2 = remark2;
        this.remark3 = remark3;
        this.remark4 = remark4;
        this.remark5 = remark5;
        this.remark6 = remark6;
        this.remark7 = remark7;
        this.remark8 = remark8;
        this.symptom = symptom;
        this.type1 = type1;
    }

    /**
     * 编号
     */
    private long id;
    /**
     * AuthorId, cropId and type1 are Integer wrappers, so they are null when unset and throw
     * NullPointerException if auto-unboxed. The id above is a primitive long and reads 0 instead.
     */
    private Integer authorId;
    private String cancerCause;
    private Integer cropId;
    private String cropName;
    private String disease;
    private String error;

    private String name1;
    private String periods;

    private String phases;
    /**
     * The three pic slots and nine png slots are separate fields, with no list or count behind
     * them. A caller that walks the images must call each getter in turn and decide for itself how
     * to treat null slots.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String png1;
    private String png2;
    private String png3;
    private String png4;
    private String png5;
    private String png6;
    private String png7;

    private String png8;
    private String png9;
    private String preventDesc;
    /**
     * Remark through remark8 are eight independent strings, and nothing links or orders them
     * beyond their names.
     */
    private String remark;
    private String remark2;
    private String remark3;
    private String remark4;
    private String remark5;
    private String remark6;
    private String remark7;
    private String remark8;
    private String symptom;
    private Integer type1;

    public Integer getAuthorId() {
        return authorId;
    }

    public String getCancerCause() {
        return cancerCause;
    }

    public Integer getCropId() {
        return cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public String getDisease() {
        return disease;
    }

    public String getError() {
        return error;
    }

    public long getId() {
        return id;
    }

    public String getName1() {
        return name1;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPhases() {
        return phases;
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

    public String getPng1() {
        return png1;
    }

    public String getPng2() {
        return png2;
    }

    public String getPng3() {
        return png3;
    }

    public String getPng4() {
        return png4;
    }

    public String getPng5() {
        return png5;
    }

    public String getPng6() {
        return png6;
    }

    public String getPng7() {
        return png7;
    }

    public String getPng8() {
        return png8;
    }

    public String getPng9() {
        return png9;
    }

    public String getPreventDesc() {
        return preventDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public String getRemark4() {
        return remark4;
    }

    public String getRemark5() {
        return remark5;
    }

    public String getRemark6() {
        return remark6;
    }

    public String getRemark7() {
        return remark7;
    }

    public String getRemark8() {
        return remark8;
    }

    public String getSymptom() {
        return symptom;
    }

    public Integer getType1() {
        return type1;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setCancerCause(String cancerCause) {
        this.cancerCause = cancerCause;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Replaces the id with no check, so an instance built from one id can be re-keyed later. The
     * value 0 remains when no id was ever given.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPhases(String phases) {
        this.phases = phases;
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

    public void setPng1(String png1) {
        this.png1 = png1;
    }

    public void setPng2(String png2) {
        this.png2 = png2;
    }

    public void setPng3(String png3) {
        this.png3 = png3;
    }

    public void setPng4(String png4) {
        this.png4 = png4;
    }

    public void setPng5(String png5) {
        this.png5 = png5;
    }

    public void setPng6(String png6) {
        this.png6 = png6;
    }

    public void setPng7(String png7) {
        this.png7 = png7;
    }

    public void setPng8(String png8) {
        this.png8 = png8;
    }

    public void setPng9(String png9) {
        this.png9 = png9;
    }

    public void setPreventDesc(String preventDesc) {
        this.preventDesc = preventDesc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public void setRemark4(String remark4) {
        this.remark4 = remark4;
    }

    public void setRemark5(String remark5) {
        this.remark5 = remark5;
    }

    public void setRemark6(String remark6) {
        this.remark6 = remark6;
    }

    public void setRemark7(String remark7) {
        this.remark7 = remark7;
    }

    public void setRemark8(String remark8) {
        this.remark8 = remark8;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setType1(Integer type1) {
        this.type1 = type1;
    }
}
