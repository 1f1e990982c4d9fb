package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the application context and the codec for the hostnames stored in encrypted_prefs
 * (last_used_hostname, vpn_dns_hostname): AES-256-GCM with a random 12-byte IV per value, stored
 * as Base64(iv + ciphertext). The key is generated once with SecureRandom and kept in the private
 * prefs file hostname_codec.
 */
public final class ContextHolder {
    /**
     * Created when the class loads. The key is loaded only on the first encode or decode.
     */
    public static final ContextHolder INSTANCE = new ContextHolder();
    /** The codec; the same object as INSTANCE. */
    public static final ContextHolder instance = INSTANCE;
    /** Set by DnsToggleApplication.onCreate before any value is encoded or decoded. */
    public static Context context;

    private static final String KEY_FILE = "hostname_codec";
    private static final String KEY_NAME = "aes_key";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private final SecureRandom random = new SecureRandom();
    private SecretKey key;

    private ContextHolder() {
    }

    /**
     * synchronized, so two first calls cannot each generate and store a different key.
     */
    private synchronized SecretKey key() {
        if (this.key == null) {
            // context must be set before this runs, or this throws NullPointerException.
            SharedPreferences prefs = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_NAME, null);
            byte[] raw;
            if (stored != null) {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            } else {
                // 32 random bytes give an AES-256 key.
                raw = new byte[32];
                this.random.nextBytes(raw);
                // commit, not apply: a value encoded with this key must never outlive a lost key.
                prefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
            }
            // Cached for the life of the process.
            this.key = new SecretKeySpec(raw, "AES");
        }
        return this.key;
    }

    /** Encrypts a hostname; the result is Base64 text for a preference value. */
    public String encode(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV for every value; reusing an IV under the same GCM key would expose the
            // plaintexts.
            this.random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            // doFinal appends the 16-byte tag (TAG_BITS 128) after the ciphertext.
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: a 10-byte hostname gives 12 + 10 + 16 = 38 bytes, which is 52 Base64
            // characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Unchecked, because callers do not handle an encryption failure.
            throw new IllegalStateException("Hostname encryption failed", e);
        }
    }

    /**
     * Decrypts a stored value: a HostnameDns, or ActivityLauncher.INSTANCE (the failure state) when
     * the value is malformed, was made with another key, or was tampered with.
     */
    public DnsHostState decode(String stored) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            // Nothing past the IV means there is no ciphertext or tag. Returning here also keeps
            // the IV read within the array.
            if (data.length <= IV_LENGTH) {
                return ActivityLauncher.INSTANCE;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new HostnameDns(new String(plain, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.w("ContextHolder", "Stored hostname could not be decoded", e);
            return ActivityLauncher.INSTANCE;
        }
    }
}
