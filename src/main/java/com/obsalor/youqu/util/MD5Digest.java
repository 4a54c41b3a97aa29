/*
 * Produces lowercase hexadecimal MD5 digests, either of a string through a reusable instance or of
 * a whole file through the static getFileMD5 methods.
 */
package com.obsalor.youqu.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Digest {
	private MessageDigest digest = null;
	private StringBuffer buffer = null;
	/**
	 * Throws if the platform has no MD5 provider; the digest and the buffer are then reused by
	 * every md5crypt call on this instance.
	 */
	public MD5Digest() throws NoSuchAlgorithmException{
		digest = MessageDigest.getInstance("MD5");
		buffer = new StringBuffer();
	}
	
	/**
	 * Returns 32 lowercase hex characters, or an empty string for null or empty text; digest()
	 * resets the MessageDigest, so each call hashes only its own text.
	 */
	public String md5crypt(String text){
		if(!TextUtils.isEmpty(text)){
			buffer.setLength(0);
			byte[] b = digest.digest(text.getBytes());
			for( int offset=0; offset<b.length; offset++){
				buffer.append(toHex(b[offset]));
			}
			return buffer.toString();
		}else{
			return "";
		}
	}
	
	public String toHex(byte b){
		char ch[] = new char[2];  
        // High nibble first; masking keeps both indexes in 0 to 15, so a negative byte such as -1
        // still yields "ff".
        ch[0] = "0123456789abcdef".charAt( (b&0xF0)>>4);   
        ch[1] = "0123456789abcdef".charAt( b&0x0F);  
        return new String(ch);  
	}
	public static String getFileMD5(String filePath){
		return getFileMD5(new File(filePath));
	}
	public static String getFileMD5(File file){
        // Returns null when the path is missing or is a directory, and also on any read error; the
        // file is read in 1024-byte chunks, so it never has to fit in memory.
        if (!file.exists() || !file.isFile()) {  
            return null;  
        }  
        MessageDigest digest = null;  
        FileInputStream in = null;  
        byte buffer[] = new byte[1024];  
        int len;  
        try {  
            digest = MessageDigest.getInstance("MD5");  
            in = new FileInputStream(file);  
            while ((len = in.read(buffer, 0, 1024)) != -1) {  
                digest.update(buffer, 0, len);  
            }  
            in.close();  
        } catch (Exception e) {  
            e.printStackTrace();  
            try { if (in != null) in.close(); } catch (Exception ex) {}
            return null;  
        }  
        byte[] digestBytes = digest.digest();
        StringBuffer sb = new StringBuffer();
        for (byte b: digestBytes){
        	sb.append(formatHexByte(b));
        }
        return sb.toString();
    }
	 // 格式化整数  
    // 如果数字小于16如0xf，将其格式化为"0f"  
    private static String formatHexByte(byte b) {  
        // Masking to 0 to 255 makes a negative byte like -1 print as "ff" rather than a
        // sign-extended value.
        int n = b & 0xFF;  

        if (n < 0x10) {  
            return "0" + Integer.toHexString(n);  
        } else {  
            return Integer.toHexString(n);  
        }  
    }
}
