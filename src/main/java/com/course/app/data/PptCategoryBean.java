/*
 * Flat getter/setter bean with the same four fields and types as CourseCategoryBean.DataBean but
 * no code/msg wrapper.
 */
package com.course.app.data;

/**
 * One PPT category of the category list (an array at the top level).
 */
public class PptCategoryBean {

    /**
     * Boxed Integer ids: an absent id or parent is null, not 0.
     */
    private Integer typeId;
    private String typeName;
    private String typeDesc;
    private Integer parentId;

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
