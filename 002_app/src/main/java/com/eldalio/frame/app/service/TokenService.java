/*
 * Defines how user session tokens are created, refreshed, resolved to a user, looked up by user,
 * and revoked.
 */
package com.eldalio.frame.app.service;

public interface TokenService {
    String createToken(String userId, boolean replace);

    void updateToken(String token, String userId);

    String parseToken(String token);

    String reverseToken(String userId);

    void destroyToken(String token);
}
