/*
 * Carries two city lists: hot cities and the full city list. The fields are package-private, so
 * classes in this package can read them without going through the getters.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;
import java.util.List;

public class CityResult implements Serializable {
    List<CityBean> hot_cities;
    List<CityBean> city_list;

    public List<CityBean> getHot_cities() {
        return hot_cities;
    }

    public void setHot_cities(List<CityBean> hot_cities) {
        this.hot_cities = hot_cities;
    }

    public List<CityBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityBean> city_list) {
        this.city_list = city_list;
    }
}
