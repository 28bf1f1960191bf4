/*
 * Encrypts and decrypts strings with a key kept in the Android key store under the alias
 * BRIS_ALIAS, and guards decrypted text with a caller-chosen suffix. The constructor opens the key
 * store and, if the alias is absent, imports a fresh random AES key restricted to CBC with PKCS7
 * padding; createCipher then builds a cipher from that key for each call. encrypt appends the
 * suffix, encrypts, prefixes the IV and Base64-encodes, and decrypt reverses those steps and
 * rejects text whose trailing characters don't match the suffix. Failures surface as
 * CryptoException or as the original exception rethrown unchecked through sneakyThrow.
 */
package crypto.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import errors.CryptoException;
import app.exception.IntegrityException;

public class KeyStoreCipher {

    // Always true: the AES key in the Android key store is used, the RSA branches are never taken.
    public static boolean supportsAndroidKeyStoreAes() {
        return true;
    }

    // returns the last five characters, which hold the integrity suffix
    private String getSuffix(String input) throws IntegrityException {
        // Inputs of five characters or fewer have no room for content before the suffix and are
        // rejected. Example: decrypted text "ab12345" gives "12345".
        if (input.length() <= 5) {
            throw new IntegrityException();
        } else {
            return input.substring(input.length() - 5);
        }
    }

    private final KeyStore keyStore;
    /**
     * Set only when BRIS_ALIAS holds a private key entry or a key pair is generated. The imported
     * AES key is a secret key entry, so with it these stay null.
     */
    private PrivateKey privateKey ;
    private PublicKey publicKey;

    public KeyStoreCipher(Context context) {
        try {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // entryInstanceOf is false both when the alias is missing and when it holds the
                // AES secret key, so on the AES path this block reads nothing.
                if (keyStore.entryInstanceOf("BRIS_ALIAS", KeyStore.PrivateKeyEntry.class)) {
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("BRIS_ALIAS", null);

                   privateKey = privateKeyEntry.getPrivateKey();
                   publicKey = privateKeyEntry.getCertificate().getPublicKey();
                }
            } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException
                    | UnrecoverableEntryException | IOException e) {
                throw new CryptoException(e.getMessage());
            }

