package com.ixrivo.tm.util;

import com.ixrivo.tm.app.HmmyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象磁盘缓存：每个key一个文件，存在 cache/&lt;目录&gt;/ 下，值需可序列化
 */
public class DiskLruCacheUtil {

    /**
     * Locking is per instance, so another instance on the same directory is not serialized with
     * this one.
     */
    private static final DiskLruCacheUtil INSTANCE = new DiskLruCacheUtil("object_cache");
    private final String dirName;

    protected DiskLruCacheUtil(String dirName) {
        this.dirName = dirName;
    }

    public static DiskLruCacheUtil get() {
        return INSTANCE;
    }

    /**
     * 没有缓存或读取失败时为null
     */
    public synchronized Object getObjectCache(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        // An unreadable or incompatible file is deleted so later reads do not keep failing on it.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /**
     * 写入失败时不保留旧值
     */
    public synchronized void put(String key, Object value) {
        File file = file(key);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Opening the stream truncates any old file, so a failed write leaves nothing for that
        // key.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // The key is used as the file name as given.
        return new File(new File(HmmyApp.getApp().getCacheDir(), dirName), key);
    }
}
