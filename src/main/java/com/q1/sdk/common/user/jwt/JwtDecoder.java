/*
 * Splits a JWT into three dot-separated parts, Base64url-decodes the header and payload, and
 * parses both as JSON. The header becomes a HeadEntity, and the payload becomes a JwtEntity
 * holding one Claim per top-level key. The signature is kept as the raw encoded text. All parsing
 * happens once in the constructor, so the getters only return stored results. Decoding and parsing
 * problems are reported through Q1SDKExceptionManager or logged, and they leave empty text or
 * partly filled entities behind.
 */
package com.q1.sdk.common.user.jwt;

import android.util.Base64;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.constants.Q1Object;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtDecoder extends Q1Object.Q1UtilsObject {

    private static final String ENCODING_UTF_8 = "UTF-8";

    private HeadEntity header;

    private JwtEntity payload;

    private String signature;

    private final String token;

    public JwtDecoder(String token) {
        // decode runs before token is assigned, so the final field is set only after every part
        // has been processed.
        this.decode(token);
        this.token = token;
    }

    private void decode(String token) {
        String[] parts = this.splitToken(token);
        // parts[0] is the header and parts[1] the payload, and each is decoded to UTF-8 JSON text
        // before parsing.
        String headerJson = this.base64Decode(parts[0]);
        this.parseHeaderJson(headerJson);
        String payloadJson = this.base64Decode(parts[1]);
        this.parsePayloadJson(payloadJson);
        this.signature = parts[2];
    }

    private void parseHeaderJson(String headerJSON) {
        if (headerJSON == null || "".equals(headerJSON)) {
            // base64Decode returns "" on failure, so a bad header encoding also arrives here as an
            // empty string.
            Q1SDKExceptionManager.getInstance().onException("header json string is null", getTag());
        }
        this.header = parseHeader(headerJSON);
    }

    private HeadEntity parseHeader(String headerJson) {
        HeadEntity headEntity = new HeadEntity();
        try {
            // Empty or malformed text makes the JSONObject constructor throw; the catch below then
            // returns a HeadEntity with no fields set.
            JSONObject jsonObject = new JSONObject(headerJson);
            String alg = jsonObject.getString("alg");
            headEntity.setAlg(alg);
            // getString throws when a key is missing, so a header with "alg" but no "typ" yields
            // an entity with only alg set.
            String type = jsonObject.getString("typ");
            headEntity.setTyp(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headEntity;
    }

    private void parsePayloadJson(String payloadJson) {
        if (payloadJson == null || "".equals(payloadJson)) {
            Q1SDKExceptionManager.getInstance().onException("payload json string is null", getTag());
        }
        this.payload = parserPayload(payloadJson);
    }

    private JwtEntity parserPayload(String payloadJson) {
        // The JwtEntity wraps this same map, so claims added below are visible through it. On
        // malformed JSON the constructor throws before any key is added, which leaves an empty
        // claim set.
        Map<String, Claim> map = new HashMap<String, Claim>();
        JwtEntity jwtEntity = new JwtEntity(map);
        try {
            JSONObject jsonObject = new JSONObject(payloadJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean flag = jsonObject.has(key);
                if (flag) {
                    // Each top-level key becomes one Claim, and nested objects or arrays stay as
                    // their org.json values.
                    Object claimValue = jsonObject.get(key);
                    map.put(key, new Claim(claimValue));
                }
            }
        } catch (JSONException e) {
        	SDKLogger.w("parserPayload failed");
        }
        return jwtEntity;
    }

    private String[] splitToken(String token) {
        // String.split drops trailing empty strings, so "h.p." yields only two parts; the check
        // below restores the third as "", giving ["h", "p", ""].
        String[] parts = token.split("\\.");
        if (parts.length == 2 && token.endsWith(".")) {
            //Tokens with alg='none' have empty String as Signature.
            parts = new String[]{parts[0], parts[1], ""};
        }
        if (parts.length != 3) {
            Q1SDKExceptionManager.getInstance().onException(String.format("The token was expected to have 3 parts, but got %s.", parts.length));
        }
        return parts;
    }

    private String base64Decode(String string) {
        try {
            // URL_SAFE expects '-' and '_' in place of '+' and '/', and NO_PADDING accepts
            // segments without trailing '=', which is how JWT parts are written.
            byte[] charBytes = Base64.decode(string, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(charBytes, ENCODING_UTF_8);
        } catch (IllegalArgumentException e) {
            Q1SDKExceptionManager.getInstance().onException("Received bytes didn't correspond to a valid Base64 encoded string." + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Q1SDKExceptionManager.getInstance().onException("Device doesn't support " + ENCODING_UTF_8 + " charset encoding." + e.getMessage());
        }
        // This line is reached only after a reported failure, and the callers treat the empty text
        // as missing JSON.
        return "";
    }

    /**
     * Getter for the current token, as received in this object constructor.
     *
     * @return the current Token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Getter for the Header defined in this Token.
     *
     * @return the Header of the Token.
     */
    public HeadEntity getHeader() {
        return this.header;
    }

    /**
     * Getter for a Claim given its name. If the Claim isn't present, the Claim's value will be an empty String.
     *
     * @param name the name of the Claim to retrieve.
     * @return a non-null Claim.
     */
    public Claim getPayload(String name) {
        // An absent name gives a Claim holding "", so asString returns "" while asInt or asLong
        // throw on it.
        return this.payload.getForName(name);
    }

    /**
     * Getter for the Signature defined in this Token.
     *
     * @return the Signature of the Token.
     */
    public String getSignature() {
        return signature;
    }

}
