package br.com.ralronex.unico;

import br.com.ralronex.client.config.ClientFeignConfiguration;
import br.com.ralronex.client.headers.relay.ConfigurationHeadersRelay;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * Placing this on a configuration class registers every Feign interface under
 * br.com.ralronex.unico.client, each using ClientFeignConfiguration, and imports the header relay
 * configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@EnableFeignClients(basePackages = "br.com.ralronex.unico.client", defaultConfiguration = ClientFeignConfiguration.class)
@Import(ConfigurationHeadersRelay.class)
public @interface EnableUnicoClient {
  
}
