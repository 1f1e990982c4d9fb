package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Static helpers the app code calls: Kotlin's null-safe equality and lateinit failures, coroutine
 * scope building, and the password protection of exported settings.
 */
public class StringUtils {

    /**
     * Null-safe: two nulls are equal; otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws the "lateinit property ... has not been initialized" exception for the property. */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Despite its name, this throws the same lateinit exception as the methods above.
     */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    /** kotlinx CoroutineScope(context): a Job is added when the context has none. */
    public static AppCoroutineScope createScope(CoroutineContext context) {
        return new AppCoroutineScope(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 12;
    /**
     * The iteration count is not written into the export, so changing it makes existing exports
     * undecryptable. Salt and IV are stored with the data, so their sizes could change.
     */
    private static final int KEY_ITERATIONS = 10000;

    /**
     * Protects exported settings JSON with a password. An empty password leaves the JSON as it is;
     * otherwise the result is a JSON object holding the salt, IV and AES-GCM ciphertext (Base64),
     * with the key derived from the password by PBKDF2.
     */
    public static String encode(String json, char[] password) throws Exception {
        if (password == null || password.length == 0) {
            return json;
        }
        // A fresh salt and IV on each call. GCM must never reuse an IV with the same key.
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With a 128-bit tag, doFinal appends 16 bytes, e.g. 100 bytes of JSON become 116 bytes of
        // data, or 156 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, backupKey(password, salt), new GCMParameterSpec(128, iv));
        byte[] data = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        Base64.Encoder encoder = Base64.getEncoder();
        JSONObject wrapped = new JSONObject();
        wrapped.put("salt", encoder.encodeToString(salt));
        wrapped.put("iv", encoder.encodeToString(iv));
        wrapped.put("data", encoder.encodeToString(data));
        return wrapped.toString();
    }

    /**
     * Reverses encode: a protected export is decrypted with the password (a wrong password
     * throws); plain settings JSON is returned unchanged.
     */
    public static String decode(String text, char[] password) throws Exception {
        JSONObject wrapped;
        try {
            wrapped = new JSONObject(text);
        } catch (Exception e) {
            // Text that is not a JSON object is returned unchanged as plain settings.
            return text;
        }
        // Plain settings JSON holding all three of these top-level keys would be taken as
        // protected.
        if (!wrapped.has("salt") || !wrapped.has("iv") || !wrapped.has("data")) {
            return text;
        }
        Base64.Decoder decoder = Base64.getDecoder();
        byte[] salt = decoder.decode(wrapped.getString("salt"));
        byte[] iv = decoder.decode(wrapped.getString("iv"));
        byte[] data = decoder.decode(wrapped.getString("data"));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A null password derives from an empty array. GCM checks the tag, so a key that does not
        // match throws instead of returning garbage.
        cipher.init(Cipher.DECRYPT_MODE, backupKey(password == null ? new char[0] : password, salt), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec backupKey(char[] password, byte[] salt) throws Exception {
        // A 256-bit derived key gives AES-256.
        PBEKeySpec spec = new PBEKeySpec(password, salt, KEY_ITERATIONS, 256);
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return new SecretKeySpec(key, "AES");
        } finally {
            // This clears only the spec's copy of the password; the caller's array is untouched.
            spec.clearPassword();
        }
    }

    /** Installs the context's thread-context elements on this thread; returns the old state. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }

    /**
     * The application locales appcompat stored for API < 33 (AppLocalesStorageHelper.readLocales):
     * the "application_locales" attribute of the "locales" tag, or "" when nothing is stored.
     */
    public static String readStoredLocales(Context context) {
        String locales = "";
        // Try-with-resources closes the file. A missing or unparsable file leaves the result "".
        try (FileInputStream stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only the first "locales" tag is read.
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, "application_locales");
                    locales = value == null ? "" : value;
                    break;
                }
            }
        } catch (Exception e) {
            // No stored file or an unreadable one: no stored locales.
        }
        return locales;
    }

    /** The Kotlin name of a Java class name (e.g. "int" -> "kotlin.Int"), or null when unmapped. */
    public static String kotlinTypeName(String javaClassName) {
        return KClassRef.typeNames.get(javaClassName);
    }
}
