/*
 * Holds the claim map parsed from a JWT payload and answers lookups by name, returning a Claim of
 * "" when the name is absent.
 */
package com.q1.sdk.common.user.jwt;

import java.util.Map;

public class JwtEntity {

    final Map<String, Claim> tree;

    public JwtEntity(Map<String, Claim> tree) {
        this.tree = tree;
    }

    Claim getForName(String name) {
        boolean isEmpty = !this.tree.containsKey(name);
        if (isEmpty) {
            return new Claim("");
        }
        Claim value = this.tree.get(name);
        return value;
    }
}
