/*
 * Static entry points to a single shared Gson instance, used to turn JSON strings or readers into
 * objects and objects back into JSON strings. The instance lives in the nested GsonHolder class,
 * which the JVM initializes only on first use. As a result the Gson object is built lazily and
 * once, without explicit locking. Each method reaches it through create().
 */
package com.galravik.xfuli.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> type) throws com.google.gson.JsonIOException, JsonSyntaxException {
        return create().fromJson(json, type);
    }

    /**
     * The Type overloads accept generic types such as a ParameterizedType for List<Foo>, which a
     * Class argument cannot express.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws com.google.gson.JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, com.google.gson.JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws com.google.gson.JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object obj) {
        return create().toJson(obj);
    }

    public static String toJson(Object obj, Type type) {
        return create().toJson(obj, type);
    }


    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
