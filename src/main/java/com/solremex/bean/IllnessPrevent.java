/*
 * Holds one record carrying an illnessId and illnessName, a preventDrug string, low and high
 * frequency numbers, min and max counts, an error string and three remarks, exposed only through
 * getters and setters. No rule ties its fields together. Nothing checks that minCount is at most
 * maxCount, or that lowFrequency is at most highFrequecy, so callers must enforce any such
 * ordering themselves.
 */
package com.solremex.bean;

public class IllnessPrevent {
    public IllnessPrevent() {
    }
 /**
  * Sets only the id, so every other getter returns null until its setter runs.
  */
 public IllnessPrevent(long id)  {
    this.id=id;
  }

    /**
     * Parameters are in alphabetical order, so id is third, between highFrequecy and illnessId,
     * unlike the field order where id comes first. MaxCount also comes before minCount here. Since
     * both are Integer, swapping them compiles silently and stores each count in the other's
     * field.
     */
    public IllnessPrevent(String error, Integer highFrequecy, long id,
                          Integer illnessId, String illnessName, Integer lowFrequency,
                          Integer maxCount, Integer minCount, String preventDrug,
                          String remark, String remark2, String remark3) {
        this.error = error;
        this.highFrequecy = highFrequecy;
        this.id = id;
        this.illnessId = illnessId;
        this.illnessName = illnessName;
        this.lowFrequency = lowFrequency;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.preventDrug = preventDrug;
        this.remark = remark;
        this.remark2 = remark2;
        this.remark3 = remark3;
    }

    /**
     * 编号
     */
    private long id;
    private String error;
    /**
     * All Integer fields from here down are null until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer highFrequecy;
    private Integer illnessId;
    private String illnessName;
    private Integer lowFrequency;
    private Integer maxCount;
    private Integer minCount ;
    private String preventDrug;
    private String remark;
    private String remark2;
    private String remark3;

    public String getError() {
        return error;
    }

    public Integer getHighFrequecy() {
        return highFrequecy;
    }

    public long getId() {
        return id;
    }

    public Integer getIllnessId() {
        return illnessId;
    }

    public String getIllnessName() {
        return illnessName;
    }

    public Integer getLowFrequency() {
        return lowFrequency;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public String getPreventDrug() {
        return preventDrug;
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

    public void setError(String error) {
        this.error = error;
    }

    public void setHighFrequecy(Integer highFrequecy) {
        this.highFrequecy = highFrequecy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIllnessId(Integer illnessId) {
        this.illnessId = illnessId;
    }

    public void setIllnessName(String illnessName) {
        this.illnessName = illnessName;
    }

    public void setLowFrequency(Integer lowFrequency) {
        this.lowFrequency = lowFrequency;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public void setPreventDrug(String preventDrug) {
        this.preventDrug = preventDrug;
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
}
