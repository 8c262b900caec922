/*
 * Posts a CidadeDTO to unico-api and returns the DTO decoded from the response.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.CidadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "unico-api-cidade", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface CidadeFeignClient {

	/**
	 * Authorization is passed in on each call and sent as that header. The unannotated CidadeDTO
	 * becomes the JSON body.
	 */
	@RequestMapping(value = "rest/cidades", method = RequestMethod.POST)
	CidadeDTO saveCidade(@RequestHeader("Authorization") String authorization, CidadeDTO cidade);
}
