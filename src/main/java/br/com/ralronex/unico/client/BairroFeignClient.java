/*
 * Posts a BairroDTO to unico-api and returns the DTO decoded from the response.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.BairroDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "unico-api-bairro", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface BairroFeignClient {

	/**
	 * The caller supplies the Authorization value on every call, sent as that header. The
	 * unannotated BairroDTO becomes the JSON body.
	 */
	@RequestMapping(value = "rest/bairros", method = RequestMethod.POST)
	BairroDTO saveBairro(@RequestHeader("Authorization") String authorization, BairroDTO bairro);
}