            try {
                // The key is created only once; later instances reuse the stored entry, so data
                // encrypted earlier stays decryptable.
                if (!keyStore.containsAlias("BRIS_ALIAS")) {
                    if (supportsAndroidKeyStoreAes()) {
                        // AES 128
                        byte[] randomAesKey = new byte[16];
                        // The 16 bytes from SecureRandom become the AES-128 key imported into the
                        // key store below.
                        SecureRandom r = new SecureRandom();
                        r.nextBytes(randomAesKey);

                        // AndroidKeyStore requires a key spec if created outside
                        KeyStore.SecretKeyEntry aesEntry = new KeyStore.SecretKeyEntry(
                                new SecretKeySpec(randomAesKey, "AES"));

                        // The protection limits the key to encrypt and decrypt in CBC mode with
                        // PKCS7 padding, and any other transformation fails when the cipher is
                        // initialised. Randomized encryption stays at its default, so the key
                        // store picks the IV when encrypting.
                        KeyProtection aesSpec = new KeyProtection.Builder(
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .build();

                        keyStore.setEntry("BRIS_ALIAS", aesEntry, aesSpec);

                    } else {

                        Calendar start = Calendar.getInstance();
                        Calendar end = Calendar.getInstance();
                        end.add(Calendar.YEAR, 1);

                        KeyPairGeneratorSpec spec =
                                new KeyPairGeneratorSpec.Builder(context)
                                        .setAlias("BRIS_ALIAS")
                                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                                        .setSerialNumber(BigInteger.valueOf(Math.abs("BRIS_ALIAS".hashCode())))
                                        .setStartDate(start.getTime())
                                        .setEndDate(end.getTime())
                                        .build();

                        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

                        keyPairGenerator.initialize(spec);
                        //generates the keypair
                        KeyPair keyPair = keyPairGenerator.generateKeyPair();

                        publicKey = keyPair.getPublic();
                        privateKey = keyPair.getPrivate();
                    }
                }
            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Cipher createCipher(int mode, byte[] iv) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, NoSuchPaddingException {

        if (supportsAndroidKeyStoreAes()) {
            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // Uses no password; the constructor is what ensures an entry exists under this alias.
            SecretKey secretKey = (SecretKey) keyStore.getKey("BRIS_ALIAS", null);

            // Decryption needs the IV stored with the ciphertext. For encryption no IV is passed,
            // and encrypt reads back the cipher's generated IV.
            if (mode == Cipher.DECRYPT_MODE) {
                aesCipher.init(mode, secretKey, new IvParameterSpec(iv));
            } else {
                aesCipher.init(mode, secretKey);
            }
            return aesCipher;
        } else {


            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            Key key;

            if (mode == Cipher.DECRYPT_MODE) {
                key = privateKey;
            } else {
                key = publicKey;
            }

            rsaCipher.init(mode, key);
            return rsaCipher;
        }
    }

    // encrypts data with the suffix appended
    public String encrypt(String data, String suffix) {
        try {
            try {
                // Empty input comes back unchanged without the suffix, and decrypt returns empty
                // input unchanged too, so the pair round-trips.
                if (data.isEmpty()) {
                    return data;
                }
                byte[] iv_recive = null;
                Cipher c = createCipher(Cipher.ENCRYPT_MODE, null);

                // return iv + encrypted data
                byte[] encrypted = c.doFinal((data + suffix).getBytes(StandardCharsets.UTF_8));

                if (KeyStoreCipher.supportsAndroidKeyStoreAes()) {
                    byte[] iv = c.getIV();
                    // Output layout is IV followed by ciphertext. Example: data "abc" with suffix
                    // "12345" is 8 UTF-8 bytes, padded to one 16-byte block, so 16 IV bytes plus
                    // 16 ciphertext bytes make 32 bytes, or 44 Base64 characters plus the line
                    // break that Base64.DEFAULT adds.
                    iv_recive = new byte[encrypted.length + iv.length];

                    System.arraycopy(iv, 0, iv_recive, 0, iv.length);
                    System.arraycopy(encrypted, 0, iv_recive, iv.length, encrypted.length);
                }

                return Base64.encodeToString((iv_recive != null) ? iv_recive : encrypted, Base64.DEFAULT);

            } catch (Exception e) {
                throw new CryptoException(e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // decrypts data and checks and removes the suffix
    public String decrypt(String encrypted, String suffix) {
        try {
            if (encrypted.isEmpty()) {
                return encrypted;
            }

            byte[] decoded = Base64.decode(encrypted.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

            byte[] decrypted = null;

            if (KeyStoreCipher.supportsAndroidKeyStoreAes()) {
                byte[] iv = new byte[16];
                // The first 16 bytes are the IV that encrypt wrote. A decoded input shorter than
                // 16 bytes gives a negative array size and throws.
                byte[] encryptedTemp = new byte[decoded.length - 16];

                System.arraycopy(decoded, 0, iv, 0, iv.length);
                System.arraycopy(decoded, 16, encryptedTemp, 0, encryptedTemp.length);

                Cipher c = createCipher(Cipher.DECRYPT_MODE, iv);

                decrypted = c.doFinal(encryptedTemp);

            } else {
                Cipher c = createCipher(Cipher.DECRYPT_MODE, null);

                decrypted = c.doFinal(decoded);
            }

            String data = new String(decrypted, StandardCharsets.UTF_8);

            // A null or empty suffix skips the check. Otherwise the last five characters must
            // equal the suffix, so only a five-character suffix can pass.
            if (suffix != null && !suffix.isEmpty()) {
                String checkSuffix = getSuffix(data);

                if (!suffix.equals(checkSuffix)) {
                    throw new IntegrityException();
                }
            }

            // return data without suffix
            return (suffix == null) ? data : data.substring(0, data.length() - suffix.length());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type T, a RuntimeException at each call site, lets
        // checked exceptions leave methods that don't declare them. Callers write throw
        // sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
