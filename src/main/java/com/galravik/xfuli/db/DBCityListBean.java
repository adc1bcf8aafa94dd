/*
 * Plain data holder for one row of the DBCITY_LIST_BEAN table: id, short name, English name and
 * letter code. DBCityListBeanDao builds it with the four-argument constructor when reading, and
 * uses the setters to refill an existing instance.
 */
package com.galravik.xfuli.db;

public class DBCityListBean {
    /**
     * id is the table's primary key, and the fields are package-private.
     */
    String id;
    String short_name;
    String name_en;
    String letter_code;

    public DBCityListBean(String id, String short_name, String name_en,
            String letter_code) {
        this.id = id;
        this.short_name = short_name;
        this.name_en = name_en;
        this.letter_code = letter_code;
    }

    public DBCityListBean() {
    }

    public String getLetter_code() {
        return letter_code;
    }

    public void setLetter_code(String letter_code) {
        this.letter_code = letter_code;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShort_name() {
        return this.short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getName_en() {
        return this.name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }
}
