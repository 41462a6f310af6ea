/*
 * Holds one farming technique record as a plain mutable bean: twenty-three private fields, each
 * with one getter and one setter, plus an empty constructor and an all-fields constructor. Nothing
 * is validated or derived. The class stores and returns values unchanged, so what they mean
 * depends on whoever fills it.
 */
package com.solremex.bean;

/**
 * One farming technique for a crop, operation type and phase; pic1..pic3 are "dir/file".
 */
public class FarmDetail {
    /**
     * Leaves every reference field null and id at 0, so getters of fields never set return null.
     */
    public FarmDetail() {
    }

    /**
     * Parameters follow the field declaration order below, which is alphabetical. Many
     * neighbouring parameters are String, so passing two in the wrong order still compiles and
     * silently swaps their values.
     */
    public FarmDetail(Integer authorId, Integer cropId, String desc1, String error, long id,
                      Integer level1, String operationType, String phaseCode, Integer phaseId,
                      String pic1, String pic2, String pic3, String remark, String remark1,
                      String remark2, String remark3, String remark4, String remark5,
                      String remark6, String remark7, String remark8, String techCode,
                      Integer techCodeId) {
        this.authorId = authorId;
        this.cropId = cropId;
        this.desc1 = desc1;
        this.error = error;
        this.id = id;
        this.level1 = level1;
        this.operationType = operationType;
        this.phaseCode = phaseCode;
        this.phaseId = phaseId;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.remark = remark;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.remark3 = remark3;
        this.remark4 = remark4;
        this.remark5 = remark5;
        this.remark6 = remark6;
        this.remark7 = remark7;
        this.remark8 = remark8;
        this.techCode = techCode;
        this.techCodeId = techCodeId;
    }

    /**
     * The Integer fields may hold null. Unboxing one into an int, e.g. int c = getCropId(), throws
     * NullPointerException when it is null.
     */
    private Integer authorId;
    private Integer cropId;
    private String desc1;
    private String error;
    /**
     * A primitive long, unlike the Integer fields, so it is never null and reads 0 until set.
     */
    private long id;
    private Integer level1;
    private String operationType;
    private String phaseCode;
    private Integer phaseId;
    /**
     * Each picture string is kept as given; nothing here splits or checks its dir/file form.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    /**
     * remark and remark1 to remark8 are nine independent text slots; no rule ties one to another.
     */
    private String remark;
    private String remark1;
    private String remark2;
    private String remark3;
    private String remark4;
    private String remark5;
    private String remark6;
    private String remark7;
    private String remark8;
    private String techCode;
    private Integer techCodeId;

    public Integer getAuthorId() {
        return authorId;
    }

    public Integer getCropId() {
        return cropId;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getError() {
        return error;
    }

    /**
     * Returns the primitive, so callers cannot tell an unset id from a real id of 0.
     */
    public long getId() {
        return id;
    }

    public Integer getLevel1() {
        return level1;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public Integer getPhaseId() {
        return phaseId;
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

    public String getRemark() {
        return remark;
    }

    public String getRemark1() {
        return remark1;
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

    public String getTechCode() {
        return techCode;
    }

    public Integer getTechCodeId() {
        return techCodeId;
    }

    /**
     * Setters replace the value without checks, so any reference field accepts null.
     */
    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Overwrites the identifier; nothing here stops two objects from sharing one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLevel1(Integer level1) {
        this.level1 = level1;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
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

    public void setTechCode(String techCode) {
        this.techCode = techCode;
    }

    public void setTechCodeId(Integer techCodeId) {
        this.techCodeId = techCodeId;
    }
}
