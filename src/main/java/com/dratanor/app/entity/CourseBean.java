/*
 * Plain data holder for one course record, with one private field per value, a matching getter and
 * setter, and no validation or logic. The snake_case field names are kept as they stand, so any
 * JSON mapping by field name depends on them matching exactly.
 */
package com.dratanor.app.entity;

public class CourseBean {
    /**
     * Text fields default to null, not empty, until set.
     */
    private String course_cover;
    private String course_describe;
    private String course_detail;
    /**
     * course_level and type_id are primitive ints, so an unset value reads as 0.
     */
    private int course_level;
    private String course_name;
    /**
     * course_type is a String while type_id is an int; the two are stored independently, and
     * nothing here keeps them consistent.
     */
    private String course_type;
    /**
     * The Long fields (admin id, times, id) stay null until set, and their getters return that
     * null, so callers that unbox to long must check first.
     */
    private Long create_admins_id;
    private String create_admins_name;
    /**
     * Times are stored as raw Long values with no unit conversion in this class.
     */
    private Long create_time;
    private Long id;
    private String qiniu_url;
    private int type_id;
    private Long update_time;

    public String getCourse_cover() {
        return this.course_cover;
    }

    public String getCourse_describe() {
        return this.course_describe;
    }

    public String getCourse_detail() {
        return this.course_detail;
    }

    public int getCourse_level() {
        return this.course_level;
    }

    public String getCourse_name() {
        return this.course_name;
    }

    public String getCourse_type() {
        return this.course_type;
    }

    public Long getCreate_admins_id() {
        return this.create_admins_id;
    }

    public String getCreate_admins_name() {
        return this.create_admins_name;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public Long getId() {
        return this.id;
    }

    public String getQiniu_url() {
        return this.qiniu_url;
    }

    public int getType_id() {
        return this.type_id;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public void setCourse_describe(String course_describe) {
        this.course_describe = course_describe;
    }

    public void setCourse_detail(String course_detail) {
        this.course_detail = course_detail;
    }

    public void setCourse_level(int course_level) {
        this.course_level = course_level;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCreate_admins_id(Long create_admins_id) {
        this.create_admins_id = create_admins_id;
    }

    public void setCreate_admins_name(String create_admins_name) {
        this.create_admins_name = create_admins_name;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQiniu_url(String qiniu_url) {
        this.qiniu_url = qiniu_url;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
}
