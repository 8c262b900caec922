/*
 * Constants naming the Feign client and building its base URL.
 */
package br.com.ralronex.unico.config;

public final class FeignConfigUtils {

    public static final String CLIENT_NAME =  "unico-api";
    /**
     * Spring property placeholder with a default host, followed by the client name as the path.
     */
    public static final String URL = "${eureka-host:http://localhost:8761}" + "/" + CLIENT_NAME;

    private FeignConfigUtils() {}
}
