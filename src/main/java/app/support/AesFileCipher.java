/*
 * Derives an AES key from a hex string, two decoded values and the signed-in Firebase user's id,
 * and uses it to encrypt or decrypt a stream into a file. setKey2 must run first: it creates the
 * shared static instance on first use and, when a user is signed in, installs the key and clears
 * any cached ciphers. On their first call after a key change, encrypt2 and decrypt2 each build
 * their own CBC cipher from that key and the static iv. They reuse it until the next change and
 * copy the input through a CipherOutputStream that closes the target file.
 */
package app.support;

import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valvino.bodydiary.utils.BackupUtilsBD;

import app.core.FormatStrings;
import app.log.AppLogger;
import app.util.StringHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesFileCipher {
    public static final String TAG = LogTagHolder.TAG;

    public static final byte[] iv = new byte[]{};
    public Key key;

    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public static AesFileCipher instance;

    public static AesFileCipher setKey2(String key_16) {
        // A null or empty string returns null before any instance is created, so callers must
        // check the result.
        if (TextUtils.isEmpty(key_16)) {
            AppLogger.logError(TAG, "Failed to set key, key is null");
            return null;
        }

        if (instance == null) {
            instance = new AesFileCipher();
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String userId = user.getUid();

            // hex string to bytes
            byte[] key16 = new byte[key_16.length() / 2];
            // Expects an even number of hex digits, and each pair becomes one byte: "1f" gives (1
            // << 4) + 15 = 31, and a 32-digit string yields 16 bytes.
            for (int i = 0; i < key_16.length(); i += 2) {
                key16[i / 2] = (byte) ((Character.digit(key_16.charAt(i), 16) << 4) + Character.digit(key_16.charAt(i + 1), 16));
            }

            String utilDecoded1 = new String(Base64.decode(BackupUtilsBD.runUtil1(), Base64.DEFAULT));
            String utilDecoded2 = new String(Base64.decode(BackupUtilsBD.runUtil2(), Base64.DEFAULT));

            // The key bytes are the hex bytes, then both decoded values, then the user id, all in
            // UTF-8, so a different signed-in user derives a different key from the same hex
            // string.
            byte[] key = FormatStrings.concatBytes(key16,
                    FormatStrings.concatBytes(
                            FormatStrings.concatBytes(
                                    FormatStrings.concatBytes(utilDecoded1.getBytes(StandardCharsets.UTF_8),
                                            "".getBytes(StandardCharsets.UTF_8)),
                                    FormatStrings.concatBytes(utilDecoded2.getBytes(StandardCharsets.UTF_8),
                                            "".getBytes(StandardCharsets.UTF_8))),
                            userId.getBytes(StandardCharsets.UTF_8)));

            instance.setKey(key);
        } else {
            // Without a signed-in user, the instance is still returned, keeping whatever key it
            // held before, possibly none.
            AppLogger.logError(TAG, "Failed to set key, user is null");
        }
        return instance;
    }

    /**
     * Sets a key which will be used for the {@link #encrypt2(String, InputStream, FileOutputStream)} and
     * {@link #decrypt2(String, InputStream, FileOutputStream)} operations.
     */
    private void setKey(byte[] key) {
        AppLogger.logDebug(TAG, "setKey()");
        // The whole concatenated array becomes the AES key.
        this.key = new SecretKeySpec(key, 0, key.length, "AES");
        // Dropping both cached ciphers forces encrypt2 and decrypt2 to re-initialise with the new
        // key on their next call.
        this.encryptCipher = null;
        this.decryptCipher = null;
    }

    /**
     * Encrypts the input stream and writes it to the {@link FileOutputStream}.
     */
    public void encrypt2(String plainText, InputStream plainText1, FileOutputStream encrypted) throws Exception {
        // plainText only labels the log lines; the data to encrypt comes from the stream.
        StringHelper.logConcatTwo("encrypt() [ start ] ", plainText, TAG);

        // The cipher is built once per key and reused. Closing the CipherOutputStream finishes it,
        // and JCE then resets it to its initialised state, so the next call starts again from the
        // same iv.
        if (this.encryptCipher == null && this.key != null) {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.key, new IvParameterSpec(iv));
        }

        CipherOutputStream encryptOutputWriter = new CipherOutputStream(encrypted, this.encryptCipher);

        int length;
        // Copies eight bytes at a time; read may return fewer, so only length bytes are written
        // each pass.
        byte[] buf = new byte[8];
        while ((length = plainText1.read(buf)) != -1) {
            encryptOutputWriter.write(buf, 0, length);
        }

        encryptOutputWriter.flush();
        // Closing emits the final padded block and closes the target file; the input stream stays
        // open for the caller to close.
        encryptOutputWriter.close();
        StringHelper.logConcatTwo("encrypt() [ end ] ", plainText, TAG);
    }

    /**
     * Decrypts the input stream and writes it to the {@link FileOutputStream}, which is closed afterwards.
     */
    public void decrypt2(String savedText, InputStream sourceFileInputStream, FileOutputStream plainTextFileOutputStream) throws Exception {
        StringHelper.logConcatTwo("decrypt() [ start ] ", savedText, TAG);

        // Cached separately from encryptCipher, so either operation can run first after setKey.
        if (this.decryptCipher == null && this.key != null) {
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(iv));
        }

        CipherOutputStream decryptOutputWriter1 = new CipherOutputStream(plainTextFileOutputStream, this.decryptCipher);

        int length;
        byte[] buf = new byte[8];

        while ((length = sourceFileInputStream.read(buf)) != -1) {
            decryptOutputWriter1.write(buf, 0, length);
        }
        decryptOutputWriter1.flush();
        // Closing checks and strips the padding of the last block before the target file is
        // closed.
        decryptOutputWriter1.close();
        AppLogger.logDebug(TAG, "decrypt() [ end ] " + savedText);

        plainTextFileOutputStream.flush();
        plainTextFileOutputStream.close();
    }
}
