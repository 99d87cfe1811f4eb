/*
 * Stores values by string key in two places: persistently through Hawk, and in a process-lifetime
 * HashMap. A lazily created singleton gives callers one shared memory map. The key constants and
 * the KeyLimit annotation name the keys the program uses.
 */
package com.common.bleutils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 数据存储工具类
 */
public class ValueStoreUtil {
    private static ValueStoreUtil instance;

    /**
     * Contents last only as long as the process; nothing here copies them to Hawk.
     */
    private final HashMap<String, Object> memoryStore;

    private ValueStoreUtil() {
        memoryStore = new HashMap<>();
    }

    public static ValueStoreUtil getInstance() {
        if (instance == null) {
            instance = new ValueStoreUtil();
        }
        return instance;
    }

    /**
     * 将数据写入持久性内存中
     *
     * @param key   所写数据的Key
     * @param value 所写入的数据
     */
    public <T> void putValue(String key, T value) {
        Hawk.put(key, value);
    }

    /**
     * 从持久性内存中获取数据
     *
     * @param key 所读数据的Key
     * @param <T> 返回的值将会被自动转换成应有的类型
     * @return 从内存中读取出来的值 以及对应的类型
     */
    public <T> T getValue(String key) {
        return Hawk.get(key);
    }

    /**
     * 从持久性内存中删除数据
     *
     * @param key 要删除数据的对应的Key
     * @return 是否删除成功
     */
    public boolean deleteValue(String key) {
        // Returns Hawk's report of whether the delete succeeded; only the persistent store is
        // affected, not memoryStore.
        return Hawk.delete(key);
    }

    /**
     * 将数据写入内存中
     *
     * @param key   所写数据的Key
     * @param value 所写入的数据
     */
    public <T> void putValueInMemory(String key, @NonNull T value) {
        memoryStore.put(key, value);
    }

    /**
     * 从内存中获取数据
     *
     * @param key 所读数据的Key
     * @param <T> 返回的值将会被自动转换成应有的类型
     * @return 从内存中读取出来的值 以及对应的类型
     */
    public <T> T getValueInMemory(String key) {
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // caller assigns the result, and a missing key yields null.
        return (T) memoryStore.get(key);
    }


    /**
     * These strings are the stored keys themselves; changing one leaves data saved under the old
     * string unreachable.
     */
    public static final String KEY_MARK = "mark";
    public static final String KEY_BLUETOOTH = "connectedBluetooth";
    public static final String KEY_USER_ACCOUNT = "userAccount";
    public static final String KEY_NET_CONNECT_STATE = "networkConnectState";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACTIVATION_INFO = "activationInfo";
    public static final String KEY_TANG_SHI_INSTRUCTION_LINK = "tangShiInstructionLink";
    public static final String KEY_IGNORE_PRINT_SETTING = "ignorePrintSetting";
    public static final String KEY_AUTO_PRINT = "autoPrint";
    public static final String KEY_AUTO_RECEIVE_ORDER = "autoReceiveOrder";
    public static final String KEY_PRINT_COUNT = "printCount";
    public static final String KEY_IGNORE_VOLUME = "ignoreVolume";

    /**
     * Source-retained, so it exists only for lint checks that restrict annotated String parameters
     * to the listed keys, with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({KEY_BLUETOOTH, KEY_MARK, KEY_NET_CONNECT_STATE, KEY_USER_ACCOUNT, KEY_TOKEN, KEY_ACTIVATION_INFO
            , KEY_TANG_SHI_INSTRUCTION_LINK, KEY_IGNORE_PRINT_SETTING, KEY_AUTO_PRINT, KEY_AUTO_RECEIVE_ORDER
            , KEY_PRINT_COUNT, KEY_IGNORE_VOLUME})
    public @interface KeyLimit {
    }
}
