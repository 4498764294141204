/*
 * Static helpers for the rest of the app: AES-GCM encryption of strings to hex and back, loaders
 * that turn a raw JSON resource or an XML resource of entry elements into objects through
 * AppSession's application context, and the screen width in dp. getInstance builds, once, a family
 * of static DecimalFormats with fixed fraction digits and optional sign prefixes; they stay null
 * until that first call. The resource loaders and getScreenWidth need AppSession's main Activity
 * to be set first. Errors caught inside the crypto and loading try blocks are logged only when
 * ServerConfig.loggingEnabled is true.
 */
package com.gartador.stocktrader.common;

import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import com.gartador.stocktrader.exception.XmlFormatException;

public class AppUtils {
    
    private static AppUtils instance    =  null;
    
    private static DecimalFormat integerFormat          = null;
    private static DecimalFormat signedIntegerFormat    = null;
    private static DecimalFormat plainIntegerFormat     = null;

    private static DecimalFormat negativeDecimal3Format = null;
    private static DecimalFormat positiveDecimal3Format = null;
    private static DecimalFormat decimal3Format         = null;
    
    private static DecimalFormat negativeDecimal1Format = null;
    private static DecimalFormat positiveDecimal1Format = null;
    private static DecimalFormat decimal1Format         = null;
    
    private static DecimalFormat negativeDecimal6Format = null;
    private static DecimalFormat positiveDecimal6Format = null;
    private static DecimalFormat decimal6Format         = null;

    private static DecimalFormat negativeDecimal2Format = null;
    private static DecimalFormat positiveDecimal2Format = null;
    private static DecimalFormat decimal2Format         = null;
    
    /**
     * These are the separators applySeparators checks each format against; they matter only while
     * getInstance first runs, so changing them later does not touch formats already built.
     */
    public static char           groupingSeparator = ',';
    public static char           decimalSeparator  = '.';
    
    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
            
            // A no-argument DecimalFormat takes the default locale's grouped pattern; with zero
            // fraction digits it rounds half-even, so 1234.5 prints as "1,234" and -7 as "-7".
            integerFormat       = new DecimalFormat();
            integerFormat.setNegativePrefix("-");
            integerFormat.setMinimumFractionDigits(0);
            integerFormat.setMaximumFractionDigits(0);
            applySeparators(integerFormat);
            
            signedIntegerFormat = new DecimalFormat();
            // Only the positive prefix is set, so 1234 prints "+1,234" and negatives keep the
            // locale's minus sign.
            signedIntegerFormat.setPositivePrefix("+");
            signedIntegerFormat.setMinimumFractionDigits(0);
            signedIntegerFormat.setMaximumFractionDigits(0);
            applySeparators(signedIntegerFormat);

            // Same rounding and grouping as integerFormat; only the negative prefix is left at the
            // locale default.
            plainIntegerFormat  = new DecimalFormat();
            plainIntegerFormat.setMinimumFractionDigits(0);
            plainIntegerFormat.setMaximumFractionDigits(0);
            applySeparators(plainIntegerFormat);
            
            // Three to five fraction digits: 2.5 prints "2.500" and 1.234567 rounds to "1.23457".
            negativeDecimal3Format = new DecimalFormat();
            negativeDecimal3Format.setNegativePrefix("-");
            negativeDecimal3Format.setMinimumFractionDigits(3);
            negativeDecimal3Format.setMaximumFractionDigits(5);
            applySeparators(negativeDecimal3Format);
            
            positiveDecimal3Format = new DecimalFormat();
            positiveDecimal3Format.setPositivePrefix("+");
            positiveDecimal3Format.setMinimumFractionDigits(3);
            positiveDecimal3Format.setMaximumFractionDigits(5);
            applySeparators(positiveDecimal3Format);
            
            decimal3Format         = new DecimalFormat();
            decimal3Format.setMinimumFractionDigits(3);
            decimal3Format.setMaximumFractionDigits(5);
            applySeparators(decimal3Format);
            
            // Exactly one fraction digit, half-even: 3 prints "3.0" and 2.25 prints "2.2".
            negativeDecimal1Format = new DecimalFormat();
            negativeDecimal1Format.setNegativePrefix("-");
            negativeDecimal1Format.setMaximumFractionDigits(1);
            negativeDecimal1Format.setMinimumFractionDigits(1);
            applySeparators(negativeDecimal1Format);
            
            positiveDecimal1Format = new DecimalFormat();
            positiveDecimal1Format.setPositivePrefix("+");
            positiveDecimal1Format.setMaximumFractionDigits(1);
            positiveDecimal1Format.setMinimumFractionDigits(1);
            applySeparators(positiveDecimal1Format);
            
