/*
 * Looks up a CargoDTO in unico-api by CPF.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.CargoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "unico-api", contextId = "unico-api-cargo", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface CargoFeignClient {
	
	/**
	 * cpf is inserted into the URL path in whatever form the caller passes.
	 */
	@GetMapping(value = "rest/cargo/por-cpf/{cpf}")
	public CargoDTO getCargoPorCpf(@PathVariable(value = "cpf") String cpf);
}
