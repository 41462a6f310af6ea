package com.solremex.dao;

import a.a.a.g;

/**
 * Properties of entity FarmDetail.
 */
public class FarmDetailDao$Properties {
    /**
     * Each first argument is the column's position in FarmDetailDao.createTable, bindValues (minus
     * one) and readEntity, and the last is the column name. Only Id carries true, and its position
     * is 4, not 0, because _id is the fifth column. Reordering columns means renumbering every
     * later entry here in the same way.
     */
    public final static g AuthorId = new g(0, Integer.class, "authorId", false, "AUTHOR_ID");
    public final static g CropId = new g(1, Integer.class, "cropId", false, "CROP_ID");
    public final static g Desc1 = new g(2, String.class, "desc1", false, "DESC1");
    public final static g Error = new g(3, String.class, "error", false, "ERROR");
    public final static g Id = new g(4, long.class, "id", true, "_id");
    public final static g Level1 = new g(5, Integer.class, "level1", false, "LEVEL1");
    public final static g OperationType = new g(6, String.class, "operationType", false, "OPERATION_TYPE");
    public final static g PhaseCode = new g(7, String.class, "phaseCode", false, "PHASE_CODE");
    public final static g PhaseId = new g(8, Integer.class, "phaseId", false, "PHASE_ID");
    public final static g Pic1 = new g(9, String.class, "pic1", false, "PIC1");
    public final static g Pic2 = new g(10, String.class, "pic2", false, "PIC2");
    public final static g Pic3 = new g(11, String.class, "pic3", false, "PIC3");
    public final static g Remark = new g(12, String.class, "remark", false, "REMARK");
    public final static g Remark1 = new g(13, String.class, "remark1", false, "REMARK1");
    public final static g Remark2 = new g(14, String.class, "remark2", false, "REMARK2");
    public final static g Remark3 = new g(15, String.class, "remark3", false, "REMARK3");
    public final static g Remark4 = new g(16, String.class, "remark4", false, "REMARK4");
    public final static g Remark5 = new g(17, String.class, "remark5", false, "REMARK5");
    public final static g Remark6 = new g(18, String.class, "remark6", false, "REMARK6");
    public final static g Remark7 = new g(19, String.class, "remark7", false, "REMARK7");
    public final static g Remark8 = new g(20, String.class, "remark8", false, "REMARK8");
    public final static g TechCode = new g(21, String.class, "techCode", false, "TECH_CODE");
    public final static g TechCodeId = new g(22, Integer.class, "techCodeId", false, "TECH_CODE_ID");
}
