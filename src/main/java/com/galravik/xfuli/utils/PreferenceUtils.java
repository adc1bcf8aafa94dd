/*
 * Wraps the private "config" SharedPreferences file in a lazily created singleton. It offers typed
 * getters and setters plus named accessors for user flags, location, ticket cities, search
 * keywords and push. On its first call, getInstance opens the file and creates one Editor, kept in
 * static fields that almost every writer shares, and most writers commit synchronously right after
 * writing. Lists and Serializable objects are stored as Base64 text of Java serialization, through
 * serialize/deserialize or putObject/getObject. getValue and putValue skip the shared Editor: they
 * open the same file themselves and write through EditorApplyHelper, which prefers apply() and
 * falls back to commit().
 */
package com.galravik.xfuli.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import com.galravik.xfuli.MyApplicaiton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {


	/** the prefs of config **/
	public final static String CONFIG_NAME = "config";

	private static PreferenceUtils instance = null;
	/**
	 * Set only inside getInstance; these hold the same file and Editor for every caller for the
	 * rest of the process.
	 */
	private static SharedPreferences prefs;
	/**
	 * One Editor is shared by every setter, so any edits still pending in it are written by
	 * whichever setter next commits or applies.
	 */
	private static Editor edt;

	private PreferenceUtils() {
	}

	public static PreferenceUtils getInstance() {
		// No locking is done. The first caller creates the instance and opens the file, which
		// requires MyApplicaiton.getAppContext() to already return a non-null context.
		if (null == instance) {
			instance = new PreferenceUtils();
			prefs = MyApplicaiton.getAppContext().getSharedPreferences(
                    CONFIG_NAME, Context.MODE_PRIVATE);
			edt = prefs.edit();
		}
		return instance;
	}

	/**
	 * 写入string
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		edt.putString(key, value);
		// commit() writes synchronously, so the value is on disk before putString returns; the
		// other typed setters follow the same pattern.
		edt.commit();
	}

	/**
	 * 获取string
	 * @param key
	 * @param defValue 默认值
	 * @return
	 */
	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * 写入int
	 * @param key
	 * @param value
	 */
	public void putInt(String key, int value) {
		edt.putInt(key, value);
		edt.commit();
	}

	/**
	 * 获取int
	 * @param key
	 * @param defValue
	 * @return
	 */
	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * 写入boolean
	 * @param key
	 * @param value
	 */
	public void putBoolean(String key, boolean value) {
		edt.putBoolean(key, value);
		edt.commit();
	}

	/**
	 * 获取boolean
	 * @param key
	 * @param defValue
	 * @return
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 写入long
	 * @param key
	 * @param value
	 */
	public void putLong(String key, long value) {
		edt.putLong(key, value);
		edt.commit();
	}

	/**
	 * 获取long
	 * @param key
	 * @param defValue
	 * @return
	 */
	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}
	
	/**
	 * 清空
	 */
	public void clear(){
		// Unlike the other writers, this uses apply(), so the file is cleared asynchronously. It
		// removes every key in the config file, including the stored lists and objects.
		edt.clear().apply();
	}

	/**
	 * 删除指定Tag
	 * @param tag
	 */
	public void remove(String tag){
		edt.remove(tag).commit();
	}

	/**
	 * 清除用户数据
	 */
	public void clearUser(){
		//清空用户信息
		edt.remove("sp_user").commit();
		//清空登陆成功的返回结果
		edt.remove("SP_USER_RESULT").commit();
	}

	/**
	 * 设置用户绑定次数
	 * @param bingCount
	 */
	public void setBingCount(int bingCount){
		edt.putInt("sp_user_bing_count", bingCount).commit();
	}

	/**
	 * 获取用户绑定次数
	 * @return
	 */
	public int getBingCount(){
		return prefs.getInt("sp_user_bing_count", 0);
	}


	/**
	 * 设置是否微信授权登录，是否要再发起授权
	 * @param result 默认可以，用于返回后如果没有授权不必再发起授权
	 */
	public void setWeixinLogin(boolean result){
		edt.putBoolean("sp_user_weixin_login", result).commit();
	}

	/**
	 * 获取用户是否微信授权登录，是否要再发起授权
	 * @return
	 */
	public boolean isWeixinLogin(){
		// Returns true when the flag has never been written.
		return prefs.getBoolean("sp_user_weixin_login", true);
	}

	/**
	 * 设置定位获取城市ID
	 * @param cityId
	 */
	public void setLocationCityId(String cityId){
		edt.putString("sp_location_city_id",cityId).commit();
	}

	/**
	 * 获取定位获取城市ID
	 * @return
	 */
	public String getLocationCityId(){
		return prefs.getString("sp_location_city_id",null);
	}

	/**
	 * 设置定位获取城市
	 * @param city
	 */
	public void setLocationCity(String city){
		edt.putString("sp_location_city",city).commit();
	}

	/**
	 * 获取定位获取城市
	 * @return
	 */
	public String getLocationCity(){
		return prefs.getString("sp_location_city",null);
	}

	/**
	 * 设置火车票服务城市
	 * @param city
	 */
	public void setTicketCity(String city){
		edt.putString("sp_ticket_city",city).commit();
	}

	/**
	 * 获取火车票服务城市
	 * @return
	 */
	public String getTicketCity(){
		return prefs.getString("sp_ticket_city",null);
	}


	/**
	 * 设置登陆用户信息是否能编辑
	 * @param canEdit
	 */
	public void setLoginUserEdit(boolean canEdit){
		edt.putBoolean("sp_loginuser_whether_edit",canEdit).commit();
	}

	/**
	 * 获取登陆用户信息是否能编辑
	 * @return
	 */
	public boolean isLoginUserEdit(){
		return prefs.getBoolean("sp_loginuser_whether_edit",false);
	}
	/**
	 * 设置非登陆用户信息是否能编辑
	 * @param canEdit
	 */
	public void setCommonUserEdit(boolean canEdit){
		edt.putBoolean("sp_commonuser_whether_edit",canEdit).commit();
	}

	/**
	 * 获取非登陆用户信息是否能编辑
	 * @return
	 */
	public boolean isCommonUserEdit(){
		return prefs.getBoolean("sp_commonuser_whether_edit",false);
	}

	/**
	 * 缓存城市
	 * @param cities
	 */
	public void setCityHistory(List<String> cities){
		// The key is blanked first, so a null list leaves an empty history, which getCityHistory
		// reads back as an empty list.
		edt.putString("sp_city_history","").commit();
		if(cities!=null){
			edt.putString("sp_city_history", serialize(cities)).commit();
		}
	}

	/**
	 * 获取存储的城市列表
	 * @return
	 */
	public List<String> getCityHistory(){
		String cityHistoryStr = prefs.getString("sp_city_history", "");
		List<String> cityHistories = new ArrayList<String>();
		// A missing or empty value yields a new empty ArrayList. A value that fails to deserialize
		// yields null, which the unchecked cast passes through. The other list getters work the
		// same way.
		if(!TextUtils.isEmpty(cityHistoryStr)){
			cityHistories = (List<String>) deserialize(cityHistoryStr);
		}
		return cityHistories;
	}

	/**
	 * 火车票列表城市切换集合缓存
	 * @param cities
	 */
	public void setCities(List<String> cities){
		edt.putString("sp_cites",serialize(cities)).commit();
	}

	/**
	 * 获取火车票列表城市切换集合
	 * @return
	 */
	public List<String> getCities(){
		List<String> cities = new ArrayList<String>();
		String citiesStr = prefs.getString("sp_cites","");
		if(!TextUtils.isEmpty(citiesStr)){
			cities = (List<String>) deserialize(citiesStr);
		}
		return cities;
	}

	/**
	 * 火车票城市换乘出发、到达缓存
	 * @param city 添加进去的城市，先检查删除集合中的，再add到集合中取
	 */
	public void addTicketCityHistory(String city){
		List<String> cities = getTicketCityHistory();
		// city is a String, so this calls remove(Object) and deletes the first equal entry, not an
		// index.
		if(cities.contains(city)){
			cities.remove(city);
		}
		if(cities.size()>=8){
			cities.remove(0);
		}
		cities.add(cities.size(),city);
		edt.putString("sp_ticket_city_history",serialize(cities)).commit();
	}

	/**
	 * 清空缓存的城市历史记录
	 */
	public void clearTicketCityHistory(){
		edt.putString("sp_ticket_city_history","").commit();
	}

	/**
	 * 获取火车票城市换乘出发、到达缓存
	 * @return
	 */
	public List<String> getTicketCityHistory(){
		String citiesStr = prefs.getString("sp_ticket_city_history","");
		List<String> cities = new ArrayList<String>();
		if(!TextUtils.isEmpty(citiesStr)){
			cities = (List<String>) deserialize(citiesStr);
		}
		return cities;
	}

	/**
	 * 火车票列表城市联想输入集合缓存
	 * @param cities
	 */
	public void setTicketCities(List<String> cities){
		edt.putString("sp_cites_ticket",serialize(cities)).commit();
	}

	/**
	 * 获取火车票列表城市联想输入集合
	 * @return
	 */
	public List<String> getTicketCities(){
		List<String> cities = new ArrayList<String>();
		String citiesStr = prefs.getString("sp_cites_ticket","");
		if(!TextUtils.isEmpty(citiesStr)){
			cities = (List<String>) deserialize(citiesStr);
		}
		return cities;
	}

	/**
	 * 搜索关键字历史记录
	 * @param keyword 关键字
	 */
	public void addKeywordHistory(String keyword){
		List<String> keywords = getKeywordHistory();
		if(keywords.contains(keyword)){
			keywords.remove(keyword);
		}
		// Newest first, with no size limit; re-adding a keyword moves it to index 0 instead of
		// duplicating it.
		keywords.add(0, keyword);
		edt.putString("sp_keyword_history",serialize(keywords)).commit();
	}

	/**
	 * 删除某一个关键字历史记录
	 * @param keyword
	 */
	public void removeKeywordHistory(String keyword) {
		List<String> keywords = getKeywordHistory();
		if(keywords.contains(keyword)){
			keywords.remove(keyword);
		}
		// The list is written back even when the keyword was absent.
		edt.putString("sp_keyword_history",serialize(keywords)).commit();
	}

	/**
	 * 清空搜索关键字历史记录
	 */
	public void clearKeywordHistory(){
		edt.putString("sp_keyword_history","").commit();
	}


	/**
	 * 返回搜索历史记录中包含关键字的记录
	 */
	public List<String> searchKeywordHistory(String  keyword) {
		List<String> keywords = getKeywordHistory();
		List<String> matches = new ArrayList<String>();
		for (int i = 0; i < keywords.size(); i++) {
			// Matching is a case-sensitive substring test, and results keep history order, newest
			// first; an empty keyword matches every entry.
			if(keywords.get(i).contains(keyword)){
				matches.add(keywords.get(i));
			}
		}
		return matches;
	}

	/**
	 * 获取搜索关键字历史记录
	 * @return
	 */
	public List<String> getKeywordHistory(){
		String keywordsStr = prefs.getString("sp_keyword_history","");
		List<String> keywords = new ArrayList<String>();
		if(!TextUtils.isEmpty(keywordsStr)){
			keywords = (List<String>) deserialize(keywordsStr);
		}
		return keywords;
	}

	/**
	 * 推送开关控制
	 * @param push
	 */
	public void setPushEnabled(boolean push){
		edt.putBoolean("sp_push",push).commit();
	}

	/**
	 * 清除出行表单
	 */
	public void clearTravelForm(){
		edt.remove("sp_travel_form").commit();
	}

	/**
	 * 判断是否开启推送
	 * @return
	 */
	public boolean isPushEnabled(){
		// Push counts as enabled until the flag is first written.
		return prefs.getBoolean("sp_push",true);
	}


	private Object deserialize(String str) {
		Object object = null;
		// Reverses serialize: Base64 text back to bytes, then Java deserialization. Stream or
		// class failures are logged and null is returned.
		byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);
			try {
				object = ois.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return object;
	}

	private String serialize(Object object) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		String result = "";
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// On IOException the empty string is returned, which the list getters read as an empty
			// list.
			result = new String(Base64.encode(baos.toByteArray(),Base64.DEFAULT));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 存储对象，对象需要实现，即继承Serializble接口
	 * @param key
	 * @param obj
	 */
	public void putObject(String key, Object obj) {
		// A null obj also fails the instanceof test and throws. Unlike the list setters, this
		// encodes inline and commits; on IOException nothing is stored.
		if (obj instanceof Serializable) {// obj必须实现Serializable接口，否则会转换失败
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(baos);
				os.writeObject(obj);
				String objectBase64 = new String(
						Base64.encode(baos.toByteArray(), Base64.DEFAULT));
				edt.putString(key, objectBase64).commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			throw new IllegalArgumentException(
					"the obj must implement Serializble");
		}
	}

	/**
	 * 获取对象
	 * @param key
	 */
	public Object getObject(String key) {
		Object obj = null;
		try {
			// An absent key and an empty stored string both return null, as does any decoding or
			// deserialization failure, since every exception is caught.
			String objectBase64 = prefs.getString(key, "");
			if (!objectBase64.equals("")) {
				byte[] base64Bytes = Base64.decode(objectBase64.getBytes(),
						Base64.NO_PADDING);
				ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				obj = ois.readObject(); // 此处还原成功
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 获取指定tag的参数。
	 * @param tagName
	 *            属性名字。
	 * @param defaultValue
	 *            默认值
	 * @return 属性值。
	 */
	public <T> T getValue(String tagName, T defaultValue) {
		Context context = MyApplicaiton.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);
		// The runtime type of defaultValue picks the getter, so a null default or an unsupported
		// type such as Double returns null. If the stored value has another type,
		// SharedPreferences throws ClassCastException.
		if (defaultValue instanceof String) {
			return (T) sp.getString(tagName, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return (T) (Integer) sp.getInt(tagName, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return (T) (Boolean) sp.getBoolean(tagName, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return (T) (Float) sp.getFloat(tagName, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return (T) (Long) sp.getLong(tagName, (Long) defaultValue);
		}
		return null;
	}

	/**
	 * 存放key-value对录，优先使用Editor.apply()，不可用时使用Editor.commit()
	 * @param key
	 *            属性名字
	 * @param value
	 *            属性值
	 */
	public void putValue(String key, Object value) {
		Context context = MyApplicaiton.getAppContext();
		// Uses its own Editor rather than the shared edt, so it neither writes nor waits on edits
		// pending there.
		SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// A null value writes nothing, and the key keeps any earlier value.
		if (null != value) {
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				// Any other type is stored as its toString text and can only be read back as a
				// String.
				editor.putString(key, value.toString());
			}
			EditorApplyHelper.applyEditor(editor);
		}
	}

	/**
	 * 兼容SharedPreferences.Editor.apply()
	 */
	private static class EditorApplyHelper {

		/**
		 * Looked up once, when the class is first used; it stays null if Editor has no apply()
		 * method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			Method editorApply = null;
			try {
				editorApply = SharedPreferences.Editor.class
						.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}
			return editorApply;
		}

		public static void applyEditor(SharedPreferences.Editor editor) {
			try {
				if (null != applyMethod) {
					// apply() writes asynchronously. If it is missing or the reflective call
					// fails, control falls through to commit(), so the edit is still written.
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
				// ignore
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
			editor.commit();
		}
	}

}
