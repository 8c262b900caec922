/*
 * Creates, replaces and deletes DocumentoPessoaDTO records in unico-api through the
 * rest/documentopessoas routes, in the same pattern as DocumentoFeignClient.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.DocumentoPessoaDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "unico-api", contextId = "unico-api-documento-pessoa", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface DocumentoPessoaFeignClient {

	/**
	 * The argument is the JSON body, and the returned DTO is decoded from the response.
	 */
	@PostMapping(value = "rest/documentopessoas")
	DocumentoPessoaDTO save(@RequestBody DocumentoPessoaDTO documentoPessoa);
	
	/**
	 * The whole DTO is the PUT body. The record changed is chosen by the id argument in the path,
	 * not by any id inside the DTO.
	 */
	@PutMapping(value = "rest/documentopessoas/{id}")
	DocumentoPessoaDTO update(@RequestBody DocumentoPessoaDTO documentoPessoa, @PathVariable(value = "id") Long id);
	
	/**
	 * Sends only the id in the path, and returns nothing.
	 */
	@DeleteMapping(value = "rest/documentopessoas/{id}")
	void delete(@PathVariable(value = "id") Long id);
}
