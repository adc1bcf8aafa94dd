/*
 * Holds one shipping address, filled by JSON mapping and partly editable in code. Setters cover
 * id, the three area names, the street address and the contact. source_id, the three area ids and
 * is_default have getters only, so they always keep the values the server sent. Serializable lets
 * a whole address travel in Extras.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * One shipping address from /address/list. province, city and district are area ids; the *_name
 * fields are their names. is_default is "1" for the default address.
 */
public class AddressBean implements Serializable {

    private String id;
    private String source_id;
    /**
     * Nothing here keeps an area id in step with its *_name text, so code that calls
     * setProvince_name, setCity_name or setDistrict_name leaves the matching id unchanged.
     */
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String contact_name;
    private String contact_mobile;
    /**
     * This is text, not a boolean, and is null when the key is absent; "1".equals(getIs_default())
     * treats null as not default, while getIs_default().equals("1") would throw.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getIs_default() {
        return is_default;
    }
}
