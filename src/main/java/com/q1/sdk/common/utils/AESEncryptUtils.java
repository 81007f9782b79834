/*
 * Encrypts and decrypts strings with AES, where an integer tag picks both the key size and the
 * mode. tag % 3 chooses a 16, 24 or 32 byte key, an even tag selects ECB and an odd tag selects
 * CBC. The key comes from URL-encoding the rule string and then padding or cutting it to that
 * size. encrypt and decrypt must therefore receive the same rules and tag, and the ciphertext
 * travels as Base64 text.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 
* AES加密工具类
*
*/
public class AESEncryptUtils {
	private static String algorithm = "AES";
	private static int offset = 16;
	public static byte[] aesIv = new byte[offset];
	private static String charset = "utf-8";
	private static String AES_ECB = "AES/ECB/PKCS7Padding";
	private static String AES_CBC = "AES/CBC/PKCS7Padding";

	/** 
	 * 加密 
	 * 1.tag除3取余决定密钥长度 
	 * 2.根据ecnodeRules生成密钥 
	 * 3.tag为偶数用ECB，奇数用CBC 
	 * 4.内容加密 
	 * 5.返回Base64字符串 
	 */
	public static String encrypt(String ecnodeRules, String content, int tag) {
		// Example: tag 5 gives 5 % 3 = 2, a 32-byte key, and is odd, so CBC is used; tag 4 gives 4
		// % 3 = 1, a 24-byte key, and ECB. A negative tag such as -1 gives -1 % 3 = -1 and -1 % 2
		// = -1, so it falls through to 32 bytes and CBC.
		try {
			int key_len = 16;
			int pwd = tag % 3;
			if(pwd == 0){
				key_len = 16; //AES_128
			}else if(tag % 3 == 1){
				key_len = 24; //AES_192
			}else{
				key_len  = 32; //AES_256
			}
			
			// URL-encoding leaves only ASCII characters, so each character is one byte and the
			// key's byte length equals key_len. Short values are padded with '\0' here, and longer
			// ones are cut just below.
			String tempKey = AESEncryptUtils.addZeroForNum(
					URLEncoder.encode(ecnodeRules, "UTF-8"), key_len);
			String key = tempKey;
			if (tempKey!= null) {
				if (tempKey.length() > key_len){
					key = tempKey.substring(0, key_len);
				}			
			}
			
			// Uses the platform default charset, and decrypt rebuilds the text with the same
			// default.
			byte[] byteContent = content.getBytes();
			SecretKeySpec enKey = new SecretKeySpec(key.getBytes(),
					AESEncryptUtils.algorithm);

			byte[] result;
			if(tag%2 == 0){
				Cipher cipher = Cipher.getInstance(AES_ECB);// 创建密码器
				cipher.init(Cipher.ENCRYPT_MODE, enKey);// 初始化
				result = cipher.doFinal(byteContent);
			}else{
				byte[] ivPara = key.getBytes(charset);
				byte[] tempIv = new byte[offset];
				for (int i = 0; i < (ivPara.length <= offset ? ivPara.length : offset); i++) {
					tempIv[i] = ivPara[i];
				}
				// The IV is the first 16 bytes of the derived key, so equal rules and tag always
				// give an equal IV.
				IvParameterSpec ivParameterSpec = new IvParameterSpec(ivPara, 0,
						AESEncryptUtils.offset);
				Cipher cipher = Cipher.getInstance(AES_CBC);// 创建密码器
				cipher.init(Cipher.ENCRYPT_MODE, enKey, ivParameterSpec);
				result = cipher.doFinal(byteContent);
			}
			
			// Base64.DEFAULT breaks long output into lines separated by newline characters.
			return Base64.encodeToString(result, Base64.DEFAULT); // 加密

		} catch (Exception e) {
			  System.out.println(e);  
		}

		// This line is reached only after an exception was printed, so null means encryption
		// failed.
		return null;
	}

	/** 
	 * 解密 
	 * 解密过程： 
	 * 1.同加密1-3步 
	 * 2.将Base64字符串解码成byte[]数组 
	 * 3.将加密内容解密 
	 */
	public static String decrypt(String decodeRules, String content, int tag) {
		try {
			int key_len = 16;
			int pwd = tag % 3;
			if(pwd == 0){
				key_len = 16; // AES_128
			}else if(pwd == 1){
				key_len = 24; // AES_192
			}else{
				key_len = 32; // AES_256
			}
			
			String tempKey = addZeroForNum(
					URLEncoder.encode(decodeRules,"UTF-8"), key_len);
			String key = tempKey;
			if (tempKey!= null) {
				if (tempKey.length() > key_len){
					key = tempKey.substring(0, key_len);
				}			
			}
			
			byte[] byteContent =  Base64.decode(content, Base64.NO_WRAP);
			SecretKeySpec deKey = new SecretKeySpec(key.getBytes(),
					AESEncryptUtils.algorithm);
			
			byte[] result;
			if(tag%2 == 0){
				Cipher cipher = Cipher.getInstance(AES_ECB);// 创建密码器
				cipher.init(Cipher.DECRYPT_MODE, deKey);// 初始化
				result = cipher.doFinal(byteContent);
			}else{
				byte[] ivPara = key.getBytes(charset);

				byte[] tempIv = new byte[offset];
				for (int i = 0; i < (ivPara.length <= offset ? ivPara.length : offset); i++) {
					tempIv[i] = ivPara[i];
				}
				// tempIv holds the first 16 key bytes, matching the IV that encrypt builds.
				IvParameterSpec ivParameterSpec = new IvParameterSpec(tempIv, 0,
						AESEncryptUtils.offset);

				Cipher cipher = Cipher.getInstance(AES_CBC);// 创建密码器
				cipher.init(Cipher.DECRYPT_MODE, deKey, ivParameterSpec);
				result = cipher.doFinal(byteContent);
			}

			return new String(result); // 解密
		} catch (Exception e) {
			// Any failure, such as a wrong key or bad padding, returns the exception message in
			// place of plaintext, so a failure shows up as null only when that message is null.
			return e.getMessage();
		}
	}

	/** 
	 *    * 字符串的后面补\0，直到要求的长度 
	 *    * @param numStr 原字符串 
	 *    * @param strLength 要求的字符串长度 
	 *   * @return 补齐后的字符串 
	 *   
	 */
	public static String addZeroForNum(String numStr, int strLength) {
		// Appends one '\0' at a time until the length reaches strLength and returns longer input
		// unchanged; for example, "ab" with 4 gives "ab" followed by two '\0'.
		int strLen = numStr.length();
		while (strLen < strLength) {
			StringBuffer sb = new StringBuffer();
			sb.append(numStr).append("\0");
			numStr = sb.toString();
			strLen = numStr.length();
		}
		return numStr;
	}
}
