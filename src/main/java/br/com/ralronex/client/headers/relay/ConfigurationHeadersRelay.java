/*
 * The interceptor looks up the request bound to the calling thread through RequestContextHolder,
 * so it only sees an incoming request when the Feign call runs on that request's own thread.
 */
package br.com.ralronex.client.headers.relay;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Relays the Authorization header of the HTTP request being served to every outgoing unico-api
 * call that doesn't set one itself.
 */
@Configuration
public class ConfigurationHeadersRelay {

	@Bean
	public RequestInterceptor headersRelayInterceptor() {
		return template -> {
			RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
			// Nothing is copied when no attributes are bound or they are not servlet ones.
			// Checking containsKey first keeps a header the call already set from getting a second
			// value.
			if (attributes instanceof ServletRequestAttributes && !template.headers().containsKey(HttpHeaders.AUTHORIZATION)) {
				String authorization = ((ServletRequestAttributes) attributes).getRequest().getHeader(HttpHeaders.AUTHORIZATION);
				if (authorization != null) {
					template.header(HttpHeaders.AUTHORIZATION, authorization);
				}
			}
		};
	}
}