            decimal1Format         = new DecimalFormat();
            decimal1Format.setMaximumFractionDigits(1);
            decimal1Format.setMinimumFractionDigits(1);
            applySeparators(decimal1Format);
            
            // Exactly two fraction digits: 1234.5 prints "1,234.50", and "+1,234.50" with the
            // positive variant below.
            negativeDecimal2Format = new DecimalFormat();
            negativeDecimal2Format.setNegativePrefix("-");
            negativeDecimal2Format.setMaximumFractionDigits(2);
            negativeDecimal2Format.setMinimumFractionDigits(2);
            applySeparators(negativeDecimal2Format);
            
            positiveDecimal2Format = new DecimalFormat();
            positiveDecimal2Format.setPositivePrefix("+");
            positiveDecimal2Format.setMaximumFractionDigits(2);
            positiveDecimal2Format.setMinimumFractionDigits(2);
            applySeparators(positiveDecimal2Format);
            
            decimal2Format         = new DecimalFormat();
            decimal2Format.setMaximumFractionDigits(2);
            decimal2Format.setMinimumFractionDigits(2);
            applySeparators(decimal2Format);
            
            negativeDecimal6Format = new DecimalFormat();
            negativeDecimal6Format.setNegativePrefix("-");
            negativeDecimal6Format.setMaximumFractionDigits(6);
            negativeDecimal6Format.setMinimumFractionDigits(6);
            applySeparators(negativeDecimal6Format);
            
            positiveDecimal6Format = new DecimalFormat();
            positiveDecimal6Format.setPositivePrefix("+");
            positiveDecimal6Format.setMaximumFractionDigits(6);
            positiveDecimal6Format.setMinimumFractionDigits(6);
            applySeparators(positiveDecimal6Format);
            
