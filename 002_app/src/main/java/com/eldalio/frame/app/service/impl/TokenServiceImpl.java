/*
 * Keeps session tokens in Redis as two string keys, both with a 15-day lifetime: "token:<token>"
 * maps to the user ID, and "uid:<userId>" maps to that user's latest token. createToken writes
 * both keys. parseToken and reverseToken each read one side. updateToken renews only the token
 * side. destroyToken deletes the token side and expires the user side if it still points at that
 * token.
 */
package com.eldalio.frame.app.service.impl;

import com.eldalio.frame.app.service.TokenService;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Component
public class TokenServiceImpl implements TokenService {
    private static final Logger logger = LoggerFactory.getLogger(TokenServiceImpl.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public String createToken(String userId, boolean replace) {
        Assert.hasText(userId, "用户ID不能为空");
        logger.info("生成 token => " + userId);
        if (replace) {
            logger.info("单点登陆 => " + userId);
            // With replace set, the user's previous token is revoked first, so only the new token
            // resolves for that user (single sign-on).
            String oldToken = redisTemplate.opsForValue().get("uid:" + userId);
            if (StringUtils.hasText(oldToken)) {
                destroyToken(oldToken);
            }
        }
        // The MD5 of the user ID joined with a random UUID gives a 32-character hex token that
        // differs on every call.
        String token = DigestUtils.md5Hex(userId + UUID.randomUUID());
        redisTemplate.opsForValue().set("uid:" + userId, token, 15, TimeUnit.DAYS);
        redisTemplate.opsForValue().set("token:" + token, userId, 15, TimeUnit.DAYS);
        return token;
    }

    @Override
    public void updateToken(String token, String userId) {
        Assert.hasText(token, "token不能为空");
        Assert.hasText(userId, "用户ID不能为空");
        // Only the token key's lifetime is reset, and the uid key keeps its original expiry, so
        // reverseToken can return null while the token still resolves.
        redisTemplate.opsForValue().set("token:" + token, userId, 15, TimeUnit.DAYS);
        logger.info("更新 Token => " + userId);
    }

    @Override
    public String parseToken(String token) {
        Assert.hasText(token, "token不能为空");
        String userId = redisTemplate.opsForValue().get("token:" + token);
        logger.info("UserId => " + userId);
        return userId;
    }

    @Override
    public String reverseToken(String userId) {
        Assert.hasText(userId, "用户ID不能为空");
        return redisTemplate.opsForValue().get("uid:" + userId);
    }

    @Override
    public void destroyToken(String token) {
        Assert.hasText(token, "token不能为空");
        String userId = parseToken(token);
        // The token is removed at once; the user's mapping, if it still holds this token, expires after one second
        if (StringUtils.hasText(userId) && token.equals(reverseToken(userId))) {
            redisTemplate.opsForValue().set("uid:" + userId, token, 1, TimeUnit.SECONDS);
        }
        redisTemplate.delete("token:" + token);
        logger.info("销毁 Token => " + userId);
    }
}
