/*
 * Runs the app example on a random port with Redis and checks how tokens are issued, renewed,
 * replaced and destroyed, and how request information is read. Tokens live in Redis under "token:"
 * plus the token, so tests inspect and change their expiry directly. A separate check builds its
 * own JwtTokenService to verify that signing round-trips and that a token signed with another key
 * is rejected.
 */
package com.eldalio.frame.app;

import com.eldalio.frame.app.prop.JwtProperties;
import com.eldalio.frame.app.service.TokenService;
import com.eldalio.frame.app.service.impl.JwtTokenService;
import com.eldalio.frame.app.vo.RequestInfo;
import com.eldalio.frame.core.vo.ApiResult;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AppExampleTest {
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private ApplicationContext context;

    private String token(String userId) {
        return rest.postForObject("/token?user_id=" + userId, null, ApiResult.class).getObject("token");
    }

    private RequestInfo info(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("X-App-Version", "1.2.0");
        headers.add("X-OS-Name", "android");
        headers.add("X-OS-Version", "14");
        headers.add("X-Forwarded-For", "10.1.1.1, 10.2.2.2");
        if (token != null)
            headers.add("Authorization", token);
        return rest.postForObject("/info", new HttpEntity<>(headers), RequestInfo.class);
    }

    @Test
    void requestInfoFromHeadersAndToken() {
        String token = token("u1");
        // Cutting the key's life to 60 seconds lets the next request show renewal, since
        // afterwards the expiry must be at least 14 days again.
        redis.expire("token:" + token, 60, TimeUnit.SECONDS);
        RequestInfo info = info(token);
        assertEquals("1.2.0", info.getAppVersion());
        assertEquals("android", info.getOsName());
        assertEquals("14", info.getOsVersion());
        assertEquals("10.1.1.1", info.getIp());
        assertEquals("u1", info.getUsrNo());
        // 有效 token 被续期
        assertTrue(redis.getExpire("token:" + token, TimeUnit.DAYS) >= 14);

        // An unknown or missing token leaves usrNo null rather than failing the request.
        assertNull(info("unknown-token").getUsrNo());
        assertNull(info(null).getUsrNo());
    }

    @Test
    void replaceAndDestroyTokens() throws InterruptedException {
        String first = token("u2");
        // With single sign-on the second token for u2 replaces the first, so reverseToken maps u2
        // to it and the first no longer parses.
        String second = token("u2");
        assertEquals(second, tokenService.reverseToken("u2"));
        rest.postForObject("/token/destroy", new HttpEntity<>(authHeader(second)), ApiResult.class);
        // 非单点登录：销毁旧 token 不影响新 token，被销毁的 token 立即失效
        String older = tokenService.createToken("u4", false);
        String newer = tokenService.createToken("u4", false);
        tokenService.destroyToken(older);
        assertNull(info(older).getUsrNo());
        Thread.sleep(1500);
        assertNull(tokenService.parseToken(older));
        assertEquals(newer, tokenService.reverseToken("u4"));
        assertNull(tokenService.parseToken(first));
        assertNull(info(second).getUsrNo());
        // Destroying the current token also drops the user's mapping, so reverseToken returns
        // null.
        assertNull(tokenService.reverseToken("u2"));
    }

    private HttpHeaders authHeader(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Authorization", token);
        return headers;
    }

    /**
     * The suppression covers the signWith overload that takes an algorithm and a string key.
     */
    @SuppressWarnings("deprecation")
    @Test
    void jwtRoundTripAndForeignKey() {
        // createBean builds and autowires a separate instance, so the JWT service is tested
        // directly, apart from the injected TokenService.
        JwtTokenService jwt = context.getAutowireCapableBeanFactory().createBean(JwtTokenService.class);
        assertEquals("u3", jwt.parseToken(jwt.createToken("u3", false)));

        String key = context.getBean(JwtProperties.class).getKey();
        String foreign = Jwts.builder().setSubject("u3")
                .signWith(SignatureAlgorithm.HS512, key.replace('z', 'y')).compact();
        assertThrows(SignatureException.class, () -> jwt.parseToken(foreign));
    }
}
