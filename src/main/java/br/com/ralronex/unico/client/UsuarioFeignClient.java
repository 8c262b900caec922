/*
 * Fetches a UsuarioDTO from unico-api by username.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.UsuarioDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "unico-api", contextId = "unico-api-usuario", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface UsuarioFeignClient {
	
	/**
	 * The username is placed in the path under /api/usuarios/byname, and the JSON reply is decoded
	 * into UsuarioDTO.
	 */
	@GetMapping(value = "/api/usuarios/byname/{username}")
	public UsuarioDTO getUsuarioByUsername(@PathVariable(value = "username") String username);
}
