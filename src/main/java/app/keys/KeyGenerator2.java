/*
 * Hands out random long keys from one shared, lazily created instance and remembers each key with
 * the object it was issued for, so a key already in the map is never issued again.
 */
package app.keys;

import android.util.Log;

import app.log.AppLogger;

import java.util.HashMap;
import java.util.Random;

public class KeyGenerator2 {

    public static final String TAG = "a";
    public int duplicateCount = 0;
    public HashMap<Long, Object> keys = new HashMap<>();
    public static KeyGenerator2 instance = null;

    public final Random random = new Random();

    public static KeyGenerator2 getInstance() {
        if(instance == null) {
            instance = new KeyGenerator2();
        }
        return instance;
    }

    public Long generateKey(Object obj) {

        while(true) {
            Long key = random.nextLong();
            if(!keys.containsKey(key)) {
                duplicateCount = 0;
                keys.put(key, obj);
                return key;
            }
            AppLogger.log(Log.DEBUG, TAG, "found duplicated key", null, null);
            duplicateCount++;
            // Collisions are counted across loop passes and cleared on each success; reaching 20
            // ends the call with an exception instead of looping on.
            if(duplicateCount==20) throw new IllegalStateException("Cannot generate new key");
        }
    }
}
