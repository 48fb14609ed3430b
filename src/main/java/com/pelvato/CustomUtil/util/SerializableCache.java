/*
 * Singleton that turns Serializable objects into bytes with Java serialization and stores them in
 * a LocalDataStore keyed by the object's runtime class name, then reads them back the same way.
 * put and get meet through that key, so get must be given the concrete class that was stored, not
 * a supertype or interface. serialize and deserialize return null instead of throwing when a
 * stream step fails.
 */
package com.pelvato.CustomUtil.util;

import android.util.Log;

import com.pelvato.CustomUtil.util.db.LocalDataStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * 基于序列化的对象缓存，以类名为键保存到本地数据存储中
 */
public final class SerializableCache {

    /**
     * Reassigned on each serialize or deserialize call; the singleton shares these fields across
     * callers.
     */
    private ObjectOutputStream objectOutputStream;

    private ObjectInputStream objectInputStream;
    
    private static SerializableCache instance;

    private SerializableCache() {}

    public static SerializableCache getInstance() {
        if (null == instance) {
            instance = new SerializableCache();
        }
        return instance;
    }
    //删除所有缓存
    public static void clear(LocalDataStore store){
        // Clears both stored messages and cached objects in the store, not only entries written by
        // this class.
        store.clearMessages();//清除消息
        store.clearCache();//清除缓存对象
    }

    /**
     * 根据类名来删除缓存数据
     * 
     * @param cls
     * @param store
     */
    public static void remove(Class cls, LocalDataStore store){
        String key = cls.getName();
        store.deleteCache(key);
    }

    /**
     * 根据类名读取缓存的对象
     * 
     * @param cls
     * @param store
     * @return 缓存的对象，没有时为null
     */
    public final Serializable get(Class cls, LocalDataStore store) {
        String key = cls.getName();
        Log.d("ActivityRegist", "value: " + key);
        Map<Long, byte[]> e = store.getCache(key);
        if (null != e) {
            Set<Long> timestamps = e.keySet();
            // The loop returns on its first pass, so only one timestamp's bytes are read, chosen
            // by the map's iteration order; an empty map falls through to null.
            for (long time : timestamps) {
                return deserialize(e.get(time));
            }
        }
        return null;
    }

    /**
     * 对象的反持久化
     * 
     * @param bytes 需要反持久化的字节数组
     * @return 字节数组反持久化后的对象
     */
    public final Serializable deserialize(byte[] bytes) {
        Serializable object = null;
        if (bytes != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                object = (Serializable) objectInputStream.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 缓存一个实现了Serializable接口的对象
     * 
     * @param serializable
     * @param store
     */
    public final void put(Serializable serializable, LocalDataStore store) {
        // Example: an ArrayList is stored under java.util.ArrayList even if callers treat it as a
        // List; a null serialize result goes to the store unchanged.
        store.putCache(serializable.getClass().getName(), serialize(serializable));
    }

    /**
     * 持久化一个对象为byte数组
     * 
     * @param serializable 需要被持久化的对象
     * @return 对象持久化后的byte数组
     */
    public final byte[] serialize(Serializable serializable) {
        byte[] buf = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A NotSerializableException from any object reached by writeObject is an IOException,
            // caught below, which leaves the result null.
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(serializable);
            buf = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf;
    }
    
}
