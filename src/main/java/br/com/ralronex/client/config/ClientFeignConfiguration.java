package br.com.ralronex.client.config;

import java.io.ByteArrayInputStream;

import feign.Util;
import feign.codec.Decoder;
import feign.optionals.OptionalDecoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.HttpMessageConverterCustomizer;
import org.springframework.cloud.openfeign.support.JsonFormWriter;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.context.annotation.Bean;

/**
 * Default configuration of every unico-api client. Not a @Configuration, so that no component
 * scan picks it up outside the Feign contexts.
 */
public class ClientFeignConfiguration {

	/**
	 * Writes a DTO sent as a multipart part as one JSON part.
	 */
	@Bean
	public JsonFormWriter jsonFormWriter() {
		return new JsonFormWriter();
	}

	/**
	 * Reads a ByteArrayInputStream from the response's bytes; every other type goes through the
	 * usual Spring decoders.
	 */
	@Bean
	public Decoder feignDecoder(ObjectFactory<HttpMessageConverters> messageConverters,
			ObjectProvider<HttpMessageConverterCustomizer> customizers) {
		// OptionalDecoder lets clients return Optional, and ResponseEntityDecoder lets them return
		// ResponseEntity; other types go to SpringDecoder.
		Decoder decoder = new OptionalDecoder(new ResponseEntityDecoder(new SpringDecoder(messageConverters, customizers)));
		// The whole body is copied into memory, so the stream can still be read after the response
		// is closed.
		return (response, type) -> type == ByteArrayInputStream.class
				? new ByteArrayInputStream(Util.toByteArray(response.body().asInputStream()))
				: decoder.decode(response, type);
	}
}
