/*
 * Creates, replaces and deletes DocumentoDTO records in unico-api through the rest/documentos
 * routes.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.DocumentoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "unico-api", contextId = "unico-api-documento", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface DocumentoFeignClient {

	/**
	 * Returns the DTO decoded from the server's reply, not the argument passed in.
	 */
	@PostMapping(value = "rest/documentos")
	DocumentoDTO save(@RequestBody DocumentoDTO documento);

	/**
	 * Sends the whole DTO as the PUT body and takes the target id from the id argument, not from
	 * the DTO.
	 */
	@PutMapping(value = "rest/documentos/{id}")
	DocumentoDTO update(@RequestBody DocumentoDTO documento, @PathVariable("id") Long id);

	/**
	 * No body is sent or read back.
	 */
	@DeleteMapping(value = "rest/documentos/{id}")
	void delete(@PathVariable("id") Long id);
}
