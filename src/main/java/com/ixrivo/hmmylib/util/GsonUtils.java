/*
 * Static JSON helpers around one shared Gson. The parse methods turn a null or empty body into an
 * empty list or null before Gson runs. The serializers return an empty string for a null object.
 * The member readers fall back to null or false when the object, the name or the member is
 * missing, or the member is JSON null.
 */
package com.ixrivo.hmmylib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private final static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * An empty body gives a new empty list rather than null. Parse errors are not caught here, and
     * the cast to List<T> is unchecked.
     */
    public static <T>List<T> convertList(String body, Type type){

        if(StringUtil.isEmpty(body)){
            return new ArrayList<>();
        }

        return (List<T>)gson.fromJson(body, type);
    }
    /**
     * Unlike the Type overload, any parse failure is logged and turned into a null result.
     */
    public static <T>  T convertObj(String body, Class<T> clazz){

        if(StringUtil.isEmpty(body)){
            return null;
        }
        T obj = null;
        try{
            obj = gson.fromJson(body, clazz);
        }catch(Exception e){
            HLog.d("convertObj(Exception)-->>" + e.getMessage());
        }
        return obj;
    }

    public static <T>  T convertObj(String body, Type type){

        if(StringUtil.isEmpty(body)){
            return null;
        }

        return gson.fromJson(body, type);
    }


    public static String toJsonSerializeNull(Object obj){
        // A separate Gson with serializeNulls, so null fields are written as "name": null. It does
        // not disable HTML escaping like the shared instance does.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String rs = "";
        if(obj == null){
            return rs;
        }
        rs = gson.toJson(obj);
        return rs;
    }

    public static String toJson(Object obj){
        String rs = "";
        if(obj == null){
            return rs;
        }
        rs = gson.toJson(obj);
        return rs;
    }

    public static String getJsonObjectAsString(JsonObject json, String memberName){

        String value = null;
        if(json!=null && !StringUtil.isEmpty(memberName)){
            JsonElement el = json.get(memberName);
            if(el != null && !el.isJsonNull()){
                value = el.getAsString();
            }
        }
        return value;
    }

    public static JsonObject getJsonObjectChild(JsonObject json, String memberName){

        JsonObject value = null;
        if(json!=null && !StringUtil.isEmpty(memberName)){
            JsonElement el = json.get(memberName);
            if(el != null && !el.isJsonNull()){
                value = el.getAsJsonObject();
            }
        }
        return value;
    }

    /**
     * Gives true only when the member exists, is not JSON null, and Gson reads it as true; every
     * other case stays false.
     */
    public static boolean getJsonObjectAsBoolean(JsonObject json, String memberName){

        boolean value = false;
        if(json!=null && !StringUtil.isEmpty(memberName)){
            JsonElement el = json.get(memberName);
            if(el != null && !el.isJsonNull() && el.getAsBoolean() ){
                value = true;
            }
        }
        return value;
    }
}
