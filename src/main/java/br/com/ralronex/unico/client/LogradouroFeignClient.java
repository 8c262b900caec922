/*
 * Posts a LogradouroDTO to unico-api and returns the DTO decoded from the response.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.LogradouroDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "unico-api-logradouro", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface LogradouroFeignClient {

	/**
	 * Authorization is passed in on each call and sent as that header. The unannotated
	 * LogradouroDTO becomes the JSON body.
	 */
	@RequestMapping(value = "rest/logradouros", method = RequestMethod.POST)
	LogradouroDTO saveLogradouro(@RequestHeader("Authorization") String authorization, LogradouroDTO logradouro);
}