            decimal6Format         = new DecimalFormat();
            decimal6Format.setMaximumFractionDigits(6);
            decimal6Format.setMinimumFractionDigits(6);
            applySeparators(decimal6Format);
        }
        return  instance;
    }
    
    private AppUtils() {
        
    }

    /**
     * The key string's bytes are used directly as the AES key. The hex result holds the 12-byte
     * IV, the ciphertext and a 16-byte GCM tag: a 5-byte plaintext gives 12 + 5 + 16 = 33 bytes,
     * or 66 hex characters. Each call draws a new IV, so encrypting the same text twice gives
     * different output.
     */
    public static String encrypt(String src, String key) {
    	return encryptWithAes(src, key);
    }
    
    private static String encryptWithAes(String src, String key) {
		byte[] raw = key.getBytes();

		SecretKeySpec skeySpec = null;
		try {
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			kgen.init(128, sr);
			// SecretKeySpec accepts any non-empty length, so a key of the wrong size is rejected
			// later by cipher.init, inside the next try.
			skeySpec = new SecretKeySpec(raw, "AES");
		} catch (Exception e1) {
			if (ServerConfig.loggingEnabled) {
				Log.e("Utility", "AES secret key spec error");
			}
		}
		byte[] encrypted = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// doFinal returns the ciphertext with the authentication tag appended, so body is 16
			// bytes longer than the UTF-8 input.
			byte[] body = cipher.doFinal(src.getBytes("UTF-8"));
			// GCM chose a random 12-byte IV; it goes in front so that decrypt can read it back.
			encrypted = ByteBuffer.allocate(12 + body.length).put(cipher.getIV()).put(body).array();
		} catch (Exception e) {
				if (ServerConfig.loggingEnabled) {
					Log.e("Utility", "AES encryption error");
				}
		}
		// Output is lowercase hex of the IV and the cipher output. If encryption failed above (a key
		// that is not 16, 24 or 32 bytes), encrypted is null and this line throws.
		return new String(Hex.encodeHex(encrypted));
	}

    /**
     * Expects the layout encrypt produces: hex of a 12-byte IV followed by ciphertext and tag,
     * made with the same key.
     */
    public static String decrypt(String src, String key) {
    	return decryptWithAes(src, key);
    }

    private static String decryptWithAes(String src, String key) {
		byte[] encrypted1 = null;
		try {
			// decodeHex throws DecoderException on an odd length or a non-hex character.
			encrypted1 = Hex.decodeHex(src.toCharArray());
		} catch (DecoderException e1) {
			// not hex-encoded, use the raw bytes
			encrypted1 = src.getBytes();
		}
		byte[] raw = key.getBytes();

		SecretKeySpec skeySpec = null;
		try {
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			kgen.init(128, sr);
			skeySpec = new SecretKeySpec(raw, "AES");
		} catch (Exception e1) {
			if (ServerConfig.loggingEnabled) {
				Log.e("Utility", "AES secret key spec error");
			}
		}
		byte[] original = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The 128-bit tag length matches the tag encrypt's cipher appends, and the IV is read
			// from the first 12 bytes. Input shorter than 12 bytes makes this call throw, and
			// doFinal throws AEADBadTagException when the tag does not verify; both land in the
			// catch.
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, new GCMParameterSpec(128, encrypted1, 0, 12));
			original = cipher.doFinal(encrypted1, 12, encrypted1.length - 12);
		} catch (Exception e) {
			if (ServerConfig.loggingEnabled) {
				Log.e("Utility", "AES decryption error");
			}
		}
		// If decryption failed above (wrong key, altered or cut input), original is still null and
		// this constructor throws NullPointerException.
		return new String(original);
	}

    /**
     * Resolves the name to a raw resource id with getIdentifier and reads the whole file as UTF-8
     * JSON. An unknown name gives id 0, so openRawResource throws Resources.NotFoundException
     * before the try and it reaches the caller; read or JSON errors inside the try instead yield
     * an empty JSONObject.
     */
    public static JSONObject loadJsonResource(String resourceName) {
        InputStream inputStream = AppSession.getInstance().getContext().getResources().openRawResource(AppSession.getInstance().getContext().getResources().getIdentifier(resourceName, "raw", AppSession.getInstance().getContext().getPackageName()));

        JSONObject  jsonObject = null;
        try {
            byte buffer[] = new byte[inputStream.available()];

            inputStream.read(buffer);
            inputStream.close();
            jsonObject = new JSONObject(new String(buffer, "utf-8"));
        } catch (Exception ex) {
            if (ServerConfig.loggingEnabled) { Log.e("Utility", "Exception while reading " + resourceName + " - " + ex.getMessage()); }
        }
        if (jsonObject == null ) jsonObject = new JSONObject();
        return   jsonObject;
    }

    /**
     * Walks the parser's events: an entry start tag sets key from its key attribute, a text event
     * sets value, and every end tag stores the current pair. For <map><entry
     * key="a">x</entry></map> the entry's end tag puts a=x and the map's end tag puts a=x again.
     * key and value are never cleared, and a later duplicate key overwrites the earlier one. An
     * end tag before any key and text throws XmlFormatException, which stops the walk; the pairs
     * stored so far are returned.
     */
    public static Map<String, String> loadXmlMap(String resourceName) {
        Map<String, String> map = new HashMap<String, String>();
        // As in loadJsonResource, an unknown name makes getXml throw before the try, so the
        // finally does not run and the exception reaches the caller.
        XmlResourceParser xmlResourceParser = AppSession.getInstance().getContext().getResources().getXml(AppSession.getInstance().getContext().getResources().getIdentifier(resourceName, "xml", AppSession.getInstance().getContext().getPackageName()));
        String key   = null;
        String value = null;
        try {
            while (true) {
                int eventType = xmlResourceParser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    if (xmlResourceParser.getName().equals("entry")) {
                        key = xmlResourceParser.getAttributeValue(null, "key");
                        if (key == null) {
                            throw new XmlFormatException("Key is NULL");
                        }
                    } 
                } else if (eventType == XmlPullParser.TEXT) {
                    value = xmlResourceParser.getText();
                    if (value == null) {
                        throw new XmlFormatException("Value is NULL");
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ((value != null) && (key != null)) {
                        map.put(key, value);
                    } else {
                        throw new XmlFormatException("Key or Value is NULL");
                    }
                }
                // Checked after the branches, so END_DOCUMENT is the only normal exit; any
                // exception ends the loop through the catch.
                if (eventType == XmlPullParser.END_DOCUMENT) break;
            } 
        } catch (Exception ex) {
            if (ServerConfig.loggingEnabled) { Log.e("Utility", "Exception while mapping - " + ex.getMessage()); } 
        } finally {
            xmlResourceParser.close();
        }
        return map;
    }
    
    /**
     * A no-argument DecimalFormat carries the default locale's symbols. If its grouping or decimal
     * separator differs from the static pair, it gets Locale.US symbols instead; under a German
     * locale, for example, 1234.5 would print as "1.234,50" in decimal2Format but prints
     * "1,234.50" after the swap.
     */
    private static void applySeparators(DecimalFormat format) {
        if ((format.getDecimalFormatSymbols().getGroupingSeparator() != groupingSeparator) ||
            (format.getDecimalFormatSymbols().getDecimalSeparator()  != decimalSeparator)) {

            format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        }
    }
    
    /**
     * Divides physical pixels by density to get dp, then truncates: 1080 px at density 2.625 is
     * 411.43, returned as 411.
     */
    public Integer getScreenWidth() {
		return (int) (AppSession.getInstance().getContext().getResources().getDisplayMetrics().widthPixels / AppSession.getInstance().getContext().getResources().getDisplayMetrics().density);
	}
}
