/*
 * Issues and reads JWTs whose subject is the user ID, signed with HS512 and the key from
 * JwtProperties, so no server-side store is consulted. Only createToken and parseToken have bodies
 * that act. The replace flag is ignored, and reverseToken returns null.
 */
package com.eldalio.frame.app.service.impl;

import com.eldalio.frame.app.prop.JwtProperties;
import com.eldalio.frame.app.service.TokenService;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.TextCodec;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.security.Key;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

@Deprecated
public class JwtTokenService implements TokenService {
    private static final Logger logger = LoggerFactory.getLogger(JwtTokenService.class);

    @Autowired
    private JwtProperties properties;

    @Override
    public String createToken(String userId, boolean replace) {
        Assert.notNull(userId, "用户ID不能为空");
        logger.info(userId);
        // Only the subject claim is set, and this builder adds no expiration claim.
        return Jwts.builder().setSubject(userId).signWith(SignatureAlgorithm.HS512, properties.getKey()).compact();
    }

    @Override
    public String parseToken(String token) {
        Assert.notNull(token, "token不能为空");
        // parseClaimsJws checks the signature and throws on a malformed or altered token, so
        // failure surfaces as an exception, not as a null user ID.
        Claims claims = Jwts.parser().setSigningKey(properties.getKey()).parseClaimsJws(token).getBody();
        String userId = claims.getSubject();
        logger.info(userId);
        return userId;
    }

    private String generateKey() {
        Key key = MacProvider.generateKey();
        return TextCodec.BASE64.encode(key.getEncoded());
    }

    @Override
    public void destroyToken(String token) {
    }

    @Override
    public void updateToken(String token, String userId) {

    }

    @Override
    public String reverseToken(String userId) {
        return null;
    }
}
