/*
 * Holds the two string fields of a JWT header, alg and typ, with plain accessors. Nothing here
 * decodes or checks a token.
 */
package com.q1.sdk.common.user.jwt;

/**
 * JWT header: the signing algorithm (alg) and the token type (typ).
 */
public class HeadEntity {

    private String alg;
    private String typ;

    public String getAlg() {
        return alg;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
