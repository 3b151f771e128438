/*
 * Encrypts and decrypts whole files and strings with a symmetric cipher built from a string key
 * through javax.crypto. The file methods take one of two stream paths: in aesFileForInput, a
 * CipherInputStream transforms bytes as they are read; in aesFile, a CipherOutputStream transforms
 * them as they are written. Every failure in these two methods is rethrown as
 * IllegalStateException. The string methods require a key of exactly 16 characters, use the
 * algorithm held in KEY_AES, and convert ciphertext to and from hex with the byte2hex,
 * byte2hextoUpperCase and hex2byte helpers.
 */
package com.bradaro.HookEntity.SampleHookEntity.AppHooker.pathredirect;

import android.text.TextUtils;

import strings.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * Passed as both the SecretKeySpec algorithm and the Cipher transformation in the string
     * methods, so key type and cipher always match.
     */
    private static final String KEY_AES = StringDecoder.decode(new byte[0],new byte[0]);

    /**
     * Two-argument overloads supply a fixed decoded key and then go through the aesFile
     * output-stream path.
     */
    public static void aesDecryptFile(String originPath, String targetPath) {
        String key = StringDecoder.decode(new byte[0],new byte[0]);
        aesDecryptFile(originPath, targetPath, key);
    }

    public static void aesEncryptFile(String originPath, String targetPath) {
        String key = StringDecoder.decode(new byte[0],new byte[0]);
        aesEncryptFile(originPath, targetPath, key);
    }

    /**
     * The ForInput variants differ from the plain ones only in placing the cipher on the read side
     * of the copy.
     */
    public static void aesDecryptFileForInput(String originPath, String targetPath, String password) {
        aesFileForInput(originPath, targetPath, password, Cipher.DECRYPT_MODE);
    }

    public static void aesEncryptFileForInput(String originPath, String targetPath, String password) {
        aesFileForInput(originPath, targetPath, password, Cipher.ENCRYPT_MODE);
    }

    public static void aesDecryptFile(String originPath, String targetPath, String password) {
        aesFile(originPath, targetPath, password, Cipher.DECRYPT_MODE);
    }

    public static void aesEncryptFile(String originPath, String targetPath, String password) {
        aesFile(originPath, targetPath, password, Cipher.ENCRYPT_MODE);
    }


    private static void aesFileForInput(String originPath, String targetPath, String password, int mode) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        int count = -1;
        CipherInputStream cis = null;
        try {
            File originFile = new File(originPath);
            File targetFile = new File(targetPath);

            // A missing path or a directory is rejected here, but the catch below rewraps this as
            // IllegalStateException, so callers never see IllegalArgumentException itself.
            if (!(originFile.exists() && originFile.isFile())) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[0],new byte[0]));
            }

            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            // FileOutputStream truncates an existing target anyway, so earlier content is replaced
            // rather than appended to.
            targetFile.createNewFile();

            fis = new FileInputStream(originFile);
            fos = new FileOutputStream(targetFile);

            // The password is not length-checked here; a key the cipher rejects fails in init and
            // is wrapped like any other exception.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(StringDecoder.decode(new byte[0],new byte[0])), StringDecoder.decode(new byte[0],new byte[0]));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0],new byte[0]));
            cipher.init(mode, key);
            cis = new CipherInputStream(fis, cipher);
            byte[] buffer = new byte[1024*2];
            // Each read from cis returns already transformed bytes, copied 2048 at a time; the
            // final padded block is released when the stream reaches end of input.
            for (;(count = cis.read(buffer)) != -1;){
                fos.write(buffer, 0, count);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any checked or runtime failure, including I/O and key errors, leaves as one
            // unchecked type with the cause kept.
            throw new IllegalStateException(e);
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
            closeQuietly(cis);
        }
    }

    /**
     * 使用给定密钥<code>password</code>按<code>mode</code>加密或解密文件<code>originPath</code>，
     * 输出的文件路径为<code>targetPath</code>
     * @param originPath 源文件路径
     * @param targetPath 目标文件路径
     * @param password AES密钥
     * @param mode  加密或解密模式
     */
    private static void aesFile(String originPath, String targetPath, String password, int mode) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        int count = -1;
        CipherOutputStream cos = null;
        try {
            File originFile = new File(originPath);
            File targetFile = new File(targetPath);

            if (!originFile.exists() || !originFile.isFile()) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[0],new byte[0]));
            }

            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            targetFile.createNewFile();

            fis = new FileInputStream(originFile);
            fos = new FileOutputStream(targetFile);

            SecretKeySpec key = new SecretKeySpec(password.getBytes(StringDecoder.decode(new byte[0],new byte[0])), StringDecoder.decode(new byte[0],new byte[0]));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0],new byte[0]));
            cipher.init(mode, key);
            // Wrapping fos means bytes are transformed on write, while fis supplies plain bytes
            // from the source.
            cos = new CipherOutputStream(fos, cipher);
            byte[] buffer = new byte[1024*2];
            for (;(count = fis.read(buffer)) != -1;){
                cos.write(buffer, 0, count);
                cos.flush();
            }
            // Closing cos finishes the cipher and writes its last block into fos; the finally
            // block repeats the closes harmlessly, since closeQuietly swallows errors.
            cos.close();
            fos.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } finally {
            closeQuietly(cos);
            closeQuietly(fos);
            closeQuietly(fis);
        }
    }

    /**
     * 安全的关闭一个可关闭的对象，即使对象为<code>null</code>(那么什么都不会发生)，或抛出一个
     * <code>IOException</code>也不需要抛出，但这并不意味着该对象已经关闭。
     * @param closeable 可关闭对象
     * @see Closeable#close()
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * 转化成明文
     */
    public static String decode(String encryptedMessage) throws Exception {

        // A null or empty input returns an empty string without touching the key or cipher.
        if (TextUtils.isEmpty(encryptedMessage)) {
            return "";
        }

        // Uses a fixed decoded key, which must still pass the 16-character check in decrypt.
        return decrypt(encryptedMessage,
            StringDecoder.decode(new byte[0],new byte[0]));
    }

    /**
     * javaSE方式的AES解密
     *
     * @param key key密钥必须为16位
     */
    public static String decrypt(String encryptedMessage, String key) throws Exception {

        // The check counts characters, not bytes; the key bytes come from key.getBytes with the
        // platform default charset.
        if (key == null || key.length() != 16) {
            throw new Exception(StringDecoder.decode(new byte[0],new byte[0]));
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), KEY_AES);
        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // The hex text becomes the ciphertext bytes, for example "1F2A" gives {31, 42}; an
        // odd-length string yields null from hex2byte.
        byte[] ret = cipher.doFinal(hex2byte(encryptedMessage));

        return new String(ret, StringDecoder.decode(new byte[0],new byte[0]));
    }

    /**
     * 明文转成密文
     */
    public static String encode(String message) throws Exception {
        // Same empty-input rule as decode: null or empty input returns an empty string.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return encrypt(message,
            StringDecoder.decode(new byte[0],new byte[0]));
    }

    /**
     * javaSE方式的AES加密
     * @param key key密钥必须为16位
     */
    public static String encrypt(String message, String key) throws Exception {

        if (key == null || key.length() != 16) {
            throw new Exception(StringDecoder.decode(new byte[0],new byte[0]));
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), KEY_AES);
        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] ret = cipher.doFinal(message.getBytes());
        // Output is uppercase hex, two characters per ciphertext byte, so a 16-byte result becomes
        // 32 characters.
        return byte2hextoUpperCase(ret);
    }

    /**
     * 转化成明文
     */
    public static String decode(byte[] message) throws Exception {

        // Unlike the String overload, null returns null, and an empty array still goes through
        // decrypt.
        if (message == null) {
            return null;
        }

        return decrypt(message,
            StringDecoder.decode(new byte[0],new byte[0]));
    }

    /**
     * javaSE方式的AES解密
     *
     * @param key              key密钥必须为16位
     */
    public static String decrypt(byte[] encryptedMessage, String key) throws Exception {

        if (key == null || key.length() != 16) {
            throw new Exception(StringDecoder.decode(new byte[0],new byte[0]));
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), KEY_AES);
        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // Takes raw ciphertext bytes directly, so no hex parsing step is involved.
        byte[] ret = cipher.doFinal(encryptedMessage);

        return new String(ret, StringDecoder.decode(new byte[0],new byte[0]));
    }


    /**将二进制转换成16进制
     */
    public static String byte2hex(byte[] buf){
        String hs = "";
        String stmp = "";

        for (int n=0;n<buf.length;n++){
            // Masking with 0xFF turns a signed byte into 0..255, for example byte -1 gives 255,
            // which prints as "ff".
            stmp=(java.lang.Integer.toHexString(buf[n] & 0xFF));
            // A value below 16 gives a single hex digit, for example 10 gives "a", so a decoded
            // prefix is placed before it to keep each byte aligned.
            if (stmp.length()==1) hs=hs+ StringDecoder.decode(new byte[0],new byte[0])+stmp;
            else hs=hs+stmp;
        }
        return hs;
    }


    /**
     * 二进制转成大写的16进制
     */
    public static String byte2hextoUpperCase(byte[] buf){
        String hs = "";
        String stmp = "";

        for (int n=0;n<buf.length;n++){
            stmp=(java.lang.Integer.toHexString(buf[n] & 0xFF));
            if (stmp.length()==1) hs=hs+ StringDecoder.decode(new byte[0],new byte[0])+stmp;
            else hs=hs+stmp;
        }
        // Same conversion as byte2hex, then uppercased, for example 0xab becomes "AB".
        return hs.toUpperCase();
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString
     *            16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hex2byte(String hexString) {
        if (hexString == null)
            return null;
        int len = hexString.length();
        // An odd length cannot pair into bytes, so null is returned instead of throwing.
        if (len % 2 == 1)
            return null;
        int len_half = len / 2;
        byte[] bs = new byte[len_half];
        for (int m = 0; m != len_half; m++) {
            // Each two-character slice is parsed base 16 and narrowed, for example "ff" gives 255,
            // which is stored as byte -1; a non-hex character throws NumberFormatException.
            bs[m] = (byte) java.lang.Integer.parseInt(hexString.substring(2 * m,
                    2 * m + 2), 16);
        }
        return bs;
    }

    /**
     * Prints one sample encrypted with encryptNew, then prints the plaintext of a fixed hex string
     * decrypted with decrypt.
     */
    public static void main(String[] args) throws Exception {

        String content = StringDecoder.decode(new byte[0], new byte[0]);
        String key = StringDecoder.decode(new byte[0],new byte[0]);
        String stringEncryPto = encryptNew(content, key);
        System.out.println(stringEncryPto);

        String encryptStr = StringDecoder.decode(new byte[0], new byte[0]);
        String key2 = StringDecoder.decode(new byte[0],new byte[0]);
        String decryptStr = decrypt(encryptStr, key2);
        System.out.println(decryptStr);
    }

    /**
     * javaSE方式的AES加密
     * @param key key密钥必须为16位
     */
    public static String encryptNew(String message, String key) throws Exception {

        // Same 16-character rule as encrypt.
        if (key == null || key.length() != 16) {
            throw new Exception(StringDecoder.decode(new byte[0],new byte[0]));
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), KEY_AES);
        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] ret = cipher.doFinal(message.getBytes());
        // Differs from encrypt only here: the hex stays lowercase, as Integer.toHexString produces
        // it.
        return byte2hex(ret);
    }


}
