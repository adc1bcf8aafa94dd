/*
 * Static helpers that store search strings through the session's SearchHistoryBeanDao and return
 * them as plain strings. The dao field is read once, when the class first loads, so
 * MyApplicaiton's DaoSession must exist before any method here runs.
 */
package com.galravik.xfuli.db;

import com.galravik.xfuli.MyApplicaiton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryDao {
    private static SearchHistoryBeanDao dao = MyApplicaiton.getDaoSession().getSearchHistoryBeanDao();

    public static void insertHistory(String history) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setText(history);
        // Because the text is the primary key, repeating a search replaces the existing row
        // instead of adding a duplicate.
        dao.insertOrReplace(bean);
    }

    public static List<String> queryAll() {
        List<SearchHistoryBean> allList = dao.loadAll();
        List<String> result_list = new ArrayList<>();
        for(int i=0;i<allList.size();i++){
            result_list.add(allList.get(i).getText());
        }
        // Reverses loadAll's order, so rows returned as a, b, c come out as c, b, a.
        Collections.reverse(result_list);
        return result_list;
    }

    public static void deleteAll(){
        dao.deleteAll();
    }

    public static void delete(String key){
        dao.deleteByKey(key);
    }
}
