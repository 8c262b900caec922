/*
 * Reads entidade data from unico-api: one entidade by id, the principal entidade, and the brasao
 * content.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.io.ByteArrayInputStream;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "unico-api", contextId = "unico-api-entidade", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface EntidadeFeignClient {

	@GetMapping(value = "api/entidades/{id}")
	EntidadeDTO findOne(@PathVariable("id") Long id);

	/**
	 * Takes no arguments, so the server alone decides which entidade is returned.
	 */
	@GetMapping(value = "api/entidades/principal/entidade")
	EntidadeDTO findEntidadePrincipal();

	/**
	 * Only this call uses the rest/ prefix, while the other two use api/. The body is returned as
	 * a byte stream held in memory.
	 */
	@GetMapping(value = "rest/entidades/principal/brasao")
	ByteArrayInputStream getBrasao();
}
