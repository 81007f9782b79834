package com.q1.sdk.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper extends Q1Object.Q1UtilsObject {

	/**
	 * With NoPadding the cipher accepts only input whose length is a multiple of 16 bytes, which
	 * is why the encrypt methods pad by hand.
	 */
	private final static String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/NoPadding";// Default
																				// transformation
	public final static String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";// 默认的加密算法
	private final static String KEY_ALGORITHM = "AES";
	/**
	 * 32 characters give a 32-byte AES-256 key when each character encodes as one byte.
	 */
	private static final int KEYLENGHT = 32;

	private static String key = "";

	public static void main(String[] args) throws Exception {
		String msg = "123456";
		System.out.println(encrypt(msg));
		System.out.println(desEncrypt("LFEt60GoMTj5/mQQ7HjJeA=="));

	}

	public static String getKey() {
		// Longer values are cut to 32 characters and shorter ones are padded with '0', so the
		// result is always exactly 32 characters.
		key = AppParameter.uuid();
		if (key.length() > KEYLENGHT) {
			key = key.substring(0, KEYLENGHT);
		} else {
			key = addZeroForNum(key, KEYLENGHT);
		}

		SDKLogger.d("AESHelper  getKey");

		return key;
	}

	public static String getPidKey() {
		// Example: a pid of 1234 becomes "1234" followed by 28 '0' characters.
		String pid = String.valueOf(MetaUtils.pid());

		if (pid.length() > KEYLENGHT) {
			return pid.substring(0, KEYLENGHT);
		}
		return addZeroForNum(pid, KEYLENGHT);
	}

	/*
	 * //上报
	 */
	public static String getDomainKey(String logUrl) {
		// 解析域名作为key上报
		URL url = null;
		String domain = "";
		try {
			// On a malformed URL, domain stays "", so the key becomes 32 '0' characters.
			url = new URL(logUrl);
			domain = url.getHost();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		String domainKey;
		// Example: an 11-character host gets 21 '0' characters appended.
		if (domain.length() > KEYLENGHT) {
			domainKey = domain.substring(0, KEYLENGHT);
		} else {
			domainKey = addZeroForNum(domain, KEYLENGHT);
		}

		SDKLogger.d("AESHelper 上报的加密key：" + domainKey);
		return domainKey;
	}

	/**
	 * AES加密
	 * 
	 * @param content 原字符串
	 * @return 加密后的字符串
	 */
	public static String encrypt(String content) {
		try {
			// Called for its side effect: it refreshes the static key field that the lines below
			// read.
			getKey();
			if (TextUtils.isEmpty(key)) {
				SDKLogger.w("AESHelper  key cannot be empty");
				return "";
			}

			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			int blockSize = cipher.getBlockSize();

			byte[] dataBytes = content.getBytes("UTF-8");
			int plaintextLength = dataBytes.length;
			// Example: 6 bytes grow to 16, the last 10 being zero bytes; lengths of 16 or 0 stay
			// as they are.
			if (plaintextLength % blockSize != 0) {// 补齐到块长度的整数倍
				plaintextLength = plaintextLength
						+ (blockSize - (plaintextLength % blockSize));
			}

			byte[] plaintext = new byte[plaintextLength];// 创建一个新的数组，传入的内容长度为16的倍数
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(),
					KEY_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, securekey);

			byte[] reb = cipher.doFinal((plaintext));

			// NO_WRAP keeps the Base64 output on a single line.
			return new String(Base64.encode(reb, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/** 加密,指定key
	 * @param content
	 * @param key
	 * @return
	 */
	public static String encrypt(String content, String key) {
		// The key parameter shadows the static field, so this overload neither reads nor changes
		// the shared key.
		try {
			if (TextUtils.isEmpty(key)) {
				SDKLogger.w("AESHelper  key cannot be empty");
				return "";
			}

			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			int blockSize = cipher.getBlockSize();

			byte[] dataBytes = content.getBytes("UTF-8");

			int plaintextLength = dataBytes.length;
			if (plaintextLength % blockSize != 0) {
				plaintextLength = plaintextLength
						+ (blockSize - (plaintextLength % blockSize));
			}

			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			// The key's byte length must be 16, 24 or 32, otherwise init throws and the method
			// returns null.
			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(),
					KEY_ALGORITHM);

			cipher.init(Cipher.ENCRYPT_MODE, securekey);

			byte[] reb = cipher.doFinal((plaintext));

			return new String(Base64.encode(reb, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/** 加密,指定key
	 * @param content 原字符串
	 * @param key 加密key
	 * @param encryptMethod 加密算法
	 * @return 加密后的字符串
	 */
	public static String encrypt(String content, String key,
								 String encryptMethod) {
		try {
			if (TextUtils.isEmpty(key)) {
				SDKLogger.w("AESHelper  key cannot be empty");
				return "";
			}

			// Any transformation name is accepted here, but the content is still zero-padded
			// first. With CIPHER_ALGORITHM, a 6-byte input becomes 16 bytes and the cipher adds a
			// full padding block, giving 32 bytes of output.
			Cipher cipher = Cipher.getInstance(encryptMethod);
			int blockSize = cipher.getBlockSize();

			byte[] dataBytes = content.getBytes("UTF-8");

			int plaintextLength = dataBytes.length;
			if (plaintextLength % blockSize != 0) {
				plaintextLength = plaintextLength
						+ (blockSize - (plaintextLength % blockSize));
			}

			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(),
					KEY_ALGORITHM);

			cipher.init(Cipher.ENCRYPT_MODE, securekey);

			byte[] reb = cipher.doFinal((plaintext));

			return new String(Base64.encode(reb, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * AES解密
	 * 
	 * @param cipherText
	 * @return
	 */
	public static String desEncrypt(String cipherText) {
		try {
			// This uses the same shared key as the no-key encrypt, so text from there decrypts
			// here as long as AppParameter.uuid() returns the same value.
			getKey();
			if (TextUtils.isEmpty(key)) {
				SDKLogger.w("AESHelper  key cannot be empty");
				return "";
			}

			byte[] reb = Base64.decode(cipherText, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(),
					KEY_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, securekey);

			byte[] decryptedData = cipher.doFinal(reb);

			String content = new String(decryptedData, "utf-8");

			return content;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The arguments here are the key first and the ciphertext second, the reverse of the
	 * three-argument overload below.
	 */
	public static String desEncrypt(String secretKey, String cipherText) {
		if (TextUtils.isEmpty(secretKey)) {
			SDKLogger.w("AESHelper desEncrypt, key is empty");
			return "";
		}

		if (TextUtils.isEmpty(cipherText)) {
			SDKLogger.w("AESHelper desEncrypt, 原字符串data为空");
			return "";
		}

		try {
			byte[] reb = Base64.decode(cipherText, Base64.NO_WRAP);

			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			SecretKeySpec securekey = new SecretKeySpec(secretKey.getBytes(),
					KEY_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, securekey);

			byte[] decryptedData = cipher.doFinal(reb);

			String content = new String(decryptedData, "utf-8");
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			SDKLogger.e("AESHelper desEncrypt Exception: " + e.getMessage());

		}
		return null;
	}

	/**
	 * 解密，指定key
	 *
	 * @param cipherText
	 *            解密字符串
	 * @param secretKey
	 *            解密key
	 * @param decryptMethod
	 *            解密算法
	 * @return
	 */
	public static String desEncrypt(String cipherText,
			String secretKey, String decryptMethod) {
		try {
			if (TextUtils.isEmpty(secretKey)) {
				SDKLogger.w("AESHelper  key cannot be empty");
				return "";
			}

			// decryptMethod must match the transformation used to encrypt. A scheme such as PKCS7
			// removes its own padding but not the zero bytes that the encrypt methods add.
			byte[] reb = Base64.decode(cipherText, Base64.NO_WRAP);

			Cipher cipher = Cipher.getInstance(decryptMethod);
			SecretKeySpec securekey = new SecretKeySpec(secretKey.getBytes(),
					KEY_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, securekey);

			byte[] decryptedData = cipher.doFinal(reb);

			String content = new String(decryptedData, "utf-8");
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			SDKLogger.e("AESHelper desEncrypt Exception: " + e.getMessage());
		}
		return null;
	}

	private static SecretKeySpec getSecretKey(String key) {
		try {
			KeyGenerator kGen = KeyGenerator.getInstance(KEY_ALGORITHM);
			kGen.init(128, new SecureRandom(key.getBytes()));
			SecretKey secretKey = kGen.generateKey();
			byte[] enCodeFormat = secretKey.getEncoded();
			SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat,
					KEY_ALGORITHM);
			return secretKeySpec;
		} catch (NoSuchAlgorithmException e) {
			SDKLogger.e("AESHelper " + e.getMessage());
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 字符串的后面补0，直到要求的长度
	 * 
	 * @param numStr
	 *            原字符串
	 * @param strLength
	 *            要求的字符串长度
	 * @return
	 */
	public static String addZeroForNum(String numStr, int strLength) {
		// Appends '0' characters, unlike the '\0' used by AESEncryptUtils.addZeroForNum, and
		// returns input that is already long enough unchanged.
		int strLen = numStr.length();
		while (strLen < strLength) {
			StringBuffer sb = new StringBuffer();
			sb.append(numStr).append("0");
			numStr = sb.toString();
			strLen = numStr.length();
		}
		return numStr;
	}
}
